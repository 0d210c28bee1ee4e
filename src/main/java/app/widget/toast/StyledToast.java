package app.widget.toast;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.util.DisplayUtil;

import com.chatlock.bizness.R;

/**
 * A toast whose background colour tells its style: 1 success (a chat locked), 2 warning (already
 * in the locker), 3 info (a chat unlocked); any other style is gray.
 */
public class StyledToast {

    public static void show(Context context, CharSequence message, int duration, int style) {
        TextView textView = new TextView(context);
        int padding = DisplayUtil.dpToPx(context, 12.0F);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(Color.WHITE);
        textView.setText(message);
        textView.setBackgroundColor(context.getResources().getColor(getColorForStyle(style)));
        Toast toast = new Toast(context);
        toast.setView(textView);
        toast.setDuration(duration);
        toast.show();
    }

    public static int getColorForStyle(int style) {
        if (style == 1) {
            return R.color.color_type_success;
        } else if (style == 2) {
            return R.color.color_type_warning;
        } else if (style == 3) {
            return R.color.color_type_info;
        }
        return R.color.color_dialog_gray;
    }
}

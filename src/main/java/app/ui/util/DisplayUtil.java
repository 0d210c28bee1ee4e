/*
 * Converts dp values to pixels and reads the default display's size for the dialogs.
 */
package app.ui.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Display sizes for the dialogs.
 */
public class DisplayUtil {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds a positive value to the nearest pixel: 12 dp at
        // density 2.625 is 31.5, which becomes 32.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static Point getScreenSize(Context context) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        return size;
    }
}

/*
 * Shows a layout that closes the activity when tapped, and sends the task to the background when a
 * Home key event reaches it.
 */
package com.example.brahmostech.whatsapplocker.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.chatlock.bizness.R;

public class ShowViewTransparent extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_view_transparent);
        findViewById(R.id.layout).setOnClickListener(new FinishOnClickListener(this));
    }

    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Every other key gets default handling; for Home, moveTaskToBack(true) moves the whole
        // task back even when this is not its root activity.
        if (keyCode != KeyEvent.KEYCODE_HOME) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        moveTaskToBack(true);
        return true;
    }

    public class FinishOnClickListener implements View.OnClickListener {
        public final ShowViewTransparent activity;

        public FinishOnClickListener(ShowViewTransparent showViewTransparent) {
            this.activity = showViewTransparent;
        }

        public void onClick(View view) {
            this.activity.finish();
        }
    }
}

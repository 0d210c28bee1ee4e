/*
 * Shows a full-screen password keypad, also over the lock screen. The on-screen digit keys append
 * to a text field whose soft keyboard is kept hidden, and the back key deletes the last character.
 * Enter compares the text with the value saved under currentpass in LockStore. A match finishes
 * this activity and the activities below it in its task. Leaving with the system back button
 * instead starts the home launcher and then the system settings screen.
 */
package com.example.brahmostech.whatsapplocker.Activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;

import app.ui.util.DebugLog;
import app.store.LockStore;

import com.chatlock.bizness.R;

public class SettingPermission extends Activity implements View.OnClickListener{
    /**
     * Set by openHomeLauncher to the launcher it last started; it is static, so it outlives any
     * one activity instance.
     */
    public static ActivityInfo homeLauncherInfo;
    public Button key1;
    public Button key2;
    public Button key3;
    public Button key4;
    public Button key5;
    public Button key6;
    public Button key7;
    public Button key8;
    public Button key9;
    public Button key0;
    public Button enter;
    public Button back;
    public EditText editText;

    /**
     * Must run after setContentView, because each findViewById here reads the inflated layout;
     * setClickListeners relies on these fields being set.
     */
    public final void initViews() {
        key1 = findViewById(R.id.key1);
        key2 = findViewById(R.id.key2);
        key3 = findViewById(R.id.key3);
        key4 = findViewById(R.id.key4);
        key5 = findViewById(R.id.key5);
        key6 = findViewById(R.id.key6);
        key7 = findViewById(R.id.key7);
        key8 = findViewById(R.id.key8);
        key9 = findViewById(R.id.key9);
        key0 = findViewById(R.id.key0);
        back = findViewById(R.id.key_back);
        enter = findViewById(R.id.key_enter);
        this.editText = findViewById(R.id.etpass1);
        // A plain text input type, so the entered digits are shown rather than masked.
        this.editText.setInputType(InputType.TYPE_CLASS_TEXT);
        // Keeps the system keyboard from appearing when the field is touched, so the on-screen
        // keys are the input path.
        this.editText.setOnTouchListener(new TouchHider(this));
    }

    public final void setClickListeners() {
        key0.setOnClickListener(this);
        key1.setOnClickListener(this);
        key2.setOnClickListener(this);
        key3.setOnClickListener(this);
        key4.setOnClickListener(this);
        key5.setOnClickListener(this);
        key6.setOnClickListener(this);
        key7.setOnClickListener(this);
        key8.setOnClickListener(this);
        key9.setOnClickListener(this);
        back.setOnClickListener(this);
        enter.setOnClickListener(this);
    }

    /**
     * Trims the current text before appending, so leading or trailing spaces are dropped; example:
     * "12" plus "3" becomes "123".
     */
    public final void appendDigit(String digit) {
        editText.setText(editText.getText().toString().trim() + digit);
    }

    // Lets the view handle the touch but keeps the soft keyboard hidden.
    public class TouchHider implements View.OnTouchListener {
        public final SettingPermission activity;

        public TouchHider(SettingPermission activity) {
            this.activity = activity;
        }

        /**
         * Passes the touch to the view first so the field still handles it, then hides any
         * keyboard that was raised. It returns true in every case, which consumes the event.
         */
        public boolean onTouch(View view, MotionEvent motionEvent) {
            view.onTouchEvent(motionEvent);
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager == null) {
                return true;
            }
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            return true;
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.key0:
                appendDigit("0");
                break;
            case R.id.key1:
                appendDigit("1");
                break;
            case R.id.key2:
                appendDigit("2");
                break;
            case R.id.key3:
                appendDigit("3");
                break;
            case R.id.key4:
                appendDigit("4");
                break;
            case R.id.key5:
                appendDigit("5");
                break;
            case R.id.key6:
                appendDigit("6");
                break;
            case R.id.key7:
                appendDigit("7");
                break;
            case R.id.key8:
                appendDigit("8");
                break;
            case R.id.key9:
                appendDigit("9");
                break;
            case R.id.key_back:
                // Trims before removing, so a trailing space is never the character that gets
                // deleted.
                removeLastDigit(this.editText.getText().toString().trim());
                break;
            case R.id.key_enter:
                // The empty check uses the untrimmed text, so a field holding only spaces is
                // compared with the stored value rather than reported as empty.
                if (editText.getText().toString().equals("")) {
                    editText.setError("Please Enter Password");
                    return;
                } else if (editText.getText().toString().equals(LockStore.getValue(getApplicationContext(), "currentpass"))) {
                    // finish plus finishAffinity closes this screen and the activities under it in
                    // the task that share its affinity.
                    finish();
                    ActivityCompat.finishAffinity(this);
                    return;
                } else {
                    editText.setError("Please Enter Correct Password");
                    return;
                }
        }

    }

    /**
     * Example: "123" becomes "12"; an empty string is left as is.
     */
    public void removeLastDigit(String text) {
        if (text.length() > 0) {
            editText.setText(text.substring(0, text.length() - 1));
        }
    }

    // Starts the first activity that handles the HOME intent.
    public static void openHomeLauncher(Context context) {
        // Takes the first HOME handler the package manager lists, and get(0) throws if none
        // resolves. The new-task flag is needed because the caller passes an application context,
        // not an activity.
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo resolveInfo = packageManager.queryIntentActivities(intent, 0).get(0);
        DebugLog.logEvent("Test", "New Launcher Found: " + resolveInfo.activityInfo.packageName);
        homeLauncherInfo = resolveInfo.activityInfo;
        Intent intent2 = new Intent();
        intent2.setComponent(new ComponentName(homeLauncherInfo.applicationInfo.packageName, homeLauncherInfo.name));
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent2);
    }

    @Override
    public void onBackPressed() {

        // The steps run in order: the launcher is started, this task is closed, then the settings
        // screen is requested.
        openHomeLauncher(getApplicationContext());
        this.finish();
        ActivityCompat.finishAffinity(this);
        startActivity(new Intent(Settings.ACTION_SETTINGS));
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Full screen, shown over the lock screen, and set to dismiss a non-secure keyguard.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.activity_passwordpermission);
        super.onCreate(bundle);
        initViews();
        setClickListeners();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The event is consumed only for a long press of the search key. Every other key gets
        // default handling.
        if (keyCode != KeyEvent.KEYCODE_SEARCH || (keyEvent.getFlags() & KeyEvent.FLAG_LONG_PRESS) != KeyEvent.FLAG_LONG_PRESS) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        return true;
    }

}

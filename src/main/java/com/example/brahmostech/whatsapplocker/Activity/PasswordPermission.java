/*
 * Shows a full-screen numeric keypad over the lock screen and closes only when the typed digits
 * equal the value stored under "currentpass" in LockStore. Keypad buttons route through onClick
 * into appendChar and deleteChar, which rebuild the text field from its trimmed contents, and the
 * enter key compares the field with the stored value. Two flags shared between callbacks decide
 * how leaving ends: unlocked is set only by a correct entry and backpress only by the back key.
 * Whenever neither is set, onPause relaunches the hard-coded target package in a fresh task.
 */
package com.example.brahmostech.whatsapplocker.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;

import app.store.LockStore;
import app.ui.util.DebugLog;

import com.chatlock.bizness.R;

public class PasswordPermission extends Activity implements View.OnClickListener{

    public EditText pass;
    public Button one, two, three, four, five, six, seven, eight, nine, zero, enter, back;
    /**
     * Set only after a correct password is entered; onPause reads it to skip the relaunch.
     */
    public boolean unlocked = false;
    /**
     * Set by onBackPressed before it finishes, so the onPause that follows does not start the
     * target package a second time.
     */
    public boolean backpress=false;



     @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window flags are added before the layout is set, so the keypad fills the screen and
        // can appear over the keyguard and dismiss it.
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
         setContentView(R.layout.activity_passwordpermission);
        super.onCreate(savedInstanceState);
        initViews();
        setClickListeners();

    }

    @Override
    public void onBackPressed() {

        backpress=true;
        DebugLog.logMessage("ONBACK","ON BACK");

        // Finishing this activity and every activity below it with the same affinity, then
        // starting the launch intent with CLEAR_TASK and NEW_TASK, replaces the task stack with
        // the target package's entry screen.
        finish();
        ActivityCompat.finishAffinity(this);

        Intent i=getPackageManager().getLaunchIntentForPackage("com.whatsapp.w4b");
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        super.onBackPressed();


    }

    public final void initViews() {
        one = findViewById(R.id.key1);
        two = findViewById(R.id.key2);
        three = findViewById(R.id.key3);
        four = findViewById(R.id.key4);
        five = findViewById(R.id.key5);
        six = findViewById(R.id.key6);
        seven = findViewById(R.id.key7);
        eight = findViewById(R.id.key8);
        nine = findViewById(R.id.key9);
        zero = findViewById(R.id.key0);
        back = findViewById(R.id.key_back);
        enter = findViewById(R.id.key_enter);
        pass = findViewById(R.id.etpass1);
        // The touch listener hides the soft keyboard, so digits arrive only through the on-screen
        // keypad.
        pass.setOnTouchListener(new HideKeyboardTouchListener(this));

    }

    public final void setClickListeners() {
        zero.setOnClickListener(this);
        one.setOnClickListener(this);
        two.setOnClickListener(this);
        three.setOnClickListener(this);
        four.setOnClickListener(this);
        five.setOnClickListener(this);
        six.setOnClickListener(this);
        seven.setOnClickListener(this);
        eight.setOnClickListener(this);
        nine.setOnClickListener(this);
        back.setOnClickListener(this);
        enter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.key0:
                appendChar("0");
                break;

            case R.id.key1:
                appendChar("1");
                break;

            case R.id.key2:
                appendChar("2");
                break;

            case R.id.key3:
                appendChar("3");
                break;

            case R.id.key4:
                appendChar("4");
                break;

            case R.id.key5:
                appendChar("5");
                break;

            case R.id.key6:
                appendChar("6");
                break;

            case R.id.key7:
                appendChar("7");
                break;

            case R.id.key8:
                appendChar("8");
                break;

            case R.id.key9:
                appendChar("9");
                break;

            case R.id.key_back:
                // The trimmed text is passed in and deleteChar writes back a copy one character
                // shorter; for example "1234" becomes "123".
                deleteChar(pass.getText().toString().trim());
                break;

            case R.id.key_enter:

                    // An empty field shows an error and never reaches the comparison with the
                    // stored password.
                    if (pass.getText().toString().equals("")) {
                        pass.setError("Please Enter Password");
                    } else {
                        // The match is exact and case-sensitive against "currentpass"; unlocked is
                        // set before finish, so the resulting onPause leaves the task stack alone.
                        if (pass.getText().toString().equals(LockStore.getValue(getApplicationContext(),"currentpass"))) {
                            unlocked = true;
                            finish();
                            ActivityCompat.finishAffinity(this);
                        } else
                            pass.setError("Please Enter Correct Password");
                    }

                break;

        }

    }

    public final void appendChar(String key) {
        // Trimming before appending keeps the field to keypad characters; for example "12" plus
        // "3" gives "123".
        String passString = pass.getText().toString().trim();
        pass.setText((passString + key));
    }

    public void deleteChar(String passString) {
        // The length check turns back on an empty field into a no-op instead of calling
        // substring(0, -1).
        if (passString.length() > 0)
            pass.setText(passString.substring(0, passString.length() - 1));
    }

    @Override
    public void onPause() {
        DebugLog.logMessage("ON PAUSE","ON PAUSE"+unlocked);

        // Any pause that is neither a successful unlock nor a back press, such as another screen
        // coming to the front, tears down this task and starts the target package again.
        if(!unlocked && !backpress)
        {
            finish();
            ActivityCompat.finishAffinity(this);
            Intent i=getPackageManager().getLaunchIntentForPackage("com.whatsapp.w4b");
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);

        }

        super.onPause();
    }

    public class HideKeyboardTouchListener implements View.OnTouchListener {

        public final PasswordPermission outerActivity;

        public HideKeyboardTouchListener(PasswordPermission outerActivity) {
            this.outerActivity = outerActivity;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // The event is still forwarded so the view handles focus and cursor, then the keyboard
            // the tap would raise is hidden; returning true marks the touch as consumed.
            view.onTouchEvent(motionEvent);
            // Hide the keyboard
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(),0);
            }
            return true;
        }
    }

    //Consume a long press of the search key
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a long press of the search key is swallowed; every other key, including a short
        // search press, goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_SEARCH) && ((event.getFlags()
                & KeyEvent.FLAG_LONG_PRESS) == KeyEvent.FLAG_LONG_PRESS)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }



}

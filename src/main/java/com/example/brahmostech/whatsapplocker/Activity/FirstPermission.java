/*
 * Unlock screen that asks for the stored password through an on-screen digit keypad and opens
 * HomeActivity when the entry matches. onCreate adds window flags so the screen can appear
 * full-screen over the lock screen, then binds the views and registers the keypad. onClick appends
 * digits, deletes the last digit, or on enter compares the field with the "currentpass" value from
 * LockStore. A mismatch shows a dialog that clears the field. The back key finishes this activity
 * together with the activities below it that share its affinity, and a hint view shows the stored
 * "hintpass" text.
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
import app.ui.util.TypedMessageDialog;

import com.chatlock.bizness.R;

public class FirstPermission extends Activity implements View.OnClickListener {

    public Button key0Button, key1Button, key2Button, key3Button, key4Button, key5Button, key6Button, key7Button;
    public Button key8Button, key9Button, keyEnterButton, keyBackButton;
    /**
     * The single input field; the keypad writes here no matter which view has focus.
     */
    public EditText passwordField;

    /**
     * Runs after setContentView. Besides finding the keys, it wires the hint view to a dialog that
     * shows the stored hint text.
     */
    public final void bindViews() {
        key1Button = findViewById(R.id.key1);
        key2Button = findViewById(R.id.key2);
        key3Button = findViewById(R.id.key3);
        key4Button = findViewById(R.id.key4);
        key5Button = findViewById(R.id.key5);
        key6Button = findViewById(R.id.key6);
        key7Button = findViewById(R.id.key7);
        key8Button = findViewById(R.id.key8);
        key9Button = findViewById(R.id.key9);
        key0Button = findViewById(R.id.key0);
        keyBackButton = findViewById(R.id.key_back);
        keyEnterButton = findViewById(R.id.key_enter);
        passwordField = findViewById(R.id.etpass1);
        passwordField.setOnTouchListener(new PasswordFieldTouchListener(FirstPermission.this));
        findViewById(R.id.hint).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                final TypedMessageDialog dialog = new TypedMessageDialog(FirstPermission.this);
                dialog.withType(4);
                dialog.withAnimation(true);
                dialog.withTitle("Password Hint");
                // Reads "hintpass", the value ChangePasswordActivity stores along with the new
                // password.
                dialog.withContent("Your Password Hint is\n" + LockStore.getValue(FirstPermission.this.getApplicationContext(), "hintpass"));
                // Confirming dismisses the dialog and then finishes this activity, without
                // starting HomeActivity.
                dialog.withPositiveButton("Yes", new TypedMessageDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(TypedMessageDialog dialog) {
                        dialog.dismiss();
                        FirstPermission.this.finish();
                    }
                });
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    public final void setKeyListeners() {
        key0Button.setOnClickListener(this);
        key1Button.setOnClickListener(this);
        key2Button.setOnClickListener(this);
        key3Button.setOnClickListener(this);
        key4Button.setOnClickListener(this);
        key5Button.setOnClickListener(this);
        key6Button.setOnClickListener(this);
        key7Button.setOnClickListener(this);
        key8Button.setOnClickListener(this);
        key9Button.setOnClickListener(this);
        keyBackButton.setOnClickListener(this);
        keyEnterButton.setOnClickListener(this);
    }

    /**
     * Trims the current text before appending, so "12" plus "3" gives "123".
     */
    public final void appendToPassword(String digit) {
        passwordField.setText(passwordField.getText().toString().trim() + digit);
    }

    /**
     * Called with the trimmed field text; it drops the last character, so "123" becomes "12", and
     * leaves an empty field unchanged.
     */
    public void removeLastCharFromPassword(String value) {
        if (value.length() > 0) {
            passwordField.setText(value.substring(0, value.length() - 1));
        }
    }

    /**
     * finish and finishAffinity close this screen and the activities below it that share its
     * affinity, so back leaves the task and does not return to an earlier screen.
     */
    public void onBackPressed() {
        finish();
        ActivityCompat.finishAffinity(this);
        super.onBackPressed();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.key0:
                appendToPassword("0");
                return;
            case R.id.key1:
                appendToPassword("1");
                return;
            case R.id.key2:
                appendToPassword("2");
                return;
            case R.id.key3:
                appendToPassword("3");
                return;
            case R.id.key4:
                appendToPassword("4");
                return;
            case R.id.key5:
                appendToPassword("5");
                return;
            case R.id.key6:
                appendToPassword("6");
                return;
            case R.id.key7:
                appendToPassword("7");
                return;
            case R.id.key8:
                appendToPassword("8");
                return;
            case R.id.key9:
                appendToPassword("9");
                return;
            case R.id.key_back:
                removeLastCharFromPassword(passwordField.getText().toString().trim());
                return;
            case R.id.key_enter:
                // An empty field gets an inline error and nothing else happens; the text is not
                // trimmed first.
                if (passwordField.getText().toString().equals("")) {
                    passwordField.setError("Please Enter Password");
                    return;
                }
                String pass = LockStore.getValue(FirstPermission.this.getApplicationContext(), "currentpass");
                // An exact, case-sensitive match. If getValue returns null, equals yields false
                // and the mismatch dialog appears.
                if (passwordField.getText().toString().equals(pass)) {
                    // On a match, this screen and its affinity stack are finished before
                    // HomeActivity is started.
                    finish();
                    ActivityCompat.finishAffinity(this);
                    startActivity(new Intent(FirstPermission.this.getApplicationContext(), HomeActivity.class));
                    return;
                }
                final TypedMessageDialog dialog = new TypedMessageDialog(FirstPermission.this);
                dialog.withType(4);
                dialog.withAnimation(true);
                dialog.withTitle("Incorrect Password");
                dialog.withContent("Please Enter Correct Current Password");
                dialog.withPositiveButton("Ok", new TypedMessageDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(TypedMessageDialog dialog) {
                        dialog.dismiss();
                        // Clears the entry once the user acknowledges the dialog, so the next
                        // attempt starts from an empty field.
                        passwordField.setText("");
                    }
                });
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                return;
            default:
                return;
        }
    }

    /**
     * The window flags are added before the layout is set, so this screen can appear full-screen
     * and over the lock screen. bindViews depends on the layout set by setContentView.
     */
    public void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.activity_passwordpermission);
        super.onCreate(savedInstanceState);
        bindViews();
        setKeyListeners();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallow long presses of the search key.
        if (keyCode == KeyEvent.KEYCODE_SEARCH && (event.getFlags() & KeyEvent.FLAG_LONG_PRESS) == KeyEvent.FLAG_LONG_PRESS) {
            return true;
        }

        // Every other key goes to the default Activity handling.
        return super.onKeyDown(keyCode, event);
    }

    // Keeps the soft keyboard hidden; input comes from the on-screen keypad.
    public class PasswordFieldTouchListener implements View.OnTouchListener {
        public final FirstPermission activity;

        public PasswordFieldTouchListener(FirstPermission firstPermission) {
            this.activity = firstPermission;
        }

        /**
         * Same as the touch listeners in ChangePasswordActivity: the view first handles the touch,
         * then the soft keyboard is hidden and the event is reported as consumed.
         */
        public boolean onTouch(View v, MotionEvent event) {
            v.onTouchEvent(event);
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            return true;
        }

    }
}

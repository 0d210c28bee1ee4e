/*
 * Lets the user replace the stored lock password and its hint, using an on-screen digit keypad in
 * place of the soft keyboard. onCreate inflates the layout, bindViews looks up the keys and the
 * four fields and attaches touch listeners that hide the soft keyboard, and setKeyListeners routes
 * all twelve keys to onClick. Digit and back keys edit whichever field has focus. The enter key
 * validates the fields, compares the new and confirm entries, and checks the current entry against
 * the "currentpass" value in LockStore; on success it writes the new password and hint and shows a
 * dialog that closes the screen. bindViews must run before setKeyListeners, because the latter
 * uses the button fields it fills.
 */
package com.example.brahmostech.whatsapplocker.Activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.store.LockStore;
import app.ui.util.TypedMessageDialog;

import com.chatlock.bizness.R;

public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Keypad buttons; each stays null until bindViews runs, and this activity is the one click
     * listener for all of them.
     */
    public Button key0Button, key1Button, key2Button, key3Button, key4Button, key5Button, key6Button, key7Button;
    public Button key8Button, key9Button, keyEnterButton, keyBackButton;
    /**
     * The four input fields; which of them has focus decides where keypad input goes.
     */
    public EditText newPassField, currentPassField, confirmPassField, hintPassField;


    /**
     * Checks focus in a fixed order (current, new, confirm, hint) and appends the digit to the
     * first focused field; if none has focus, the press is dropped. The existing text is trimmed
     * before appending, so "12 " plus "3" becomes "123".
     */
    public final void appendToFocusedField(String digit) {
        if (currentPassField.hasFocus()) {
            currentPassField.setText(currentPassField.getText().toString().trim() + digit);
            return;
        }
        if (newPassField.hasFocus()) {
            newPassField.setText(newPassField.getText().toString().trim() + digit);
            return;
        }
        if (confirmPassField.hasFocus()) {
            confirmPassField.setText(confirmPassField.getText().toString().trim() + digit);
            return;
        }
        if (hintPassField.hasFocus()) {
            hintPassField.setText(hintPassField.getText().toString().trim() + digit);
        }
    }

    /**
     * Must run after setContentView, because findViewById returns null before the layout is
     * inflated, and the setInputType and listener calls below would then throw.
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
        newPassField = findViewById(R.id.et_pass);
        currentPassField = findViewById(R.id.et_currentpass);
        confirmPassField = findViewById(R.id.et_confirmpass);
        hintPassField = findViewById(R.id.et_hint);

        // The new and confirm fields mask their text as passwords, while the current field is set
        // to plain text and shows what is typed; the hint field keeps the input type from its
        // layout.
        newPassField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        confirmPassField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        currentPassField.setInputType(InputType.TYPE_CLASS_TEXT);

        // Each listener hides the soft keyboard on touch so input comes from the keypad; the hint
        // field gets no such listener here.
        newPassField.setOnTouchListener(new NewPassTouchListener(ChangePasswordActivity.this));
        confirmPassField.setOnTouchListener(new ConfirmPassTouchListener(ChangePasswordActivity.this));
        currentPassField.setOnTouchListener(new CurrentPassTouchListener(ChangePasswordActivity.this));
    }

    /**
     * Registers this activity for all twelve keys; onClick tells them apart by view id.
     */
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
     * Only informs the user; dismissing it leaves every field as it is, so the confirm entry can
     * be corrected.
     */
    public final void showPasswordMismatchDialog() {
        final TypedMessageDialog dialog = new TypedMessageDialog(ChangePasswordActivity.this);
        dialog.withType(0);
        dialog.withAnimation(true);
        dialog.withTitle("Password Mismatch");
        dialog.withContent("Please Enter Correct Confirm Password");
        dialog.withPositiveButton("Ok", new TypedMessageDialog.OnConfirmListener() {
            @Override
            public void onConfirm(TypedMessageDialog dialog) {
                dialog.dismiss();
            }
        });
        // A touch outside the dialog does not dismiss it, so the user has to press Ok.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Shown after the new values are stored; its Ok button dismisses the dialog and then finishes
     * the activity, returning to the screen below.
     */
    public final void showPasswordChangedDialog() {
        final TypedMessageDialog dialog = new TypedMessageDialog(ChangePasswordActivity.this);
        dialog.withType(0);
        dialog.withAnimation(true);
        dialog.withTitle("Password Changed");
        dialog.withContent("Password Changed Successfully");
        dialog.withPositiveButton("Ok", new TypedMessageDialog.OnConfirmListener() {
            @Override
            public void onConfirm(TypedMessageDialog dialog) {
                dialog.dismiss();
                ChangePasswordActivity.this.finish();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Shown when the current entry does not match the stored password; nothing is written to
     * LockStore in that case.
     */
    public final void showIncorrectPasswordDialog() {
        final TypedMessageDialog dialog = new TypedMessageDialog(ChangePasswordActivity.this);
        dialog.withType(0);
        dialog.withAnimation(true);
        dialog.withTitle("Incorrect Password");
        dialog.withContent("Please Enter Correct Current Password");
        dialog.withPositiveButton("Ok", new TypedMessageDialog.OnConfirmListener() {
            @Override
            public void onConfirm(TypedMessageDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Receives the already-trimmed text of the focused field from onClick and writes it back
     * without its last character, so "1234" becomes "123". An empty value leaves the field
     * unchanged. Focus is checked in the same order as in onClick, so the text is written back to
     * the field it was read from.
     */
    public void removeLastCharFromFocused(String value) {
        if (currentPassField.hasFocus()) {
            if (value.length() > 0) {
                currentPassField.setText(value.substring(0, value.length() - 1));
                return;
            }
            return;
        }
        if (newPassField.hasFocus()) {
            if (value.length() > 0) {
                newPassField.setText(value.substring(0, value.length() - 1));
                return;
            }
            return;
        }
        if (confirmPassField.hasFocus()) {
            if (value.length() > 0) {
                confirmPassField.setText(value.substring(0, value.length() - 1));
                return;
            }
            return;
        }
        if (!hintPassField.hasFocus()) {
            return;
        }
        if (value.length() > 0) {
            hintPassField.setText(value.substring(0, value.length() - 1));
        }
    }

    /**
     * Dispatches keypad presses by view id; any other id reaches default and is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.key0:
                appendToFocusedField("0");
                return;
            case R.id.key1:
                appendToFocusedField("1");
                return;
            case R.id.key2:
                appendToFocusedField("2");
                return;
            case R.id.key3:
                appendToFocusedField("3");
                return;
            case R.id.key4:
                appendToFocusedField("4");
                return;
            case R.id.key5:
                appendToFocusedField("5");
                return;
            case R.id.key6:
                appendToFocusedField("6");
                return;
            case R.id.key7:
                appendToFocusedField("7");
                return;
            case R.id.key8:
                appendToFocusedField("8");
                return;
            case R.id.key9:
                appendToFocusedField("9");
                return;
            case R.id.key_back:
                // The back key reads the trimmed text of the focused field, using the same focus
                // order as appendToFocusedField, and hands it to removeLastCharFromFocused.
                if (currentPassField.hasFocus()) {
                    removeLastCharFromFocused(currentPassField.getText().toString().trim());
                    return;
                }
                if (newPassField.hasFocus()) {
                    removeLastCharFromFocused(newPassField.getText().toString().trim());
                    return;
                }
                if (confirmPassField.hasFocus()) {
                    removeLastCharFromFocused(confirmPassField.getText().toString().trim());
                    return;
                } else if (hintPassField.hasFocus()) {
                    removeLastCharFromFocused(hintPassField.getText().toString().trim());
                    return;
                } else {
                    return;
                }
            // Enter runs its checks in order and stops at the first failure. Each empty field gets
            // an inline error (current, then new, confirm and hint). Next, the new and confirm
            // entries are compared, and last, the current entry is checked against the stored
            // password.
            case R.id.key_enter:
                // The text is compared untrimmed, so a field holding only spaces passes this
                // check.
                if (currentPassField.getText().toString().equals("")) {
                    currentPassField.setError("Please Enter Current Password");
                    return;
                }
                if (newPassField.getText().toString().equals("")) {
                    newPassField.setError("Please Enter New Password");
                    return;
                }
                if (confirmPassField.getText().toString().equals("")) {
                    confirmPassField.setError("Please Enter Confirm Password");
                    return;
                }
                if (hintPassField.getText().toString().equals("")) {
                    hintPassField.setError("Please Enter Hint Password");
                    return;
                }
                // The comparison ignores letter case; a mismatch shows the dialog and stores
                // nothing.
                if (!newPassField.getText().toString().equalsIgnoreCase(confirmPassField.getText().toString())) {
                    showPasswordMismatchDialog();
                    return;
                }
                // Reads the stored password under the key "currentpass", the same key
                // FirstPermission reads when unlocking.
                String pass = LockStore.getValue(ChangePasswordActivity.this.getApplicationContext(), "currentpass");
                // equalsIgnoreCase returns false for a null argument, so if no password is stored,
                // the incorrect-password dialog appears.
                if (currentPassField.getText().toString().equalsIgnoreCase(pass)) {
                    // Writes the new password and then the hint under "hintpass", which
                    // FirstPermission's hint dialog displays.
                    LockStore.setValue(ChangePasswordActivity.this.getApplicationContext(), "currentpass", newPassField.getText().toString());
                    LockStore.setValue(ChangePasswordActivity.this.getApplicationContext(), "hintpass", hintPassField.getText().toString());
                    showPasswordChangedDialog();
                    return;
                }
                showIncorrectPasswordDialog();
                return;
            default:
                return;
        }
    }

    /**
     * The layout must be set before bindViews, and bindViews must run before setKeyListeners.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepass);
        bindViews();
        setKeyListeners();
    }

    // Keeps the soft keyboard hidden; input comes from the on-screen keypad.
    public class CurrentPassTouchListener implements View.OnTouchListener {
        public final ChangePasswordActivity activity;

        public CurrentPassTouchListener(ChangePasswordActivity changePasswordActivity) {
            this.activity = changePasswordActivity;
        }

        /**
         * Passes the event to the view's own touch handling first, so the field still takes focus
         * and places its cursor. It then asks the input method manager to hide the soft keyboard.
         * Returning true reports the event as consumed.
         */
        public boolean onTouch(View v, MotionEvent event) {
            v.onTouchEvent(event);
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            return true;
        }

    }

    public class NewPassTouchListener implements View.OnTouchListener {
        public final ChangePasswordActivity activity;

        public NewPassTouchListener(ChangePasswordActivity changePasswordActivity) {
            this.activity = changePasswordActivity;
        }

        /**
         * Behaves like CurrentPassTouchListener.onTouch, for the new-password field.
         */
        public boolean onTouch(View v, MotionEvent event) {
            v.onTouchEvent(event);
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            return true;
        }

    }

    public class ConfirmPassTouchListener implements View.OnTouchListener {
        public final ChangePasswordActivity activity;

        public ConfirmPassTouchListener(ChangePasswordActivity changePasswordActivity) {
            this.activity = changePasswordActivity;
        }

        /**
         * Behaves like CurrentPassTouchListener.onTouch, for the confirm field.
         */
        public boolean onTouch(View v, MotionEvent event) {
            v.onTouchEvent(event);
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            return true;
        }
    }
}

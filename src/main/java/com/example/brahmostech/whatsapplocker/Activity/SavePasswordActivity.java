/*
 * Collects a new numeric password, its confirmation and a hint through an on-screen keypad, and
 * saves them to LockStore when the two passwords agree. Each keypad click goes to onClick, which
 * edits whichever of the three fields has focus through appendFocusedField and deleteFocusedField;
 * if none has focus the key does nothing. The enter key checks that all three fields are non-empty
 * in turn, then compares password and confirmation. On a match it stores "currentpass" and
 * "hintpass" and opens HomeActivity, otherwise it shows a mismatch dialog. Touch listeners on the
 * two password fields hide the system keyboard, leaving the keypad as their input path.
 */
package com.example.brahmostech.whatsapplocker.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.store.LockStore;
import app.ui.util.TypedMessageDialog;

import com.chatlock.bizness.R;

public class SavePasswordActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The three fields share one keypad, and focus decides which of them a key press edits.
     */
    public EditText pass, confpass, hint;
    public Button one, two, three, four, five, six, seven, eight, nine, zero, enter, back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_savepass);
        initViews();
        setClickListeners();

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
        pass = findViewById(R.id.et_pass);
        confpass = findViewById(R.id.et_confirmpass);
        hint = findViewById(R.id.et_hint);
        // Only the password and confirmation fields get a keyboard-hiding touch listener; the hint
        // field keeps default touch handling.
        pass.setOnTouchListener(new SavePasswordPassTouchListener(this));
        confpass.setOnTouchListener(new SavePasswordConfirmTouchListener(this));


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
                appendFocusedField("0");
                break;

            case R.id.key1:
                appendFocusedField("1");
                break;

            case R.id.key2:
                appendFocusedField("2");
                break;

            case R.id.key3:
                appendFocusedField("3");
                break;

            case R.id.key4:
                appendFocusedField("4");
                break;

            case R.id.key5:
                appendFocusedField("5");
                break;

            case R.id.key6:
                appendFocusedField("6");
                break;

            case R.id.key7:
                appendFocusedField("7");
                break;

            case R.id.key8:
                appendFocusedField("8");
                break;

            case R.id.key9:
                appendFocusedField("9");
                break;

            case R.id.key_back:
                // The focused field's trimmed text is read here and passed in; deleteFocusedField
                // re-checks focus in the same order, so the string matches the field it writes
                // back to.
                if(pass.hasFocus()){
                    deleteFocusedField(pass.getText().toString().trim());
                }
                else if(confpass.hasFocus()){
                    deleteFocusedField(confpass.getText().toString().trim());
                }
                else if(hint.hasFocus()){
                    deleteFocusedField(hint.getText().toString().trim());
                }

                break;

            case R.id.key_enter:

                // Checks run password, confirmation, hint in that order and stop at the first
                // empty field, so each press shows at most one error.
                if(pass.getText().toString().equals("")){
                    pass.setError("Please Enter Password");
                }
                else if(confpass.getText().toString().equals(""))
                {
                    confpass.setError("Please Enter Confirm Password");
                }
                else if(hint.getText().toString().equals("")){
                    hint.setError("Please Enter Hint Password");
                }
                else
                {

                    // equalsIgnoreCase treats strings that differ only in letter case as equal;
                    // keypad input contains only digits, where case plays no part.
                    if(pass.getText().toString().equalsIgnoreCase(confpass.getText().toString()))
                    {
                        // The value saved under "currentpass" is the one PasswordPermission
                        // compares its entry against; the hint is stored under "hintpass".
                        LockStore.setValue(getApplicationContext(),"currentpass",pass.getText().toString());
                        LockStore.setValue(getApplicationContext(),"hintpass",hint.getText().toString());


                        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                    }
                    else
                    {
                       showPasswordMismatchDialog();
                    }

                }

                break;
            default: break;

        }

    }

    /**
     * Builds a modal dialog whose single button dismisses it; because outside taps cannot cancel
     * it, the user must press Ok, and the entered fields stay unchanged for correction.
     */
    public final void showPasswordMismatchDialog() {

        TypedMessageDialog messageDialog = new TypedMessageDialog(this);

        messageDialog.withType(4);
        messageDialog.withAnimation(true);
        messageDialog.withTitle("Password Mismatch");
        messageDialog.withContent("Please Enter Correct Confirm Password");
        messageDialog.withPositiveButton("Ok", new TypedMessageDialog.OnConfirmListener() {
            @Override
            public void onConfirm(TypedMessageDialog dialog) {
                dialog.dismiss();
            }
        });
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.show();

    }

    /**
     * Appends to the first focused field in the order password, confirmation, hint; trimming first
     * means, for example, a confirmation of "45" plus "6" becomes "456".
     */
    public final void appendFocusedField(String key) {
        if (pass.hasFocus()) {

            String passString = pass.getText().toString().trim();
            pass.setText((passString + key));
        } else if (confpass.hasFocus()) {
            String passString = confpass.getText().toString().trim();
            confpass.setText((passString + key));
        } else if (hint.hasFocus()) {
            String passString = hint.getText().toString().trim();
            hint.setText((passString + key));
        }
    }

    /**
     * The caller has already taken the text from the focused field; this selects the target by the
     * same focus order and drops the last character only when the string is non-empty, so back on
     * an empty field changes nothing.
     */
    public void deleteFocusedField(String passString) {
        if (pass.hasFocus()) {

            if (passString.length() > 0)
                pass.setText(passString.substring(0, passString.length() - 1));
        } else if (confpass.hasFocus()) {
            if (passString.length() > 0)
                confpass.setText(passString.substring(0, passString.length() - 1));
        } else if (hint.hasFocus()) {
            if (passString.length() > 0)
                hint.setText(passString.substring(0, passString.length() - 1));
        }

    }

    public class SavePasswordPassTouchListener implements View.OnTouchListener {
        public final SavePasswordActivity outerActivity;

        public SavePasswordPassTouchListener(SavePasswordActivity outerActivity) {
            this.outerActivity = outerActivity;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Forwarding the touch lets the field take focus, which is what routes keypad input to
            // it; the soft keyboard is then hidden and the event consumed.
            view.onTouchEvent(motionEvent);
            // Hide the keyboard
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            return true;
        }
    }


    public class SavePasswordConfirmTouchListener implements View.OnTouchListener {
        public final SavePasswordActivity outerActivity;

        public SavePasswordConfirmTouchListener(SavePasswordActivity outerActivity) {
            this.outerActivity = outerActivity;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Same handling as the password listener, applied to the confirmation field, so
            // tapping it moves keypad input there without raising the keyboard.
            view.onTouchEvent(motionEvent);
            // Hide the keyboard
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            return true;
        }
    }
}

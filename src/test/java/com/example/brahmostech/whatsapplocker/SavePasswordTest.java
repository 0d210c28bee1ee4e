/*
 * Tests the screen that creates the password. A fresh SavePasswordActivity is built before each
 * test, and digits are typed into the password, confirm and hint fields by focusing a field and
 * pressing keypad keys. The tests check the per-field empty errors, the mismatch dialog and its
 * hide animation, and that a match writes LockStore and opens Home.
 */
package com.example.brahmostech.whatsapplocker;

import static com.example.brahmostech.whatsapplocker.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import app.store.LockStore;
import app.ui.util.TypedMessageDialog;

import com.chatlock.bizness.R;
import com.example.brahmostech.whatsapplocker.Activity.HomeActivity;
import com.example.brahmostech.whatsapplocker.Activity.SavePasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Creating the password. */
@RunWith(RobolectricTestRunner.class)
public class SavePasswordTest {
    /**
     * Rebuilt in setUp, so no typed text carries over between tests.
     */
    private SavePasswordActivity screen;

    @Before
    public void setUp() {
        resetStatics();
        screen = Robolectric.buildActivity(SavePasswordActivity.class).setup().get();
    }

    private void type(EditText field, String digits) {
        // Keypad keys write into whichever field has focus, so focus must move first.
        field.requestFocus();
        press(screen, digits, false);
    }

    private void enter() {
        screen.findViewById(R.id.key_enter).performClick();
    }

    @Test
    public void keypadTypesIntoTheFocusedFieldAndBackDeletesOne() {
        type(screen.pass, "123");
        // Back removes the last digit of the focused field, turning "123" into "12", and leaves
        // the other fields untouched.
        screen.findViewById(R.id.key_back).performClick();
        type(screen.confpass, "9");
        type(screen.hint, "45");
        assertEquals("12", screen.pass.getText().toString());
        assertEquals("9", screen.confpass.getText().toString());
        assertEquals("45", screen.hint.getText().toString());
    }

    @Test
    public void enterAsksForEachEmptyFieldInTurn() {
        enter();
        assertEquals("Please Enter Password", screen.pass.getError().toString());
        type(screen.pass, "1");
        enter();
        assertEquals("Please Enter Confirm Password", screen.confpass.getError().toString());
        type(screen.confpass, "1");
        enter();
        assertEquals("Please Enter Hint Password", screen.hint.getError().toString());
        // Home is not started while any field is still empty.
        assertNull(startedClass(screen));
    }

    @Test
    public void mismatchShowsTheDialogAndStoresNothing() {
        type(screen.pass, "1234");
        type(screen.confpass, "1235");
        type(screen.hint, "7");
        enter();
        TypedMessageDialog dialog = latestTypedDialog();
        assertEquals("Password Mismatch", dialog.titleView.getText().toString());
        assertEquals("Please Enter Correct Confirm Password", dialog.contentTextView.getText().toString());
        // The mismatch dialog uses the warning colour and the warning icon.
        assertTyped(dialog, R.color.color_type_warning, R.drawable.icon_warning);
        // currentpass still reads "0", the value before any password is saved.
        assertEquals("0", LockStore.getValue(context(), "currentpass"));
        assertNull(startedClass(screen));
        dialog.positiveButton.performClick();
        // The button starts a hide animation, so the dialog is still showing right after the
        // click.
        assertTrue("the hide animation runs first", dialog.isShowing());
        // Advancing the main looper 500 ms lets the animation end and the dialog close.
        idleFor(500);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void matchStoresPasswordAndHintAndOpensHome() {
        type(screen.pass, "1234");
        type(screen.confpass, "1234");
        type(screen.hint, "12");
        enter();
        assertEquals("1234", LockStore.getValue(context(), "currentpass"));
        assertEquals("12", LockStore.getValue(context(), "hintpass"));
        // Password and hint are saved before Home is opened.
        assertEquals(HomeActivity.class.getName(), startedClass(screen));
    }
}

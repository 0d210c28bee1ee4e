/*
 * Robolectric tests that drive four password screens through their on-screen keypad: the unlock
 * screen, the change-password screen, the lock screen shown over the watched app, and the settings
 * guard. Each test starts from reset statics, with "1234" stored as the password and "my pin" as
 * the hint. It opens the activity through its whole lifecycle and presses keys with
 * TestSupport.press. It then checks field errors, the latest TypedMessageDialog, the values in
 * LockStore, and the started intents. Reading started intents removes them from the shadow's
 * queue, so each test reads them once, after the action it checks.
 */
package com.example.brahmostech.whatsapplocker;

import static com.example.brahmostech.whatsapplocker.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import app.store.LockStore;
import app.ui.util.TypedMessageDialog;

import com.chatlock.bizness.R;
import com.example.brahmostech.whatsapplocker.Activity.ChangePasswordActivity;
import com.example.brahmostech.whatsapplocker.Activity.FirstPermission;
import com.example.brahmostech.whatsapplocker.Activity.HomeActivity;
import com.example.brahmostech.whatsapplocker.Activity.PasswordPermission;
import com.example.brahmostech.whatsapplocker.Activity.SettingPermission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The screens that check the stored password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordScreensTest {
    @Before
    public void setUp() {
        resetStatics();
        // "currentpass" and "hintpass" are the keys the screens read, so "1234" is the entry that
        // succeeds and "my pin" is the hint shown.
        LockStore.setValue(context(), "currentpass", "1234");
        LockStore.setValue(context(), "hintpass", "my pin");
    }

    private static <T extends Activity> T open(Class<T> type) {
        // setup() runs create, start, resume and visible, so the views and their click listeners
        // exist before any key is pressed.
        return Robolectric.buildActivity(type).setup().get();
    }

    @Test
    public void unlockScreenOpensHomeOnlyForTheRightPassword() {
        FirstPermission unlock = open(FirstPermission.class);
        // OK on an empty field sets an error on the field itself, with no dialog.
        press(unlock, "", true);
        assertEquals("Please Enter Password", unlock.passwordField.getError().toString());
        press(unlock, "1111", true);
        TypedMessageDialog dialog = latestTypedDialog();
        assertEquals("Incorrect Password", dialog.titleView.getText().toString());
        // Dismissing the wrong-password dialog clears the field and keeps the unlock screen open,
        // so the next press starts from an empty field.
        dialog.positiveButton.performClick();
        assertEquals("", unlock.passwordField.getText().toString());
        assertFalse(unlock.isFinishing());
        press(unlock, "1234", true);
        // Home is started only after "1234"; startedClass takes the newest started intent.
        assertEquals(HomeActivity.class.getName(), startedClass(unlock));
    }

    @Test
    public void unlockScreenShowsTheStoredHint() {
        FirstPermission unlock = open(FirstPermission.class);
        unlock.findViewById(R.id.hint).performClick();
        TypedMessageDialog dialog = latestTypedDialog();
        // The hint dialog puts the stored hint on a new line, and dismissing it finishes the
        // unlock screen.
        assertEquals("Your Password Hint is\nmy pin", dialog.contentTextView.getText().toString());
        dialog.positiveButton.performClick();
        assertTrue(unlock.isFinishing());
    }

    @Test
    public void changePasswordAsksForEachEmptyFieldInTurn() {
        ChangePasswordActivity change = open(ChangePasswordActivity.class);
        // The two arrays pair up by index. Each OK press flags the first empty field, and filling
        // that field with "1234" moves the check on to the next one. On pass i, only fields 0 to
        // i-1 are filled.
        EditText[] fields = {change.currentPassField, change.newPassField, change.confirmPassField, change.hintPassField};
        String[] errors = {"Please Enter Current Password", "Please Enter New Password",
                "Please Enter Confirm Password", "Please Enter Hint Password"};
        for (int i = 0; i < fields.length; i++) {
            change.findViewById(R.id.key_enter).performClick();
            assertEquals(errors[i], fields[i].getError().toString());
            fields[i].setText("1234");
        }
    }

    @Test
    public void changePasswordChecksCurrentAndConfirmThenStores() {
        ChangePasswordActivity change = open(ChangePasswordActivity.class);
        // Keypad digits go into the focused field, so focus moves before each run of digits.
        change.currentPassField.requestFocus();
        press(change, "9999", false);
        change.newPassField.requestFocus();
        press(change, "5555", false);
        change.confirmPassField.requestFocus();
        press(change, "5556", false);
        change.hintPassField.requestFocus();
        press(change, "5", true);
        // With current "9999", new "5555" and confirm "5556", the mismatch is reported although
        // the current password is also wrong, so new and confirm are compared first.
        assertEquals("Password Mismatch", latestTypedDialog().titleView.getText().toString());
        assertTrue("typed digits are masked", change.newPassField.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertTrue(change.confirmPassField.getTransformationMethod() instanceof PasswordTransformationMethod);

        change.confirmPassField.requestFocus();
        // The back key deletes one character from the focused confirm field, turning "5556" into
        // "555". The "5" after it makes "5555", which matches, so the wrong current password
        // "9999" is reported next and nothing is stored.
        change.findViewById(R.id.key_back).performClick();
        press(change, "5", true);
        assertEquals("Incorrect Password", latestTypedDialog().titleView.getText().toString());
        assertEquals("1234", LockStore.getValue(context(), "currentpass"));

        // setText skips the keypad; once the current password is right, OK stores new "5555" and
        // hint "5".
        change.currentPassField.setText("1234");
        change.findViewById(R.id.key_enter).performClick();
        TypedMessageDialog changed = latestTypedDialog();
        assertEquals("Password Changed", changed.titleView.getText().toString());
        assertEquals("5555", LockStore.getValue(context(), "currentpass"));
        assertEquals("5", LockStore.getValue(context(), "hintpass"));
        changed.positiveButton.performClick();
        // Dismissing the success dialog finishes the screen.
        assertTrue(change.isFinishing());
    }

    @Test
    public void lockScreenClosesOnTheRightPasswordAndShowsAnErrorOtherwise() {
        PasswordPermission lock = open(PasswordPermission.class);
        press(lock, "12", true);
        // A wrong entry sets the error on the field and leaves the lock screen open.
        assertEquals("Please Enter Correct Password", lock.pass.getError().toString());
        assertFalse(lock.isFinishing());
        // The field keeps "12" after the error; back trims it to "1", and "234" makes "1234",
        // which finishes the screen.
        lock.findViewById(R.id.key_back).performClick();
        press(lock, "234", true);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void lockScreenRelaunchesTheWatchedAppOnBackOrWhenLeftButNotAfterTheRightPassword() {
        installWatchedApp();
        ActivityController<PasswordPermission> back = Robolectric.buildActivity(PasswordPermission.class).setup();
        // Back relaunches the watched app; the pause that follows must not add a second relaunch,
        // hence exactly one intent.
        back.get().onBackPressed();
        back.pause();
        List<Intent> intents = started(back.get());
        assertEquals("back relaunches it, and the pause after it does not again", 1, intents.size());
        assertWatchedAppRelaunched(intents);

        ActivityController<PasswordPermission> left = Robolectric.buildActivity(PasswordPermission.class).setup();
        // Leaving the screen by pausing without unlocking finishes it and also relaunches the
        // watched app.
        left.pause();
        assertTrue(left.get().isFinishing());
        assertWatchedAppRelaunched(started(left.get()));

        ActivityController<PasswordPermission> unlocked = Robolectric.buildActivity(PasswordPermission.class).setup();
        // After the right password, the later pause starts nothing.
        press(unlocked.get(), "1234", true);
        unlocked.pause();
        assertTrue(started(unlocked.get()).isEmpty());
    }

    private static void assertWatchedAppRelaunched(List<Intent> intents) {
        // Only the newest intent is checked. Masking with both flags ignores any other flags and
        // requires NEW_TASK and CLEAR_TASK together.
        Intent relaunch = intents.get(intents.size() - 1);
        assertEquals(WATCHED, relaunch.getPackage());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                relaunch.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Test
    public void settingsGuardClosesOnTheRightPasswordAndBackGoesToTheLauncherThenSystemSettings() {
        // A home activity must resolve, so that back has a launcher to start.
        installHomeLauncher();
        SettingPermission guard = open(SettingPermission.class);
        press(guard, "1", true);
        assertEquals("Please Enter Correct Password", guard.editText.getError().toString());
        assertFalse(guard.isFinishing());
        // The field still holds "1" after the error, so "234" completes "1234".
        press(guard, "234", true);
        assertTrue(guard.isFinishing());
        // A correct entry only closes the guard and launches nothing.
        assertTrue(started(guard).isEmpty());

        SettingPermission again = open(SettingPermission.class);
        again.onBackPressed();
        List<Intent> intents = started(again);
        // Back starts the home launcher first and system settings second, then finishes the guard.
        assertEquals("com.home.Launcher", intents.get(0).getComponent().getClassName());
        assertEquals("android.settings.SETTINGS", intents.get(1).getAction());
        assertTrue(again.isFinishing());
    }
}

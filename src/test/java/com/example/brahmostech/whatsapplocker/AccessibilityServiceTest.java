/*
 * Drives MyAccessibilityService directly with hand-built AccessibilityEvents and checks what the
 * service stores and which activities it starts. Each test seeds the "name" entry in LockStore and
 * fires events through send. It then reads the launches through startedClasses, which drains the
 * queue so every later check sees only new launches. Stored entries take the form of a 0
 * (unlocked) or 1 (locked) followed by the name and "------". The add tests first go through the
 * splash screen and Home's add button. They then resume a fresh Home built from the intent that
 * the tap started.
 */
package com.example.brahmostech.whatsapplocker;

import static com.example.brahmostech.whatsapplocker.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.accessibility.AccessibilityEvent;

import app.store.LockStore;

import com.chatlock.bizness.R;
import com.example.brahmostech.whatsapplocker.Activity.HomeActivity;
import com.example.brahmostech.whatsapplocker.Activity.MyAccessibilityService;
import com.example.brahmostech.whatsapplocker.Activity.PasswordPermission;
import com.example.brahmostech.whatsapplocker.Activity.SettingPermission;
import com.example.brahmostech.whatsapplocker.Activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The accessibility service adds chats, guards locked ones and guards the app's settings. */
@RunWith(RobolectricTestRunner.class)
public class AccessibilityServiceTest {
    /** Bob is locked; the unlocked "Jo Bob" before him holds his name but is not his entry. */
    private static final String HOLDER_FIRST = "0Jo Bob------1Bob------";
    /**
     * A fresh service is created for each test in setUp, so no state the service holds carries
     * from one test to the next.
     */
    private MyAccessibilityService service;

    @Before
    public void setUp() {
        resetStatics();
        // The expected launch lists below name WATCHED + ".Main" and com.home.Launcher, so the
        // watched app and a home launcher must be installed before the service exists.
        installWatchedApp();
        installHomeLauncher();
        // Robolectric builds the service and runs its creation before any event is sent.
        service = Robolectric.setupService(MyAccessibilityService.class);
    }

    private void send(int type, String packageName, String className, String... texts) {
        // The texts are added in the order given, and the service reads them in that order from
        // the event's text list.
        AccessibilityEvent event = AccessibilityEvent.obtain(type);
        event.setPackageName(packageName);
        event.setClassName(className);
        for (String text : texts) {
            event.getText().add(text);
        }
        service.onAccessibilityEvent(event);
    }

    private void tapChatRow(String name) {
        // Three texts (the name, a last message and a time) on a RelativeLayout in the watched app
        // form the shape of a tapped chat row.
        send(AccessibilityEvent.TYPE_VIEW_CLICKED, WATCHED, "android.widget.RelativeLayout", name, "hi", "10:00");
    }

    private void watchedAppWindow() {
        // A window change in the watched app is what turns a name remembered earlier into a launch
        // of the lock screen.
        send(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, WATCHED, "android.widget.FrameLayout", "WhatsApp Business");
    }

    private List<String> startedClasses() {
        List<String> classes = new ArrayList<>();
        Intent intent;
        ShadowApplication application = shadowOf(context());
        // Robolectric's getNextStartedActivity consumes the most recent launch first, so inserting
        // each launch at index 0 puts the list back in launch order.
        while ((intent = application.getNextStartedActivity()) != null) {
            // An intent with no component, one aimed only at a package, is recorded by its package
            // name.
            classes.add(0, intent.getComponent() == null ? intent.getPackage() : intent.getComponent().getClassName());
        }
        return classes;
    }

    /**
     * The splash loads the interstitial; Home's add button, with accessibility on and the watched
     * app installed, launches the watched app.
     */
    private void addFromHome() {
        enableAccessibility();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Lets the work the splash screen posted run before Home opens.
        idle();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.img_add).performClick();
        assertEquals(List.of(WATCHED + ".Main"), startedClasses());
        // Leaving Home for the watched app must clear finishOnPause, in the same way the drawer
        // items clear it.
        assertFalse(home.finishOnPause);
    }

    /** Taps the chat's row, which restarts the watched app, goes home and opens Home; Home then resumes. */
    private HomeActivity tapChatRowAndReturnHome(String name) {
        tapChatRow(name);
        // Peeked before startedClasses drains the queue; the peek returns the most recent launch,
        // which is the Home intent.
        Intent home = shadowOf(context()).peekNextStartedActivity();
        assertEquals(List.of(WATCHED + ".Main", "com.home.Launcher", HomeActivity.class.getName()), startedClasses());
        HomeActivity resumed = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        idle();
        return resumed;
    }

    @Test
    public void tappingAChatAfterHomesAddButtonAddsItLockedEvenWhenAStoredNameHoldsIt() {
        // "Bobby" contains "Bob", so this checks that adding matches whole names and not parts of
        // names.
        LockStore.setValue(context(), "name", "0Bobby------");
        addFromHome();
        HomeActivity home = tapChatRowAndReturnHome("Bob");
        // The new chat is appended at the end and is stored locked, with a leading 1.
        assertEquals("0Bobby------1Bob------", LockStore.getValue(context(), "name"));
        assertFalse(HomeActivity.launchedBusiness);
        // Home's names keep each entry's lock digit in front of the name.
        assertEquals(List.of("0Bobby", "1Bob"), home.names);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void addingAStoredChatAgainSaysItAlreadyExistsOnceHomeIsBack() {
        LockStore.setValue(context(), "name", "1Bob------");
        addFromHome();
        tapChatRowAndReturnHome("Bob");
        // The store is unchanged, and the only trace of the duplicate is a single warning toast.
        assertEquals("1Bob------", LockStore.getValue(context(), "name"));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Bob already exists in locker", latestToast().getText().toString());
        assertEquals(context().getColor(R.color.color_type_warning), ((ColorDrawable) latestToast().getBackground()).getColor());
    }

    @Test
    public void tappingALockedChatOpensTheLockScreenAndAnUnlockedOneDoesNot() {
        // The unlocked "Jo Bob" comes before Bob, and Ann is stored unlocked after him.
        LockStore.setValue(context(), "name", HOLDER_FIRST + "0Ann------");
        tapChatRow("Ann");
        // Tapping an unlocked chat starts nothing.
        assertTrue(startedClasses().isEmpty());
        tapChatRow("Bob");
        // Bob's own locked entry wins even though the unlocked "Jo Bob" comes before it and holds
        // his name.
        assertEquals(List.of(PasswordPermission.class.getName()), startedClasses());
    }

    @Test
    public void aLockedChatsNotificationThenTheWindowChangeOpensTheLockScreen() {
        LockStore.setValue(context(), "name", HOLDER_FIRST);
        send(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED, WATCHED, "android.app.Notification", "Message from Bob");
        // The name is taken from the text after "Message from ".
        assertEquals("Bob", service.notifiedName);
        watchedAppWindow();
        assertEquals(List.of(PasswordPermission.class.getName()), startedClasses());
        watchedAppWindow();
        // The second window change starts nothing, so the remembered name opens the lock screen
        // once.
        assertTrue("the name is used up", startedClasses().isEmpty());
    }

    @Test
    public void aLockedChatsProfilePictureThenTheWindowChangeOpensTheLockScreen() {
        LockStore.setValue(context(), "name", HOLDER_FIRST);
        send(AccessibilityEvent.TYPE_VIEW_CLICKED, WATCHED, "android.widget.ImageView", "Bob");
        // A tap on the profile picture alone starts nothing; the launch waits for the next window
        // change.
        assertTrue(startedClasses().isEmpty());
        watchedAppWindow();
        assertEquals(List.of(PasswordPermission.class.getName()), startedClasses());
    }

    @Test
    public void aLockedChatTappedInTheSystemUiOpensTheLockScreen() {
        LockStore.setValue(context(), "name", HOLDER_FIRST);
        // A notification row in the system UI carries five texts (app, time, count, name,
        // message), and the name is the fourth.
        send(AccessibilityEvent.TYPE_VIEW_CLICKED, "com.android.systemui", "android.widget.FrameLayout",
                "WhatsApp Business", "now", "1 new message", "Bob", "hi");
        assertEquals(List.of(PasswordPermission.class.getName()), startedClasses());
        send(AccessibilityEvent.TYPE_VIEW_CLICKED, "com.android.systemui", "android.widget.FrameLayout", "Bob", "hi");
        assertTrue("a row of two parts names no chat", startedClasses().isEmpty());
    }

    @Test
    public void theAppsEntryInSettingsThenForceStopOpensTheSettingsGuard() {
        String entry = "Chat Lock For Whatsup Business";
        send(AccessibilityEvent.TYPE_VIEW_CLICKED, "com.android.settings", "android.widget.LinearLayout", entry);
        send(AccessibilityEvent.TYPE_VIEW_CLICKED, "com.android.settings", "android.widget.Button", "Force stop");
        // With no password saved, "currentpass" reads "0" and the settings guard stays off.
        assertTrue("no password yet, nothing to guard", startedClasses().isEmpty());

        LockStore.setValue(context(), "currentpass", "1234");
        send(AccessibilityEvent.TYPE_VIEW_CLICKED, "com.android.settings", "android.widget.LinearLayout", entry);
        // Tapping the app's entry alone starts nothing; only the destructive button that follows
        // it opens the guard.
        assertTrue(startedClasses().isEmpty());
        send(AccessibilityEvent.TYPE_VIEW_CLICKED, "com.android.settings", "android.widget.Button", "Clear data");
        assertEquals(List.of(SettingPermission.class.getName()), startedClasses());
        // Toggling a Switch whose texts include the app's entry opens the guard at once, without a
        // prior entry tap.
        send(AccessibilityEvent.TYPE_VIEW_CLICKED, "com.android.settings", "android.widget.Switch", entry, "On");
        assertEquals(List.of(SettingPermission.class.getName()), startedClasses());
    }
}

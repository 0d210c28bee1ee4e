package com.example.brahmostech.whatsapplocker;

import static com.example.brahmostech.whatsapplocker.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

import app.lockui.AdManager;
import app.store.LockStore;

import com.example.brahmostech.whatsapplocker.Activity.HomeActivity;
import com.example.brahmostech.whatsapplocker.Activity.MyAccessibilityService;
import com.example.brahmostech.whatsapplocker.Activity.PasswordPermission;
import com.example.brahmostech.whatsapplocker.Activity.SettingPermission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

/** Job 7: the accessibility service adds chats, guards locked ones and guards the app's settings. */
@RunWith(RobolectricTestRunner.class)
public class AccessibilityServiceTest {
    private MyAccessibilityService service;

    @Before
    public void setUp() {
        resetStatics();
        installWatchedApp();
        installHomeLauncher();
        service = Robolectric.setupService(MyAccessibilityService.class);
    }

    private void send(int type, String packageName, String className, String... texts) {
        AccessibilityEvent event = AccessibilityEvent.obtain(type);
        event.setPackageName(packageName);
        event.setClassName(className);
        for (String text : texts) {
            event.getText().add(text);
        }
        service.onAccessibilityEvent(event);
    }

    private void tapChatRow(String name) {
        send(AccessibilityEvent.TYPE_VIEW_CLICKED, WATCHED, "android.widget.RelativeLayout", name, "hi", "10:00");
    }

    private void watchedAppWindow() {
        send(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, WATCHED, "android.widget.FrameLayout", "WhatsApp Business");
    }

    private List<String> startedClasses() {
        List<String> classes = new ArrayList<>();
        Intent intent;
        ShadowApplication application = shadowOf(context());
        while ((intent = application.getNextStartedActivity()) != null) {
            classes.add(0, intent.getComponent() == null ? intent.getPackage() : intent.getComponent().getClassName());
        }
        return classes;
    }

    @Test
    public void tappingAChatAfterHomesAddButtonAddsItLocked() {
        HomeActivity.launchedBusiness = true;
        tapChatRow("Bob");
        assertEquals("1Bob------", LockStore.getValue(context(), "name"));
        assertFalse(HomeActivity.launchedBusiness);
        assertEquals(List.of(WATCHED + ".Main", "com.home.Launcher", HomeActivity.class.getName()), startedClasses());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(List.of("1Bob"), home.names);
    }

    @Test
    public void addingAStoredChatAgainSaysItAlreadyExists() {
        LockStore.setValue(context(), "name", "1Bob------");
        HomeActivity.launchedBusiness = true;
        tapChatRow("Bob");
        assertEquals("1Bob------", LockStore.getValue(context(), "name"));
        assertEquals("Bob already exists in locker", AdManager.pendingMessage);
        assertEquals(1, AdManager.pendingType);
    }

    @Test
    public void tappingALockedChatOpensTheLockScreenAndAnUnlockedOneDoesNot() {
        LockStore.setValue(context(), "name", "1Bob------0Ann------");
        tapChatRow("Ann");
        assertTrue(startedClasses().isEmpty());
        tapChatRow("Bob");
        assertEquals(List.of(PasswordPermission.class.getName()), startedClasses());
    }

    @Test
    public void aLockedChatsNotificationThenTheWindowChangeOpensTheLockScreen() {
        LockStore.setValue(context(), "name", "1Bob------");
        send(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED, WATCHED, "android.app.Notification", "Message from Bob");
        assertEquals("Bob", service.notifiedName);
        watchedAppWindow();
        assertEquals(List.of(PasswordPermission.class.getName()), startedClasses());
        watchedAppWindow();
        assertTrue("the name is used up", startedClasses().isEmpty());
    }

    @Test
    public void aLockedChatsProfilePictureThenTheWindowChangeOpensTheLockScreen() {
        LockStore.setValue(context(), "name", "1Bob------");
        send(AccessibilityEvent.TYPE_VIEW_CLICKED, WATCHED, "android.widget.ImageView", "Bob");
        assertTrue(startedClasses().isEmpty());
        watchedAppWindow();
        assertEquals(List.of(PasswordPermission.class.getName()), startedClasses());
    }

    @Test
    public void aLockedChatTappedInTheSystemUiOpensTheLockScreen() {
        LockStore.setValue(context(), "name", "1Bob------");
        send(AccessibilityEvent.TYPE_VIEW_CLICKED, "com.android.systemui", "android.widget.FrameLayout",
                "WhatsApp Business", "now", "1 new message", "Bob", "hi");
        assertEquals(List.of(PasswordPermission.class.getName()), startedClasses());
        send(AccessibilityEvent.TYPE_VIEW_CLICKED, "com.android.systemui", "android.widget.FrameLayout", "bad");
        assertTrue(startedClasses().isEmpty());
    }

    @Test
    public void theAppsEntryInSettingsThenForceStopOpensTheSettingsGuard() {
        String entry = "Chat Lock For Whatsup Business";
        send(AccessibilityEvent.TYPE_VIEW_CLICKED, "com.android.settings", "android.widget.LinearLayout", entry);
        send(AccessibilityEvent.TYPE_VIEW_CLICKED, "com.android.settings", "android.widget.Button", "Force stop");
        assertTrue("no password yet, nothing to guard", startedClasses().isEmpty());

        LockStore.setValue(context(), "currentpass", "1234");
        send(AccessibilityEvent.TYPE_VIEW_CLICKED, "com.android.settings", "android.widget.LinearLayout", entry);
        assertTrue(startedClasses().isEmpty());
        send(AccessibilityEvent.TYPE_VIEW_CLICKED, "com.android.settings", "android.widget.Button", "Clear data");
        assertEquals(List.of(SettingPermission.class.getName()), startedClasses());
        send(AccessibilityEvent.TYPE_VIEW_CLICKED, "com.android.settings", "android.widget.Switch", entry, "On");
        assertEquals(List.of(SettingPermission.class.getName()), startedClasses());
    }
}

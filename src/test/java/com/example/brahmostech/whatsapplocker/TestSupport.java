/*
 * Shared helpers for the Robolectric tests. They reset the app's static state, register the
 * watched app and a home launcher with the shadow package manager, and turn on the app's
 * accessibility service in secure settings. They also drive the main looper, read started intents,
 * press keypad keys, lay out Home's list, and inspect the latest dialog or toast. The helpers act
 * on the one application instance from RuntimeEnvironment, so a test calls resetStatics before
 * building activities.
 */
package com.example.brahmostech.whatsapplocker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.lockui.AdManager;
import app.lockui.LockListAdapter;
import app.rater.RateManager;
import app.ui.util.TypedMessageDialog;

import com.chatlock.bizness.R;
import com.example.brahmostech.whatsapplocker.Activity.HomeActivity;
import com.example.brahmostech.whatsapplocker.Activity.MyAccessibilityService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What the tests set up on the device around the app: the watched app, a home launcher, the
 * accessibility setting, and the app's static state between tests.
 */
public class TestSupport {
    /**
     * Package of the app the lock screen relaunches.
     */
    public static final String WATCHED = "com.whatsapp.w4b";

    public static Application context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Statics outlive a test under Robolectric; each test starts from the app's first state. */
    public static void resetStatics() {
        // Clearing the RateManager instance makes the next Home launch build a new one from the
        // stored preferences.
        RateManager.instance = null;
        AdManager.interstitialAd = null;
        AdManager.bannerAd = null;
        AdManager.pendingMessage = null;
        AdManager.pendingType = 0;
        AdManager.pendingRedirect = false;
        HomeActivity.launchedBusiness = false;
        // Empty name, not null, is the reset value used here.
        HomeActivity.pendingName = "";
    }

    public static void installWatchedApp() {
        PackageInfo info = new PackageInfo();
        info.packageName = WATCHED;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = WATCHED;
        // The package must be installed and its launcher activity must resolve, or the lock screen
        // has nothing to relaunch.
        shadowOf(context().getPackageManager()).installPackage(info);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(WATCHED);
        // Registering a MAIN/LAUNCHER resolve for the package lets a launch intent for it be
        // found.
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(launcher, resolveInfo(WATCHED, WATCHED + ".Main"));
    }

    public static void installHomeLauncher() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // A CATEGORY_HOME resolve gives back-navigation a launcher activity to target.
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(home, resolveInfo("com.home", "com.home.Launcher"));
    }

    public static ResolveInfo resolveInfo(String packageName, String name) {
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.activityInfo = new ActivityInfo();
        resolveInfo.activityInfo.packageName = packageName;
        resolveInfo.activityInfo.name = name;
        resolveInfo.activityInfo.applicationInfo = new ApplicationInfo();
        resolveInfo.activityInfo.applicationInfo.packageName = packageName;
        // ActivityInfo and its ApplicationInfo both carry the package name, so lookups through
        // either field agree.
        return resolveInfo;
    }

    public static void enableAccessibility() {
        Settings.Secure.putInt(context().getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        // The enabled service entry has the form package/fully-qualified class name.
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                context().getPackageName() + "/" + MyAccessibilityService.class.getName());
    }

    public static void idle() {
        // Runs only tasks that are due now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        // Moves the main looper's clock forward by the given milliseconds and runs every task due
        // by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Every intent started so far from the activity and from the application, oldest first. */
    public static List<Intent> started(Activity activity) {
        List<Intent> intents = new ArrayList<>();
        Intent intent;
        // Each call removes one intent, newest first, so inserting at the front gives oldest first
        // and leaves the queue empty afterwards.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            intents.add(0, intent);
        }
        return intents;
    }

    /** The class of the intent started last. */
    public static String startedClass(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Takes and removes only the newest intent; null when none was started or the intent names
        // no component.
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** Presses the keypad's digit keys, then OK when asked. */
    public static void press(Activity screen, String digits, boolean enter) {
        for (char digit : digits.toCharArray()) {
            // Each character is looked up as a view id named "key" plus that character, so only
            // characters with such a keypad key work.
            screen.findViewById(screen.getResources().getIdentifier("key" + digit, "id", screen.getPackageName())).performClick();
        }
        if (enter) {
            // OK is pressed only after all the digits.
            screen.findViewById(R.id.key_enter).performClick();
        }
    }

    /** Lays out Home's list and gives the row at the position. */
    public static LockListAdapter.ItemViewHolder row(HomeActivity home, int position) {
        RecyclerView list = home.findViewById(R.id.list);
        // RecyclerView binds rows only after measure and layout; the exact 1000×2000 size gives
        // room for rows to be bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        // Null when the row at that position was not laid out.
        return (LockListAdapter.ItemViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    public static TypedMessageDialog latestTypedDialog() {
        return (TypedMessageDialog) ShadowDialog.getLatestDialog();
    }

    /** The dialog's header, icon and button show the colour and icon of its type. */
    public static void assertTyped(TypedMessageDialog dialog, int color, int icon) {
        // The header's colour is read from the paint of its ShapeDrawable background.
        int shown = ((ShapeDrawable) ((LinearLayout) dialog.findViewById(R.id.llTop)).getBackground()).getPaint().getColor();
        assertEquals(context().getColor(color), shown);
        // The icon is identified by the resource id its drawable was created from.
        assertEquals(icon, shadowOf(dialog.findViewById(R.id.logoIv).getBackground()).getCreatedFromResId());
        assertEquals(context().getColor(color), dialog.positiveButton.getTextColors().getDefaultColor());
    }

    public static TextView latestToast() {
        // The cast holds only for toasts that have a TextView as their view.
        return (TextView) ShadowToast.getLatestToast().getView();
    }
}

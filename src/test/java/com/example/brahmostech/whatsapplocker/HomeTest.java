/*
 * Opens HomeActivity under Robolectric and checks the chat list, lock toggles, swipe removal, the
 * add button, the drawer, back handling, the banner and the auto-start dialog. The list is read
 * from LockStore's "name" entry, and each check compares that entry as it stands after the action.
 * openHome lets posted work run before any assertion, and setUp clears shared statics first so one
 * test's state does not reach the next.
 */
package com.example.brahmostech.whatsapplocker;

import static com.example.brahmostech.whatsapplocker.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.lockui.AdManager;
import app.lockui.LockListAdapter;
import app.store.LockStore;
import app.ui.util.TypedMessageDialog;

import com.chatlock.bizness.R;
import com.example.brahmostech.whatsapplocker.Activity.ChangePasswordActivity;
import com.example.brahmostech.whatsapplocker.Activity.HelpActivity;
import com.example.brahmostech.whatsapplocker.Activity.HomeActivity;
import com.example.brahmostech.whatsapplocker.Activity.ShowViewTransparent;
import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void setUp() {
        resetStatics();
    }

    private static HomeActivity openHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Lets the work Home posted while being set up, such as loading the list and the dialogs,
        // finish before the test reads the screen.
        idle();
        return home;
    }

    private static int lockIcon(LockListAdapter.ItemViewHolder row) {
        // Returns the resource id that the row's icon drawable was created from, which tells the
        // lock icon and the open lock apart.
        return shadowOf(row.lockIcon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsStoredChatsAndTheirLockIconTogglesThem() {
        // Bob is stored locked and Ann unlocked, in that order, so row 0 is Bob.
        LockStore.setValue(context(), "name", "1Bob------0Ann------");
        HomeActivity home = openHome();
        assertEquals(View.VISIBLE, home.findViewById(R.id.list).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.nochat).getVisibility());
        assertEquals("Bob", row(home, 0).nameView.getText().toString());
        assertEquals(R.drawable.ic_lockk, lockIcon(row(home, 0)));
        assertEquals("Ann", row(home, 1).nameView.getText().toString());
        assertEquals(R.drawable.ic_lock_open, lockIcon(row(home, 1)));

        row(home, 1).lockIcon.performClick();
        // Locking Ann changes only her leading digit, in place, and keeps the order of the
        // entries.
        assertEquals("1Bob------1Ann------", LockStore.getValue(context(), "name"));
        assertEquals(R.drawable.ic_lockk, lockIcon(row(home, 1)));
        // The success text waits in AdManager.pendingMessage and is not toasted yet.
        assertEquals("the locked toast waits for the interstitial", "Locked Successfully", AdManager.pendingMessage);
        assertNull(ShadowToast.getLatestToast());

        row(home, 0).lockIcon.performClick();
        assertEquals("0Bob------1Ann------", LockStore.getValue(context(), "name"));
        TextView toast = latestToast();
        // Unlocking is not held back and shows its info toast at once.
        assertEquals("Unlocked Successfully", toast.getText().toString());
        assertEquals(context().getColor(R.color.color_type_info), ((ColorDrawable) toast.getBackground()).getColor());
    }

    @Test
    public void aLockIconTogglesOnlyItsOwnRowsEntry() {
        LockStore.setValue(context(), "name", "0Bob------0Bobby------0Cat------");
        HomeActivity home = openHome();
        row(home, 0).lockIcon.performClick();
        // Locking Bob leaves "Bobby" alone even though it begins with "Bob".
        assertEquals("1Bob------0Bobby------0Cat------", LockStore.getValue(context(), "name"));
        // removeItem drops only the adapter's row; the store keeps Bob's entry, as the next
        // assertion shows.
        home.adapter.removeItem(0);
        row(home, 0).lockIcon.performClick();
        assertEquals("the row that moved up", "1Bob------1Bobby------0Cat------", LockStore.getValue(context(), "name"));
    }

    @Test
    public void noStoredChatsShowsTheEmptyState() {
        // No "name" entry is stored, so LockStore reads "0" and the list is empty.
        HomeActivity home = openHome();
        assertEquals(View.VISIBLE, home.findViewById(R.id.nochat).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.nochat1).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.list).getVisibility());
    }

    /** Drags the row from the list's right edge to its left edge, as a finger does, and lets the animation end. */
    private static void swipeLeft(HomeActivity home, int position) {
        RecyclerView list = home.findViewById(R.id.list);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float y = row.getTop() + row.getHeight() / 2f;
        // The drag starts one pixel inside the right edge, because a touch at the exact width
        // falls outside the list.
        float right = list.getWidth() - 1;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, right, y, 0));
        for (int step = 1; step <= 10; step++) {
            // Ten moves 10 ms apart step x down by a tenth of the width each time: for a width of
            // 1080, the fifth move is at 539.5.
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * step, MotionEvent.ACTION_MOVE, right * (10 - step) / 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, 0, y, 0));
        // The second of idle time lets the swipe-away animation end and the removal run.
        idleFor(1000);
    }

    @Test
    public void swipingLeftRemovesTheRow() {
        LockStore.setValue(context(), "name", "1Bob------0Ann------");
        HomeActivity home = openHome();
        swipeLeft(home, 1);
        assertEquals("1Bob------", LockStore.getValue(context(), "name"));
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.list)).getAdapter().getItemCount());

        swipeLeft(home, 0);
        // Removing the last row leaves an empty string, not the unwritten "0".
        assertEquals("", LockStore.getValue(context(), "name"));
        assertEquals(View.GONE, home.findViewById(R.id.list).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.nochat).getVisibility());
    }

    @Test
    public void swipingALaterRowThatTakesEveryStoredNameShowsTheEmptyState() {
        LockStore.setValue(context(), "name", "1Bob------1Bob------");
        HomeActivity home = openHome();
        swipeLeft(home, 1);
        assertEquals("", LockStore.getValue(context(), "name"));
        // Swiping one of two identical rows empties both the store and the list, so removal goes
        // by name and the list follows the store.
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.list)).getAdapter().getItemCount());
        assertEquals(View.GONE, home.findViewById(R.id.list).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.nochat).getVisibility());
    }

    @Test
    public void addWithAccessibilityOffAsksForItAndOpensSettingsThenTheOverlay() {
        HomeActivity home = openHome();
        // With accessibility off, Home shows its own dialog in onResume before anything is tapped.
        TypedMessageDialog onResume = latestTypedDialog();
        home.findViewById(R.id.img_add).performClick();
        TypedMessageDialog dialog = latestTypedDialog();
        assertNotSame("the add button shows a dialog of its own", onResume, dialog);
        assertEquals("Accessibility permission is required to lock chat/group.", dialog.contentTextView.getText().toString());
        assertTyped(dialog, R.color.color_type_info, R.drawable.ic_info);
        dialog.positiveButton.performClick();
        // Advancing the clock lets the second launch, the overlay, be recorded after the settings
        // launch.
        idleFor(500);
        List<Intent> intents = started(home);
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS", intents.get(0).getAction());
        assertEquals(ShowViewTransparent.class.getName(), intents.get(1).getComponent().getClassName());
        assertFalse(home.finishOnPause);
        ShowViewTransparent overlay = Robolectric.buildActivity(ShowViewTransparent.class, intents.get(1)).setup().get();
        overlay.findViewById(R.id.layout).performClick();
        // A tap anywhere on the overlay's layout closes it.
        assertTrue(overlay.isFinishing());
    }

    @Test
    public void addWithoutTheWatchedAppSaysItIsNotInstalled() {
        // setUp installs nothing here, so accessibility is on but the watched app is missing.
        enableAccessibility();
        HomeActivity home = openHome();
        home.findViewById(R.id.img_add).performClick();
        assertEquals("WhatsApp Business Not Install", latestTypedDialog().titleView.getText().toString());
        // Nothing is launched when the watched app is missing.
        assertTrue(started(home).isEmpty());
    }

    /** Picks a drawer item with finishOnPause armed, as onResume leaves it; leaving for the item must clear it. */
    private static void select(HomeActivity home, int item) {
        home.finishOnPause = true;
        // Runs the menu item's handler as a tap in the drawer would.
        home.navigationView.getMenu().performIdentifierAction(item, 0);
        assertFalse(home.finishOnPause);
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        HomeActivity home = openHome();
        select(home, R.id.nav_changepass);
        assertEquals(ChangePasswordActivity.class.getName(), startedClass(home));
        select(home, R.id.shareapp);
        Intent share = started(home).get(0);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text carries the app's store id for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + context().getPackageName()));
        select(home, R.id.rateapp);
        assertEquals("https://play.google.com/store/apps/details?id=" + context().getPackageName(),
                started(home).get(0).getDataString());
        select(home, R.id.privacypolicy);
        // The privacy policy is opened with a view intent.
        assertEquals(Intent.ACTION_VIEW, started(home).get(0).getAction());
        select(home, R.id.nav_help);
        assertEquals(HelpActivity.class.getName(), startedClass(home));
    }

    @Test
    public void backClosesAnOpenDrawerThenTwiceWithinTwoSecondsExits() {
        HomeActivity home = openHome();
        // Opened without animation so the drawer is fully open before back is pressed.
        home.drawerLayout.openDrawer(GravityCompat.START, false);
        home.onBackPressed();
        for (int frame = 0; frame < 60; frame++) { // the frames in which the drawer slides shut
            idleFor(16);
            // Advances the drawer's settle step by step, since the closing slide moves only when
            // computeScroll is called.
            home.drawerLayout.computeScroll();
        }
        assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertNull("closing the drawer does not count toward exit", ShadowToast.getLatestToast());
        home.onBackPressed();
        // The first back with the drawer closed only warns and leaves the screen open.
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // Two seconds pass, so the next back counts as a first press again.
        idleFor(2000);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeCarriesTheBanner() {
        HomeActivity home = openHome();
        RelativeLayout container = home.findViewById(R.id.adlayout);
        assertTrue(container.getChildAt(0) instanceof AdView);
    }

    @Test
    public void autoStartDialogShowsOnceAndAllowOpensTheBrandsScreen() {
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowBuild.setBrand("xiaomi");
        // With accessibility on, the dialog Home shows on resume is the auto-start one, not the
        // accessibility request.
        enableAccessibility();
        HomeActivity home = openHome();
        TypedMessageDialog dialog = latestTypedDialog();
        assertEquals("Enable AutoStart", dialog.titleView.getText().toString());
        dialog.positiveButton.performClick();
        assertEquals(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
                started(home).get(0).getComponent());

        HomeActivity again = openHome();
        // The second Home shows no new dialog, because the last one is still the first Home's
        // dialog, so the auto-start dialog appears only once.
        assertTrue(latestTypedDialog() == dialog);
        assertTrue(started(again).isEmpty());
    }

    @Test
    public void autoStartTriesEachScreenOfTheBrandInTurn() {
        // Once Robolectric checks activities, launching an unregistered component throws, so only
        // the screens registered below can open.
        shadowOf(context()).checkActivities(true);
        enableAccessibility();
        ShadowBuild.setManufacturer("OPPO");
        shadowOf(context().getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"));
        HomeActivity oppo = openHome();
        latestTypedDialog().positiveButton.performClick();
        assertEquals("com.oppo.safe", started(oppo).get(0).getComponent().getPackageName());

        ShadowBuild.setManufacturer("vivo");
        // Clearing the app's preferences file lets the auto-start dialog, already shown for OPPO,
        // appear again for vivo.
        context().getSharedPreferences("WHATSUPCHAT", 0).edit().clear().commit();
        shadowOf(context().getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"));
        HomeActivity vivo = openHome();
        latestTypedDialog().positiveButton.performClick();
        assertEquals("com.iqoo.secure.ui.phoneoptimize.BgStartUpManager", started(vivo).get(0).getComponent().getClassName());
    }
}

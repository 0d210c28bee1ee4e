package com.example.brahmostech.whatsapplocker;

import static com.example.brahmostech.whatsapplocker.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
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

/** Job 4: the home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void setUp() {
        resetStatics();
    }

    private static HomeActivity openHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    private static int lockIcon(LockListAdapter.ItemViewHolder row) {
        return shadowOf(row.lockIcon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsStoredChatsAndTheirLockIconTogglesThem() {
        LockStore.setValue(context(), "name", "1Bob------0Ann------");
        HomeActivity home = openHome();
        assertEquals(View.VISIBLE, home.findViewById(R.id.list).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.nochat).getVisibility());
        assertEquals("Bob", row(home, 0).nameView.getText().toString());
        assertEquals(R.drawable.ic_lockk, lockIcon(row(home, 0)));
        assertEquals("Ann", row(home, 1).nameView.getText().toString());
        assertEquals(R.drawable.ic_lock_open, lockIcon(row(home, 1)));

        row(home, 1).lockIcon.performClick();
        assertEquals("1Bob------1Ann------", LockStore.getValue(context(), "name"));
        assertEquals(R.drawable.ic_lockk, lockIcon(row(home, 1)));
        assertEquals("the locked toast waits for the interstitial", "Locked Successfully", AdManager.pendingMessage);
        assertNull(ShadowToast.getLatestToast());

        row(home, 0).lockIcon.performClick();
        assertEquals("0Bob------1Ann------", LockStore.getValue(context(), "name"));
        TextView toast = (TextView) ShadowToast.getLatestToast().getView();
        assertEquals("Unlocked Successfully", toast.getText().toString());
        assertEquals(context().getColor(R.color.color_type_info), ((ColorDrawable) toast.getBackground()).getColor());
    }

    @Test
    public void noStoredChatsShowsTheEmptyState() {
        HomeActivity home = openHome();
        assertEquals(View.VISIBLE, home.findViewById(R.id.nochat).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.nochat1).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.list).getVisibility());
    }

    @Test
    public void swipingLeftRemovesTheRow() {
        LockStore.setValue(context(), "name", "1Bob------0Ann------");
        HomeActivity home = openHome();
        home.onItemSwiped(row(home, 1), ItemTouchHelper.LEFT, 1);
        assertEquals("1Bob------", LockStore.getValue(context(), "name"));
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.list)).getAdapter().getItemCount());

        home.onItemSwiped(row(home, 0), ItemTouchHelper.LEFT, 0);
        assertEquals("", LockStore.getValue(context(), "name"));
        assertEquals(View.GONE, home.findViewById(R.id.list).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.nochat).getVisibility());
    }

    @Test
    public void addWithAccessibilityOffAsksForItAndOpensSettingsThenTheOverlay() {
        HomeActivity home = openHome();
        home.findViewById(R.id.img_add).performClick();
        TypedMessageDialog dialog = latestTypedDialog();
        assertEquals("Accessibility permission is required to lock chat/group.", dialog.contentTextView.getText().toString());
        dialog.positiveButton.performClick();
        idleFor(500);
        List<Intent> intents = started(home);
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS", intents.get(0).getAction());
        assertEquals(ShowViewTransparent.class.getName(), intents.get(1).getComponent().getClassName());
        assertFalse(home.finishOnPause);
        ShowViewTransparent overlay = Robolectric.buildActivity(ShowViewTransparent.class, intents.get(1)).setup().get();
        overlay.findViewById(R.id.layout).performClick();
        assertTrue(overlay.isFinishing());
    }

    @Test
    public void addWithAccessibilityOnLaunchesTheWatchedApp() {
        enableAccessibility();
        installWatchedApp();
        HomeActivity home = openHome();
        home.findViewById(R.id.img_add).performClick();
        Intent launch = started(home).get(0);
        assertEquals(TestSupport.WATCHED, launch.getPackage());
        assertTrue(HomeActivity.launchedBusiness);
        assertTrue(AdManager.pendingRedirect);
        assertFalse(home.finishOnPause);
    }

    @Test
    public void addWithoutTheWatchedAppSaysItIsNotInstalled() {
        enableAccessibility();
        HomeActivity home = openHome();
        home.findViewById(R.id.img_add).performClick();
        assertEquals("WhatsApp Business Not Install", latestTypedDialog().titleView.getText().toString());
        assertTrue(started(home).isEmpty());
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        HomeActivity home = openHome();
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_changepass, 0);
        assertEquals(ChangePasswordActivity.class.getName(), startedClass(home));
        home.navigationView.getMenu().performIdentifierAction(R.id.shareapp, 0);
        Intent share = started(home).get(0);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + context().getPackageName()));
        home.navigationView.getMenu().performIdentifierAction(R.id.rateapp, 0);
        assertEquals("https://play.google.com/store/apps/details?id=" + context().getPackageName(),
                started(home).get(0).getDataString());
        home.navigationView.getMenu().performIdentifierAction(R.id.privacypolicy, 0);
        assertEquals(Intent.ACTION_VIEW, started(home).get(0).getAction());
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_help, 0);
        assertEquals(HelpActivity.class.getName(), startedClass(home));
        assertFalse(home.finishOnPause);
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        HomeActivity home = openHome();
        home.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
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
        enableAccessibility();
        HomeActivity home = openHome();
        TypedMessageDialog dialog = latestTypedDialog();
        assertEquals("Enable AutoStart", dialog.titleView.getText().toString());
        dialog.positiveButton.performClick();
        assertEquals(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
                started(home).get(0).getComponent());

        HomeActivity again = openHome();
        assertTrue(latestTypedDialog() == dialog);
        assertTrue(started(again).isEmpty());
    }

    @Test
    public void autoStartTriesEachScreenOfTheBrandInTurn() {
        shadowOf(context()).checkActivities(true);
        enableAccessibility();
        ShadowBuild.setManufacturer("OPPO");
        shadowOf(context().getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"));
        HomeActivity oppo = openHome();
        latestTypedDialog().positiveButton.performClick();
        assertEquals("com.oppo.safe", started(oppo).get(0).getComponent().getPackageName());

        ShadowBuild.setManufacturer("vivo");
        context().getSharedPreferences("WHATSUPCHAT", 0).edit().clear().commit();
        shadowOf(context().getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"));
        HomeActivity vivo = openHome();
        latestTypedDialog().positiveButton.performClick();
        assertEquals("com.iqoo.secure.ui.phoneoptimize.BgStartUpManager", started(vivo).get(0).getComponent().getClassName());
    }
}

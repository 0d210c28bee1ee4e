/*
 * Checks that a lock's success toast is held back while the interstitial is pending and is shown
 * exactly once. The splash screen runs first so that an interstitial has been loaded before Home
 * locks anything.
 */
package com.example.brahmostech.whatsapplocker;

import static com.example.brahmostech.whatsapplocker.TestSupport.*;
import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;

import app.lockui.AdManager;
import app.store.LockStore;

import com.chatlock.bizness.R;
import com.example.brahmostech.whatsapplocker.Activity.HomeActivity;
import com.example.brahmostech.whatsapplocker.Activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The toasts that wait for an interstitial; each screen's test checks the typed dialogs it shows. */
@RunWith(RobolectricTestRunner.class)
public class DialogsAndAdsTest {
    @Before
    public void setUp() {
        resetStatics();
    }

    @Test
    public void lockingShowsItsToastOnceWhenTheInterstitialIsDismissed() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Lets the splash screen's posted work finish before Home opens.
        idle();
        // Both chats start unlocked, so each click below locks one of them.
        LockStore.setValue(context(), "name", "0Ann------0Cat------");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        row(home, 0).lockIcon.performClick();
        idle();
        // After the first lock no toast has appeared yet.
        assertEquals(0, ShadowToast.shownToastCount());
        row(home, 1).lockIcon.performClick();
        idle();
        // After the second lock, exactly one success toast has been shown.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Locked Successfully", latestToast().getText().toString());
        assertEquals(context().getColor(R.color.color_type_success), ((ColorDrawable) latestToast().getBackground()).getColor());

        AdManager.showInterstitial();
        // Showing the interstitial again, and letting its work run, must not show the same toast a
        // second time.
        idle();
        assertEquals("delivered once", 1, ShadowToast.shownToastCount());
    }
}

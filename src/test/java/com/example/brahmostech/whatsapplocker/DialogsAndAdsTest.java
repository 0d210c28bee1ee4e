package com.example.brahmostech.whatsapplocker;

import static com.example.brahmostech.whatsapplocker.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;


import app.lockui.AdManager;
import app.store.LockStore;
import app.ui.util.TypedMessageDialog;

import com.chatlock.bizness.R;
import com.example.brahmostech.whatsapplocker.Activity.HomeActivity;
import com.example.brahmostech.whatsapplocker.Activity.SavePasswordActivity;
import com.example.brahmostech.whatsapplocker.Activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 11: typed dialogs, and the toasts that wait for an interstitial. */
@RunWith(RobolectricTestRunner.class)
public class DialogsAndAdsTest {
    @Before
    public void setUp() {
        resetStatics();
    }

    private static void assertTyped(TypedMessageDialog dialog, int color, int icon) {
        int shown = ((ShapeDrawable) ((LinearLayout) dialog.findViewById(R.id.llTop)).getBackground()).getPaint().getColor();
        assertEquals(context().getColor(color), shown);
        assertEquals(icon, shadowOf(dialog.findViewById(R.id.logoIv).getBackground()).getCreatedFromResId());
        assertEquals(context().getColor(color), dialog.positiveButton.getTextColors().getDefaultColor());
    }

    @Test
    public void typedDialogShowsItsTypeAndItsButtonRunsTheListenerAndDismisses() {
        SavePasswordActivity screen = Robolectric.buildActivity(SavePasswordActivity.class).setup().get();
        screen.pass.setText("1");
        screen.confpass.setText("2");
        screen.hint.setText("3");
        screen.findViewById(R.id.key_enter).performClick();
        TypedMessageDialog warning = latestTypedDialog();
        assertEquals("Password Mismatch", warning.titleView.getText().toString());
        assertEquals("Please Enter Correct Confirm Password", warning.contentTextView.getText().toString());
        assertEquals("Ok", warning.positiveButton.getText().toString());
        assertTyped(warning, R.color.color_type_warning, R.drawable.icon_warning);
        warning.positiveButton.performClick();
        assertTrue("the hide animation runs first", warning.isShowing());
        idleFor(500);
        assertFalse(warning.isShowing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TypedMessageDialog info = latestTypedDialog();
        assertTyped(info, R.color.color_type_info, R.drawable.ic_info);

        final boolean[] confirmed = new boolean[1];
        TypedMessageDialog plain = new TypedMessageDialog(home).withType(3).withTitle("Done")
                .withPositiveButton("Close", new TypedMessageDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(TypedMessageDialog dialog) {
                        confirmed[0] = true;
                        dialog.dismiss();
                    }
                });
        plain.show();
        assertTyped(plain, R.color.color_type_success, R.drawable.ic_success);
        plain.positiveButton.performClick();
        assertTrue(confirmed[0]);
        assertFalse("without cancelable it closes at once", plain.isShowing());
    }

    private static TextView latestToast() {
        return (TextView) ShadowToast.getLatestToast().getView();
    }

    @Test
    public void lockingShowsItsToastOnceWhenTheInterstitialIsDismissed() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        LockStore.setValue(context(), "name", "0Ann------0Cat------");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        row(home, 0).lockIcon.performClick();
        idle();
        assertEquals(0, ShadowToast.shownToastCount());
        row(home, 1).lockIcon.performClick();
        idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Locked Successfully", latestToast().getText().toString());
        assertEquals(context().getColor(R.color.color_type_success), ((ColorDrawable) latestToast().getBackground()).getColor());

        AdManager.showInterstitial();
        idle();
        assertEquals("delivered once", 1, ShadowToast.shownToastCount());
    }

    @Test
    public void returningFromTheWatchedAppShowsTheInterstitialAndItsMessage() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        AdManager.pendingRedirect = true;
        AdManager.pendingMessage = "Bob already exists in locker";
        AdManager.pendingType = 1;
        Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        assertFalse(AdManager.pendingRedirect);
        assertEquals("Bob already exists in locker", latestToast().getText().toString());
        assertEquals(context().getColor(R.color.color_type_warning), ((ColorDrawable) latestToast().getBackground()).getColor());
    }
}

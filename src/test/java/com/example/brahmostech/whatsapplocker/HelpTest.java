/*
 * Opens HelpActivity under Robolectric and checks its data-bound views through the binding's
 * fields. The device's manufacturer and brand decide whether the general help or the auto-start
 * help is shown. The auto-start button's dialog leads to the brand's own auto-start screen.
 */
package com.example.brahmostech.whatsapplocker;

import static com.example.brahmostech.whatsapplocker.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.view.View;

import com.example.brahmostech.whatsapplocker.Activity.HelpActivity;
import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/** The help screen, bound through data binding. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    @Before
    public void setUp() {
        resetStatics();
    }

    @Test
    public void generalHelpShowsElsewhereAndBackClosesTheScreen() {
        // Robolectric's default manufacturer is not one of the brands that block auto-start, so
        // the general help is expected.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertEquals(View.VISIBLE, help.binding.generalHelpLayout.getVisibility());
        assertEquals(View.GONE, help.binding.autoStartHelpLayout.getVisibility());
        // The banner is added as the first child of the ad container.
        assertTrue(help.binding.adContainer.getChildAt(0) instanceof AdView);
        help.binding.backButton.performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void autoStartBrandsGetTheAutoStartHelpAndItsDialog() {
        // Both the manufacturer and the brand are set, so the check passes whichever of the two
        // the screen reads.
        ShadowBuild.setManufacturer("Letv");
        ShadowBuild.setBrand("Letv");
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertEquals(View.GONE, help.binding.generalHelpLayout.getVisibility());
        assertEquals(View.VISIBLE, help.binding.autoStartHelpLayout.getVisibility());
        help.binding.autoStartButton.performClick();
        assertEquals("Enable AutoStart", latestTypedDialog().titleView.getText().toString());
        // Allowing the dialog launches the auto-start manager that belongs to that brand.
        latestTypedDialog().positiveButton.performClick();
        assertEquals(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"),
                started(help).get(0).getComponent());
    }
}

/*
 * Tests the rating prompt that HomeActivity shows. Each test writes the RatePreferences counters
 * (install date, launch count, remind start) directly, then opens Home again. openHome clears the
 * recorded alert dialogs first, so prompt() is null unless that launch showed one. The prompt's
 * three buttons are pressed to check Rate, Later and Never.
 */
package com.example.brahmostech.whatsapplocker;

import static com.example.brahmostech.whatsapplocker.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import app.rater.RatePreferences;

import com.example.brahmostech.whatsapplocker.Activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rating prompt as Home configures it (3 days, 6 launches, 5 days' remind). */
@RunWith(RobolectricTestRunner.class)
public class RateTest {
    /**
     * Milliseconds in one day: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Before
    public void setUp() {
        resetStatics();
    }

    private static HomeActivity openHome() {
        // Clears the dialog from an earlier launch, so it cannot be read as this launch's prompt.
        ShadowAlertDialog.reset();
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static AlertDialog prompt() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The install date so many days back, and the launches counted before the next one. */
    private static void counters(long installedDaysAgo, int launches) {
        // commit() writes synchronously, so the next Home launch reads these values. launch_count
        // is the number counted before that launch.
        RatePreferences.getPreferences(context()).edit()
                .putLong("install_date", System.currentTimeMillis() - installedDaysAgo * DAY)
                .putInt("launch_count", launches).commit();
    }

    /** Installed four days ago and launched five times, so the next launch may prompt. */
    private static void makeDue() {
        // Four days passes the three-day mark, and 5 counted launches plus the next one makes six.
        counters(4, 5);
    }

    private static void remindStartedDaysAgo(long days) {
        RatePreferences.getPreferences(context()).edit()
                .putLong("remind_start", System.currentTimeMillis() - days * DAY).commit();
    }

    private static void press(int button) {
        // idle() runs any work the button click posted to the main looper before the test checks
        // its effects.
        prompt().getButton(button).performClick();
        idle();
    }

    @Test
    public void shownOnlyOnceTheInstallDaysAndTheLaunchesAreBothReached() {
        RatePreferences.getPreferences(context()).edit().putInt("launch_count", 5).commit();
        openHome();
        assertNull("the sixth launch, on the day of install", prompt());
        counters(2, 5);
        openHome();
        assertNull("the sixth launch, two days after install", prompt());
        counters(3, 4);
        openHome();
        assertNull("the fifth launch, three days after install", prompt());
        // Home is opened again without resetting the counters. The previous launch raised the
        // count from 4 to 5, so this is the sixth launch three days after install, and both
        // thresholds are met.
        openHome();
        assertEquals("Rate Us", shadowPrompt().getTitle().toString());
        assertEquals("Rate", prompt().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Later", prompt().getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        assertEquals("Never", prompt().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    private static ShadowAlertDialog shadowPrompt() {
        return org.robolectric.Shadows.shadowOf(prompt());
    }

    @Test
    public void rateOpensTheStoreAndNeverAsksAgain() {
        enableAccessibility();
        makeDue();
        HomeActivity home = openHome();
        // With the app's accessibility service enabled, Home opens with finishOnPause set.
        assertTrue(home.finishOnPause);
        press(DialogInterface.BUTTON_POSITIVE);
        Intent store = started(home).get(0);
        // The store link is built from the app's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + context().getPackageName(), store.getDataString());
        assertFalse("the callback keeps Home open", home.finishOnPause);
        // After Rate, even a launch that is due shows no prompt.
        makeDue();
        openHome();
        assertNull(prompt());
    }

    @Test
    public void laterRemindsAfterTheRemindDays() {
        makeDue();
        openHome();
        press(DialogInterface.BUTTON_NEUTRAL);
        makeDue();
        openHome();
        // Right after Later, a due launch shows nothing; remind_start counts from the press.
        assertNull(prompt());
        makeDue();
        remindStartedDaysAgo(4);
        openHome();
        assertNull("inside the five remind days", prompt());
        remindStartedDaysAgo(5);
        openHome();
        // At five days from remind_start the prompt returns, while four days was not enough.
        assertEquals("Rate Us", shadowPrompt().getTitle().toString());
    }

    @Test
    public void neverStopsThePrompt() {
        makeDue();
        openHome();
        press(DialogInterface.BUTTON_NEGATIVE);
        makeDue();
        remindStartedDaysAgo(30);
        openHome();
        // After Never, even 30 days past the remind start shows no prompt.
        assertNull(prompt());
    }
}

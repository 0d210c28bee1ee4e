/*
 * Tests the start from the launcher. The splash screen waits and then opens either the
 * create-password screen or the unlock screen, depending on whether a password is stored, and back
 * cancels the wait. The delay is run by advancing the main looper's clock with idleFor. One more
 * test checks that custom text views without a font name attribute get the fallback font.
 */
package com.example.brahmostech.whatsapplocker;

import static com.example.brahmostech.whatsapplocker.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Typeface;
import android.util.AttributeSet;

import app.store.LockStore;
import app.ui.util.TypefaceCache;

import com.example.brahmostech.whatsapplocker.Activity.FirstPermission;
import com.example.brahmostech.whatsapplocker.Activity.SavePasswordActivity;
import com.example.brahmostech.whatsapplocker.Activity.SplashActivity;
import com.example.brahmostech.whatsapplocker.preferences.PreferenceManager;
import com.example.brahmostech.whatsapplocker.utils.CustomEditText;
import com.example.brahmostech.whatsapplocker.utils.CustomFontTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start from the launcher, through the splash screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        resetStatics();
    }

    private SplashActivity launch() {
        // The launch intent is resolved from the app's manifest, and the assertion confirms that
        // it targets the splash screen.
        Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void firstStartOpensCreatePasswordAfterTheSplash() {
        assertNotNull("the Application set up its preferences", PreferenceManager.prefs);
        SplashActivity splash = launch();
        // Nothing has started at 1400 ms, but something has by 1500 ms, which places the splash
        // delay between the two.
        idleFor(1400);
        assertNull(startedClass(splash));
        idleFor(100);
        assertEquals(SavePasswordActivity.class.getName(), startedClass(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedPasswordOpensTheUnlockScreen() {
        // With a stored password, the splash routes to the unlock screen rather than to creation.
        LockStore.setValue(context(), "currentpass", "1234");
        SplashActivity splash = launch();
        idleFor(1500);
        assertEquals(FirstPermission.class.getName(), startedClass(splash));
    }

    @Test
    public void backCancelsTheSplash() {
        SplashActivity splash = launch();
        splash.onBackPressed();
        idleFor(2000);
        // Back before the delay runs out means nothing starts even at 2000 ms, and the splash
        // finishes.
        assertNull(startedClass(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void textViewsWithoutAFontNameGetTheFallbackFont() {
        // An empty attribute set, so neither view is given a font name.
        AttributeSet noFontName = Robolectric.buildAttributeSet().build();
        Typeface appFont = TypefaceCache.loadTypeface("fonts/JockeyOne.otf", context());
        // assertSame needs TypefaceCache to hand back the same instance for the same path, so
        // equal-looking fonts are not enough.
        assertSame(appFont, new CustomFontTextView(context(), noFontName).getTypeface());
        // CustomEditText is only built here; the check is that construction without a font name
        // completes.
        new CustomEditText(context(), noFontName);
    }
}

/*
 * Robolectric test of the first-run flow. A fresh splash start leads to IntroActivity, the intro's
 * start button sets the seen-intro flag and opens MainActivity, and a second splash start goes
 * straight to MainActivity. The helper also requires the splash to finish itself after choosing
 * the next screen.
 */
package se.fenvifen.gbg.stafettvarvet;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import se.fenvifen.gbg.stafettvarvet.intro.IntroActivity;
import se.fenvifen.gbg.stafettvarvet.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static Intent startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void introIsShownOnceThenTheMainScreen() {
        Intent first = startSplash();
        assertEquals(IntroActivity.class.getName(), first.getComponent().getClassName());

        ActivityController<IntroActivity> intro = Robolectric.buildActivity(IntroActivity.class, first).setup();
        // The flag starts false because Robolectric gives each test a fresh application and fresh
        // preferences.
        assertFalse(intro.get().getConfigPrefs().seenIntro().get());
        intro.get().findViewById(R.id.activity_intro_startBtn).performClick();
        assertTrue(intro.get().getConfigPrefs().seenIntro().get());
        assertTrue(intro.get().isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(intro.get()).getNextStartedActivity().getComponent().getClassName());

        // This runs in the same application within the same test, so the flag saved by the intro
        // button now routes the splash to the main screen.
        Intent second = startSplash();
        assertEquals(MainActivity.class.getName(), second.getComponent().getClassName());
    }
}

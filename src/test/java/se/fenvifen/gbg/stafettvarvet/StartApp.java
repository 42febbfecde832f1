package se.fenvifen.gbg.stafettvarvet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start (start.sh runs it): starts the app from SplashActivity under Robolectric,
 * follows the activities it opens, leaves the intro by its own button and prints the screen it
 * ends on with the texts that screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Started " + activity.getClass().getSimpleName());
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            System.out.println("Opened " + activity.getClass().getSimpleName());
            View startButton = activity.findViewById(R.id.activity_intro_startBtn);
            if (startButton != null) {
                System.out.println("Tapping \"" + ((TextView) startButton).getText() + "\"");
                startButton.performClick();
            }
        }
        // Lets the downloads and the database deliveries arrive.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        System.out.println("Ended on " + activity.getClass().getSimpleName() + ", showing:");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

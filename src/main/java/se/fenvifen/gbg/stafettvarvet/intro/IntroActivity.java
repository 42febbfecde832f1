/*
 * Intro screen with a single start button. Tapping it records the seen-intro flag, opens
 * MainActivity and finishes this activity, so Back from the main screen does not return here.
 */
package se.fenvifen.gbg.stafettvarvet.intro;

import android.os.Bundle;
import android.view.View;

import se.fenvifen.gbg.stafettvarvet.R;
import se.fenvifen.gbg.stafettvarvet.base.BaseActivity;
import se.fenvifen.gbg.stafettvarvet.main.MainActivity;

/**
 * IntroActivity
 * <p>
 * Shown until the intro has been seen once; leaving it opens the main screen.
 */
public class IntroActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        findViewById(R.id.activity_intro_startBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leaveIntro();
            }
        });
    }

    /**
     * The flag is written before MainActivity starts. The next splash start reads it to go
     * straight to the main screen, as SplashActivityTest checks.
     */
    private void leaveIntro() {
        getConfigPrefs().seenIntro().set(true);
        startActivity(MainActivity.createIntent(this));
        finish();
    }
}

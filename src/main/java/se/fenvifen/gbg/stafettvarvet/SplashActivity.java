/*
 * Shows the splash layout, forces creation of the team and result data sources, then opens either
 * the main screen or the intro depending on a stored flag, and closes itself.
 */
package se.fenvifen.gbg.stafettvarvet;

import android.content.Intent;
import android.os.Bundle;

import se.fenvifen.gbg.stafettvarvet.base.BaseActivity;
import se.fenvifen.gbg.stafettvarvet.intro.IntroActivity;
import se.fenvifen.gbg.stafettvarvet.main.MainActivity;

/**
 * SplashActivity
 * <p>
 * Display app logo while loading configuration data.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Eager load the list data sources once on startup:
        getApp().getApplicationComponent().getTeamDataSource();
        getApp().getApplicationComponent().getResultDataSource();

        Intent nextActivity;
        boolean seenIntro = getConfigPrefs().seenIntro().get();
        if (seenIntro) {
            nextActivity = new Intent(this, MainActivity.class);
        } else {
            nextActivity = new Intent(this, IntroActivity.class);
        }
        startActivity(nextActivity);
        // finish() removes the splash from the back stack, so pressing Back on the next screen
        // does not return here.
        finish();
    }
}

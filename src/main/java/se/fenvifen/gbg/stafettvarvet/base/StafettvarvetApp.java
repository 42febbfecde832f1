/*
 * Application entry point that builds the Dagger AppComponent at startup, exposes it to activities
 * and fragments, and initializes Firebase.
 */
package se.fenvifen.gbg.stafettvarvet.base;

import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatDelegate;

import com.google.firebase.FirebaseApp;

/**
 * StafettVarvetApp.
 */
public class StafettvarvetApp extends MultiDexApplication {

    private AppComponent mApplicationComponent;

    /**
     * Null until onCreate has run setupComponents; BaseActivity and BaseFragment read it in their
     * own onCreate, which comes later.
     */
    public AppComponent getApplicationComponent() {
        return mApplicationComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        setupLogging();
        setupComponents();
        setupDefaultFont();
        FirebaseApp.initializeApp(this);

        // Allows vector drawables to be used from resources on older OS versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private void setupComponents() {
        // Passing this gives the module the Application that the component's application()
        // provider returns.
        AppModule appModule = new AppModule(this);
        mApplicationComponent = DaggerAppComponent
                .builder()
                .appModule(appModule)
                .build();
    }

    private void setupLogging() {
    }

    private void setupDefaultFont() {
    }
}

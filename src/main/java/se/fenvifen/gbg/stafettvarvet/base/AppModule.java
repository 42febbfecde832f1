/*
 * Dagger module that hands out the Application it was built with and the private SharedPreferences
 * file named by Constants.SHARED_PREFERENCES. Both bindings are singletons within the component
 * that installs this module.
 */
package se.fenvifen.gbg.stafettvarvet.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import dagger.Provides;

import javax.inject.Singleton;

import se.fenvifen.gbg.stafettvarvet.config.Constants;

/**
 * AppModule
 * <p>
 * Provides the application and its shared preferences.
 */
@dagger.Module
public class AppModule {

    private final Application mApplication;

    public AppModule(Application application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return mApplication;
    }

    /**
     * Because of the singleton scope, getSharedPreferences runs once per component and the same
     * preferences object is shared.
     */
    @Provides
    @Singleton
    SharedPreferences providePrefs(Application application) {
        return application.getSharedPreferences(Constants.SHARED_PREFERENCES, Context.MODE_PRIVATE);
    }
}

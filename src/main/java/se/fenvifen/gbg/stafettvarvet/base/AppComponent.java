package se.fenvifen.gbg.stafettvarvet.base;

import android.app.Application;

import dagger.Component;

import javax.inject.Singleton;

import se.fenvifen.gbg.stafettvarvet.config.ConfigPreferences;
import se.fenvifen.gbg.stafettvarvet.lists.result.ResultDataSource;
import se.fenvifen.gbg.stafettvarvet.lists.team.TeamDataSource;

/**
 * AppComponent
 * <p>
 * Make the application module api available to clients such as activities and fragments, and
 * provide the base application dependency graph for subcomponents that register with parent
 * components.
 */
@Singleton
@Component(modules = {AppModule.class, ApiModule.class})
public interface AppComponent {

    // The same Application instance on every call.
    Application application();

    // Not scoped: each call returns a new wrapper over the shared preferences.
    ConfigPreferences configPrefs();

    ApiService getApiService();

    // Singleton data sources holding the application's data:
    TeamDataSource getTeamDataSource();
    // Each of these returns the same instance on every call for the app's lifetime.
    ResultDataSource getResultDataSource();
}

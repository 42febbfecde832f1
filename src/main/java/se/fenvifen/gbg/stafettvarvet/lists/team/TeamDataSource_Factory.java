/*
 * Builds TeamDataSource instances for the injection graph: each get call takes a ConfigPreferences
 * and an ApiService from their providers, constructs the data source, then runs member injection
 * on it.
 */
package se.fenvifen.gbg.stafettvarvet.lists.team;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import se.fenvifen.gbg.stafettvarvet.base.ApiService;
import se.fenvifen.gbg.stafettvarvet.config.ConfigPreferences;

public final class TeamDataSource_Factory implements Factory<TeamDataSource> {
  private final MembersInjector<TeamDataSource> teamDataSourceMembersInjector;

  private final Provider<ConfigPreferences> configPreferencesProvider;

  private final Provider<ApiService> apiServiceProvider;

  public TeamDataSource_Factory(
      MembersInjector<TeamDataSource> teamDataSourceMembersInjector,
      Provider<ConfigPreferences> configPreferencesProvider,
      Provider<ApiService> apiServiceProvider) {
    this.teamDataSourceMembersInjector = teamDataSourceMembersInjector;
    this.configPreferencesProvider = configPreferencesProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public TeamDataSource get() {
    // Each call constructs a new instance and so starts a new download from its constructor;
    // member injection runs only after the constructor has returned.
    return MembersInjectors.injectMembers(
        teamDataSourceMembersInjector,
        new TeamDataSource(configPreferencesProvider.get(), apiServiceProvider.get()));
  }

  /**
   * Stores the three providers without calling them, so nothing is built until get is called.
   */
  public static Factory<TeamDataSource> create(
      MembersInjector<TeamDataSource> teamDataSourceMembersInjector,
      Provider<ConfigPreferences> configPreferencesProvider,
      Provider<ApiService> apiServiceProvider) {
    return new TeamDataSource_Factory(
        teamDataSourceMembersInjector, configPreferencesProvider, apiServiceProvider);
  }
}

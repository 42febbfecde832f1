/*
 * Dagger Factory that builds a ResultDataSource. On each get() it pulls ConfigPreferences and
 * ApiService from their providers, constructs the instance, and then runs the members injector on
 * it. Each call makes a new instance, and so starts a new download, because the constructor begins
 * one. Reuse of a single instance depends on how the component wraps this factory.
 */
package se.fenvifen.gbg.stafettvarvet.lists.result;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import se.fenvifen.gbg.stafettvarvet.base.ApiService;
import se.fenvifen.gbg.stafettvarvet.config.ConfigPreferences;

public final class ResultDataSource_Factory implements Factory<ResultDataSource> {
  private final MembersInjector<ResultDataSource> resultDataSourceMembersInjector;

  private final Provider<ConfigPreferences> configPreferencesProvider;

  private final Provider<ApiService> apiServiceProvider;

  public ResultDataSource_Factory(
      MembersInjector<ResultDataSource> resultDataSourceMembersInjector,
      Provider<ConfigPreferences> configPreferencesProvider,
      Provider<ApiService> apiServiceProvider) {
    this.resultDataSourceMembersInjector = resultDataSourceMembersInjector;
    this.configPreferencesProvider = configPreferencesProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ResultDataSource get() {
    // Construction happens first, and field or method injection is applied to the finished object
    // afterwards.
    return MembersInjectors.injectMembers(
        resultDataSourceMembersInjector,
        new ResultDataSource(configPreferencesProvider.get(), apiServiceProvider.get()));
  }

  /**
   * Static entry point that just wraps the constructor with the same three dependencies.
   */
  public static Factory<ResultDataSource> create(
      MembersInjector<ResultDataSource> resultDataSourceMembersInjector,
      Provider<ConfigPreferences> configPreferencesProvider,
      Provider<ApiService> apiServiceProvider) {
    return new ResultDataSource_Factory(
        resultDataSourceMembersInjector, configPreferencesProvider, apiServiceProvider);
  }
}

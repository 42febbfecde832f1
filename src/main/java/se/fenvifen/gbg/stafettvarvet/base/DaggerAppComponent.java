/*
 * Implements AppComponent by chaining providers: application, SharedPreferences and
 * ConfigPreferences, then the HTTP client, Retrofit and ApiService, and finally the team and
 * result data sources, which take config and service. Every provider except ConfigPreferences is
 * wrapped in DoubleCheck, so its object is built lazily on the first get() and reused for the
 * component's lifetime. Instances come only from the nested Builder, which needs an AppModule.
 */
package se.fenvifen.gbg.stafettvarvet.base;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import se.fenvifen.gbg.stafettvarvet.config.ConfigPreferences;
import se.fenvifen.gbg.stafettvarvet.config.ConfigPreferences_Factory;
import se.fenvifen.gbg.stafettvarvet.lists.result.ResultDataSource;
import se.fenvifen.gbg.stafettvarvet.lists.result.ResultDataSource_Factory;
import se.fenvifen.gbg.stafettvarvet.lists.team.TeamDataSource;
import se.fenvifen.gbg.stafettvarvet.lists.team.TeamDataSource_Factory;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> provideApplicationProvider;

  private Provider<SharedPreferences> providePrefsProvider;

  private Provider<ConfigPreferences> configPreferencesProvider;

  private Provider<OkHttpClient> provideHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<ApiService> provideServiceProvider;

  private Provider<TeamDataSource> teamDataSourceProvider;

  private Provider<ResultDataSource> resultDataSourceProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideApplicationProvider =
        DoubleCheck.provider(
            AppModule_ProvideApplicationFactory.create(builder.appModule));

    this.providePrefsProvider =
        DoubleCheck.provider(
            AppModule_ProvidePrefsFactory.create(builder.appModule, provideApplicationProvider));

    // Not wrapped in DoubleCheck, so every get() returns a new ConfigPreferences; all of them
    // share the one SharedPreferences instance.
    this.configPreferencesProvider = ConfigPreferences_Factory.create(providePrefsProvider);

    this.provideHttpClientProvider =
        DoubleCheck.provider(ApiModule_ProvideHttpClientFactory.create(builder.apiModule));

    this.provideRetrofitProvider =
        DoubleCheck.provider(
            ApiModule_ProvideRetrofitFactory.create(builder.apiModule, provideHttpClientProvider));

    this.provideServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideServiceFactory.create(builder.apiModule, provideRetrofitProvider));

    // Both data sources get their ConfigPreferences from that unscoped provider but share the
    // single ApiService. The no-op members injector means no field injection follows construction.
    this.teamDataSourceProvider =
        DoubleCheck.provider(
            TeamDataSource_Factory.create(
                MembersInjectors.<TeamDataSource>noOp(),
                configPreferencesProvider,
                provideServiceProvider));

    this.resultDataSourceProvider =
        DoubleCheck.provider(
            ResultDataSource_Factory.create(
                MembersInjectors.<ResultDataSource>noOp(),
                configPreferencesProvider,
                provideServiceProvider));
  }

  @Override
  public Application application() {
    return provideApplicationProvider.get();
  }

  @Override
  public ConfigPreferences configPrefs() {
    // Builds a fresh ConfigPreferences directly rather than through the provider, around the
    // cached SharedPreferences, so callers get distinct wrappers over the same stored data.
    return new ConfigPreferences(providePrefsProvider.get());
  }

  @Override
  public ApiService getApiService() {
    return provideServiceProvider.get();
  }

  @Override
  public TeamDataSource getTeamDataSource() {
    return teamDataSourceProvider.get();
  }

  @Override
  public ResultDataSource getResultDataSource() {
    return resultDataSourceProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private ApiModule apiModule;

    private Builder() {}

    /**
     * A missing AppModule throws IllegalStateException because it cannot be built without the
     * Application passed to it; a missing ApiModule is replaced by a default instance, since it
     * takes no arguments.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Null is rejected here with NullPointerException rather than at build time.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }
  }
}

/*
 * Dagger factory that turns ApiModule.provideRetrofit into a Provider: each get() fetches an
 * OkHttpClient from the injected provider and asks the module for a new Retrofit. Keeping a single
 * instance is left to the caller; DaggerAppComponent wraps this factory in DoubleCheck.
 */
package se.fenvifen.gbg.stafettvarvet.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  public ApiModule_ProvideRetrofitFactory(
      ApiModule module, Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Retrofit get() {
    // A null from the module throws NullPointerException with this message; the static proxy below
    // skips this check.
    return Preconditions.checkNotNull(
        module.provideRetrofit(httpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      ApiModule module, Provider<OkHttpClient> httpClientProvider) {
    return new ApiModule_ProvideRetrofitFactory(module, httpClientProvider);
  }

  /** Proxies {@link ApiModule#provideRetrofit(OkHttpClient)}. */
  public static Retrofit proxyProvideRetrofit(
      ApiModule instance, OkHttpClient httpClient) {
    return instance.provideRetrofit(httpClient);
  }
}

/*
 * Adapts ApiModule's service method to a Dagger Factory that depends on a Retrofit binding. Each
 * get() first pulls a Retrofit from the provider, passes it to the module and rejects a null
 * service.
 */
package se.fenvifen.gbg.stafettvarvet.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies the ApiService from ApiModule, taking the Retrofit from the given provider on each
 * get().
 */
public final class ApiModule_ProvideServiceFactory implements Factory<ApiService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideServiceFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    // The Retrofit provider is asked on every call. Whether the same Retrofit is reused therefore
    // depends on how that provider is scoped, not on this factory.
    return Preconditions.checkNotNull(
        module.provideService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiService> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideServiceFactory(module, retrofitProvider);
  }
}

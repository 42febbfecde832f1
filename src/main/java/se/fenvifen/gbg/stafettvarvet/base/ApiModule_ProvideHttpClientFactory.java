/*
 * Adapts ApiModule's HTTP client method to a Dagger Factory. Each get() calls the module afresh
 * and rejects a null result.
 */
package se.fenvifen.gbg.stafettvarvet.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Supplies the named HTTP client from ApiModule.
 */
public final class ApiModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  public ApiModule_ProvideHttpClientFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // This throws NullPointerException with the given message when the module returns null,
    // because the binding is not marked nullable.
    return Preconditions.checkNotNull(
        module.provideHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(ApiModule module) {
    return new ApiModule_ProvideHttpClientFactory(module);
  }
}

/*
 * Dagger Factory for the app's SharedPreferences. Each get() resolves the Application through its
 * provider, hands it to AppModule.providePrefs and checks that the result is not null. The factory
 * itself caches nothing, so singleton scoping has to come from whatever wraps it.
 */
package se.fenvifen.gbg.stafettvarvet.base;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the app's SharedPreferences from AppModule, taking the Application from the given
 * provider on each get().
 */
public final class AppModule_ProvidePrefsFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvidePrefsFactory(
      AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // The application provider is resolved before the module call, so any failure from it surfaces
    // before a preferences file is opened.
    return Preconditions.checkNotNull(
        module.providePrefs(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(
      AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_ProvidePrefsFactory(module, applicationProvider);
  }
}

/*
 * Builds a ConfigPreferences for Dagger, taking a SharedPreferences from the supplied provider on
 * each get, so each call yields a new instance.
 */
package se.fenvifen.gbg.stafettvarvet.config;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigPreferences_Factory implements Factory<ConfigPreferences> {
  private final Provider<SharedPreferences> prefsProvider;

  public ConfigPreferences_Factory(Provider<SharedPreferences> prefsProvider) {  
    this.prefsProvider = prefsProvider;
  }

  @Override
  public ConfigPreferences get() {  
    return new ConfigPreferences(prefsProvider.get());
  }

  /**
   * Static entry point that wraps the given provider in a new factory.
   */
  public static Factory<ConfigPreferences> create(Provider<SharedPreferences> prefsProvider) {  
    return new ConfigPreferences_Factory(prefsProvider);
  }
}

/*
 * Typed wrapper for one String preference key: get returns the stored string or the given default,
 * and set delegates to the base put.
 */
package se.fenvifen.gbg.stafettvarvet.config;

import android.content.SharedPreferences;

public class StringPreference extends Preference<String> {

    public StringPreference(String key, String defaultValue, SharedPreferences sp) {
        super(key, defaultValue, sp);
    }

    @Override
    public String get() {
        return getSP().getString(getKey(), getDefaultValue());
    }

    @Override
    public void set(String value) {
        put(value);
    }

}

/*
 * Reads and writes one boolean under a fixed SharedPreferences key, returning the stored default
 * when the key is absent and writing through the base put.
 */
package se.fenvifen.gbg.stafettvarvet.config;

import android.content.SharedPreferences;

public class BooleanPreferences extends Preference<Boolean> {

    public BooleanPreferences(String key, Boolean defaultValue, SharedPreferences sp) {
        super(key, defaultValue, sp);
    }

    @Override
    public Boolean get() {
        return getSP().getBoolean(getKey(), getDefaultValue());
    }

    @Override
    public void set(Boolean value) {
        put(value);
    }

}

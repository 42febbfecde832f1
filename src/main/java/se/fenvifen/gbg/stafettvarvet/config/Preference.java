/*
 * Base for typed wrappers around one SharedPreferences key, with the key, store and default fixed
 * at construction. Subclasses implement get by reading the key with the stored default, and
 * implement set by calling put. put picks the editor method from the value's runtime type and
 * commits synchronously, so the write is finished before it returns.
 */
package se.fenvifen.gbg.stafettvarvet.config;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public abstract class Preference<T> {

    private final String mKey;
    private final SharedPreferences mSP;

    protected SharedPreferences getSP() {
        return mSP;
    }

    protected String getKey() {
        return mKey;
    }

    private T mDefaultValue;

    protected T getDefaultValue() {
        return mDefaultValue;
    }

    public Preference(String key, T defaultValue, SharedPreferences sp) {
        mSP = sp;
        mKey = key;
        mDefaultValue = defaultValue;
    }

    public abstract T get();

    public abstract void set(T value);

    @SuppressLint("CommitPrefEdits")
    @SuppressWarnings("unchecked")
    protected void put(Object value) {
        SharedPreferences.Editor edit = mSP.edit();
        if (value instanceof String) {
            edit.putString(mKey, (String) value);
        } else if (value instanceof Boolean) {
            edit.putBoolean(mKey, (Boolean) value);
        } else if (value instanceof Integer) {
            edit.putInt(mKey, (Integer) value);
        } else if (value instanceof HashSet) {
            edit.putStringSet(mKey, (Set<String>) value);
        } else {
            throw new RuntimeException("Value typ not supported! value type " + value.getClass());
        }
        edit.commit();
    }
}

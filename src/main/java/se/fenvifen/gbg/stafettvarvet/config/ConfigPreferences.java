/*
 * Gives access to the app's stored settings, all kept in one injected SharedPreferences. The intro
 * flag is handed out as a BooleanPreferences bound to this same store. Team favorites are kept as
 * a string set under one key, and add and remove rewrite the whole set in a read, copy, write
 * cycle saved with apply.
 */
package se.fenvifen.gbg.stafettvarvet.config;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class ConfigPreferences {

    private final SharedPreferences mPrefs;

    private static final String SEEN_INTRO_PREFS = "SEEN_INTRO_PREFS";
    private static final String TEAM_FAVORITE_PREFS = "TEAM_FAVORITE_PREFS";

    @Inject
    public ConfigPreferences(SharedPreferences prefs) {
        mPrefs = prefs;
    }

    /* package */ void wipe() {
        getSP().edit().clear().apply();
    }

    private SharedPreferences getSP() {
        return mPrefs;
    }

    public BooleanPreferences seenIntro() {
        return new BooleanPreferences(SEEN_INTRO_PREFS, false, getSP());
    }

    public Set<String> getFavorites() {
        return mPrefs.getStringSet(TEAM_FAVORITE_PREFS, new HashSet<>());
    }

    public void addTeamFavorite(String teamName) {
        Set<String> favorites = getFavorites();
        // The set returned by getStringSet must not be modified, so edits go to a copy. Adding a
        // name that is already present, or removing one that is absent, writes back an unchanged
        // set.
        Set<String> mutableFaves = new HashSet<>(favorites);
        mutableFaves.add(teamName);

        mPrefs.edit().putStringSet(TEAM_FAVORITE_PREFS, mutableFaves).apply();
    }

    public void removeTeamFavorite(String teamName) {
        Set<String> favorites = getFavorites();
        Set<String> mutableFaves = new HashSet<>(favorites);
        mutableFaves.remove(teamName);

        mPrefs.edit().putStringSet(TEAM_FAVORITE_PREFS, mutableFaves).apply();
    }
}

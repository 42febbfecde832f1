/*
 * Holds the name string for the app's shared preferences.
 */
package se.fenvifen.gbg.stafettvarvet.config;

public abstract class Constants {

    // Shared preferences
    public static final String SHARED_PREFERENCES = "SHARED_PREFERENCES";
}

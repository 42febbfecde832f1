package se.fenvifen.gbg.stafettvarvet.base;

/**
 * Scope marker for activities.
 */
public @interface ActivityScope {

}

/*
 * Holds the fully qualified name of the app's custom C2D_MESSAGE permission as a constant.
 */
package se.fenvifen.gbg.stafettvarvet;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "se.fenvifen.gbg.stafettvarvet.permission.C2D_MESSAGE";
  }
}

/*
 * Exposes the package's custom C2D_MESSAGE permission name as a compile-time constant.
 */
package uk.co.velverel.theemployeeapp;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "uk.co.velverel.theemployeeapp.permission.C2D_MESSAGE";
  }
}

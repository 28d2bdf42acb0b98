/*
 * Holds the custom permission name that C2DM messages for this package use.
 */
package br.com.bravono;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "br.com.bravono.permission.C2D_MESSAGE";
  }
}

/*
 * Holds a permission name as a string constant, reachable as
 * Manifest.permission.WRITE_APN_SETTINGS.
 */
package io.cordova.parkingApp;

public final class Manifest {
  public static final class permission {
    public static final String WRITE_APN_SETTINGS="android.permission.WRITE_APN_SETTINGS";
  }
}

/*
 * Fine and coarse location permissions in one array, ready to be requested together; the private
 * constructor stops instances.
 */
package moncity.amapcenter;

import android.Manifest;

/**
 * The permissions locating needs, as one group.
 */
public final class LocationPermissions {

    public static final String[] LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private LocationPermissions() {
    }
}

/*
 * Answers one location request at a time through a shared instance built on the application
 * context. startLocation first drops any pending request, then tries a recent last-known fix, then
 * registers a listener on the preferred enabled provider. The listener removes itself on its first
 * update, so each request is answered once. A missing permission shows up as a SecurityException,
 * which ends the request with a null result.
 */
package moncity.amapcenter.locate;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import moncity.amapcenter.LocationInfo;

/**
 * One-shot locating over Android's LocationManager: a recent last-known fix (GPS, then network)
 * answers at once, otherwise the first update of an enabled provider does. Without an enabled
 * provider or the permission the answer is null.
 */
public class LocationClient {

    /**
     * Two minutes in milliseconds: a fix 90 s old is used at once, while one 150 s old is skipped
     * and a fresh update is awaited.
     */
    private static final long MAX_FIX_AGE_MS = 2 * 60 * 1000;
    private static LocationClient instance;
    private final LocationManager locationManager;
    /**
     * Listener of the request still waiting, or null; there is never more than one.
     */
    private LocationListener pending;

    private LocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized LocationClient getInstance(Context context) {
        if (instance == null) {
            // Uses the application context so the singleton does not hold an Activity, falling
            // back to the given context when there is none. Later calls reuse this first instance,
            // whatever context they pass.
            instance = new LocationClient(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    private static LocationInfo toInfo(Location location) {
        return new LocationInfo(location.getLatitude(), location.getLongitude());
    }

    public void startLocation(final LocationCallback callback) {
        // A request still waiting is dropped here, and its callback never gets an answer.
        stopLocation();
        if (locationManager == null) {
            callback.onLocationResult(null);
            return;
        }
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location last = locationManager.getLastKnownLocation(provider);
                // GPS is checked first, so a recent network fix is used only when GPS has none.
                if (last != null && System.currentTimeMillis() - last.getTime() <= MAX_FIX_AGE_MS) {
                    callback.onLocationResult(toInfo(last));
                    return;
                }
            }
            String provider = null;
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
            } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
            }
            if (provider == null) {
                callback.onLocationResult(null);
                return;
            }
            pending = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // Removes the listener before answering, so later updates, which the 0 ms and
                    // 0 m settings would deliver, cannot answer a second time.
                    stopLocation();
                    callback.onLocationResult(toInfo(location));
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            // Updates arrive on the main looper, so the callback runs on the main thread whichever
            // thread started the request.
            locationManager.requestLocationUpdates(provider, 0L, 0f, pending, Looper.getMainLooper());
        } catch (SecurityException e) {
            // Clears the listener so stopLocation will not try to remove one that was never
            // registered.
            pending = null;
            callback.onLocationResult(null);
        }
    }

    /**
     * Can be called when nothing is pending; it then just clears the field.
     */
    public void stopLocation() {
        if (pending != null && locationManager != null) {
            locationManager.removeUpdates(pending);
        }
        pending = null;
    }
}

/*
 * Immutable coordinate pair that LocationClient builds from Android Location values and hands to
 * its callback.
 */
package moncity.amapcenter;

/**
 * A located position: latitude and longitude in degrees.
 */
public class LocationInfo {
    private final double latitude;
    private final double longitude;

    public LocationInfo(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}

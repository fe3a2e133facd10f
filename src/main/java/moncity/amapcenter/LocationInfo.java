package moncity.amapcenter;

/**
 * A located position: latitude and longitude in degrees, its accuracy in metres and when it was
 * taken.
 */
public class LocationInfo {
    private final double latitude;
    private final double longitude;
    private final float accuracy;
    private final long time;

    public LocationInfo(double latitude, double longitude, float accuracy, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.time = time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public long getTime() {
        return time;
    }
}

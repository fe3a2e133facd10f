/*
 * Callback pair that LocationHelper uses to report a location or a failure.
 */
package app.valrelin.sdk.location;

import moncity.amapcenter.LocationInfo;

public interface LocationListener {

    void onLocationReceived(LocationInfo location);

    void onLocationFailed();
}

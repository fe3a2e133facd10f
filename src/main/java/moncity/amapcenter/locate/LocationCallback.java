/*
 * Called at most once per request, either inside startLocation or later on the main thread.
 */
package moncity.amapcenter.locate;

import moncity.amapcenter.LocationInfo;

/**
 * The result of one locating: the position, or null when none could be had.
 */
public interface LocationCallback {
    void onLocationResult(LocationInfo location);
}

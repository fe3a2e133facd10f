/*
 * Abstracts the board so ShareManager can show any implementation. The board calls the listener
 * with the chosen platform, and ShareManager uses that platform to continue the share.
 */
package moncity.umengcenter.share.callback;

import android.content.Context;

import moncity.umengcenter.share.Platform;

/**
 * The board that offers the share platforms; it reports the one tapped.
 */
public interface ShareCallback {

    interface OnPlatformSelectedListener {
        void onPlatformSelected(Platform platform);
    }

    void showPlatforms(Context context, Platform[] platforms, OnPlatformSelectedListener listener);
}

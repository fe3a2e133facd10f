/*
 * Shares nothing itself and only passes the wrapped platform on, e.g. new LocalPlatform(p) leads
 * to onShareResult(p.getCode(), p). With a null listener, share() does nothing at all.
 */
package moncity.umengcenter.share.platform;

import android.content.Context;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.PosterShareInfo;
import moncity.umengcenter.share.ShareListener;

/**
 * A platform the screen itself handles (QR code, posters): only reports its code to the listener.
 */
public class LocalPlatform implements PlatformHandler {
    private final Platform platform;

    public LocalPlatform(Platform platform) {
        this.platform = platform;
    }

    @Override
    public void share(Context context, PosterShareInfo shareInfo, ShareListener listener) {
        if (listener != null) {
            listener.onShareResult(platform.getCode(), platform);
        }
    }
}

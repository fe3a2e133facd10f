/*
 * The one contract every platform class here implements; the implementations shown check the
 * listener for null before reporting to it.
 */
package moncity.umengcenter.share.platform;

import android.content.Context;

import moncity.umengcenter.share.PosterShareInfo;
import moncity.umengcenter.share.ShareListener;

/**
 * Does the share for one platform.
 */
public interface PlatformHandler {
    void share(Context context, PosterShareInfo shareInfo, ShareListener listener);
}

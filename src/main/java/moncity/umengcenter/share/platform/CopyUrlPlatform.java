/*
 * Puts the share's URL on the system clipboard as plain text labelled "url" and reports
 * Platform.COPY_URL with its own code to the listener.
 */
package moncity.umengcenter.share.platform;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.PosterShareInfo;
import moncity.umengcenter.share.ShareListener;

/**
 * Copies the link to the clipboard.
 */
public class CopyUrlPlatform implements PlatformHandler {

    @Override
    public void share(Context context, PosterShareInfo shareInfo, ShareListener listener) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null && shareInfo.getUrl() != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("url", shareInfo.getUrl()));
        }
        // Reached whether or not a copy happened: a missing clipboard service or a null URL skips
        // the copy but still reports here.
        if (listener != null) {
            listener.onShareResult(Platform.COPY_URL.getCode(), Platform.COPY_URL);
        }
    }
}

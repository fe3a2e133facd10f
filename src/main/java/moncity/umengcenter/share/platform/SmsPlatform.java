/*
 * Builds the SMS body from the content and the URL, opens the SMS composer with it, and reports
 * Platform.SMS with its code only when the composer could be started.
 */
package moncity.umengcenter.share.platform;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.PosterShareInfo;
import moncity.umengcenter.share.ShareListener;

/**
 * Opens the SMS app with the content and the link.
 */
public class SmsPlatform implements PlatformHandler {

    @Override
    public void share(Context context, PosterShareInfo shareInfo, ShareListener listener) {
        // Content and URL are joined with nothing between them, and a null part counts as empty,
        // so a share with both null gives an empty body.
        String body = (shareInfo.getContent() == null ? "" : shareInfo.getContent())
                + (shareInfo.getUrl() == null ? "" : shareInfo.getUrl());
        // The smsto: URI carries no number, so the user picks the recipient.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", body);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no app able to handle the intent, this returns early and the listener is never
            // called.
            return;
        }
        if (listener != null) {
            listener.onShareResult(Platform.SMS.getCode(), Platform.SMS);
        }
    }
}

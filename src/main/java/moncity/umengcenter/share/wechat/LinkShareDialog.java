/*
 * Hands everything to the ShareManager singleton and offers WEIXIN, WEIXIN_CIRCLE and COPY_URL in
 * that order. The fourth argument is passed as null and the listener is forwarded unchanged.
 */
package moncity.umengcenter.share.wechat;

import android.content.Context;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareContent;
import moncity.umengcenter.share.ShareListener;
import moncity.umengcenter.share.ShareManager;

/**
 * Offers a link to a WeChat chat, WeChat Moments or the clipboard.
 */
public class LinkShareDialog {

    public void show(Context context, ShareContent content, ShareListener listener) {
        ShareManager.getInstance().share(context, content,
                new Platform[]{Platform.WEIXIN, Platform.WEIXIN_CIRCLE, Platform.COPY_URL}, null, listener);
    }
}

/*
 * Sends a poster to a WeChat chat through WechatSender, always as Platform.WEIXIN. It uses the
 * in-memory bitmap when one is present and otherwise passes the poster URL as the image path.
 */
package moncity.umengcenter.share.action;

import android.app.Activity;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.PosterShareInfo;
import moncity.umengcenter.share.ShareListener;
import moncity.umengcenter.share.wechat.WechatSender;

/**
 * Shares the share's poster picture (its bitmap, else the picture file at its poster URL) to a
 * WeChat chat.
 */
public class PosterShareAction {

    public void share(Activity activity, PosterShareInfo shareInfo, ShareListener listener) {
        // A set bitmap wins even when a poster URL is also set. With neither set, a null path is
        // passed on.
        if (shareInfo.getBitmap() != null) {
            WechatSender.shareBitmap(activity, shareInfo.getBitmap(), Platform.WEIXIN, listener);
        } else {
            WechatSender.shareImage(activity, shareInfo.getPosterUrl(), Platform.WEIXIN, listener);
        }
    }
}

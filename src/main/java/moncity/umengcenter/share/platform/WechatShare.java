/*
 * Fixed to Platform.WEIXIN for WechatSender.share, which sends a mini program when the params
 * carry a user name and otherwise a picture, text or web page; several empty subclasses reuse it.
 */
package moncity.umengcenter.share.platform;

import android.content.Context;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.PosterShareInfo;
import moncity.umengcenter.share.ShareListener;
import moncity.umengcenter.share.wechat.WechatSender;

/**
 * Shares to a WeChat chat (as a mini program when the share names one).
 */
public class WechatShare implements PlatformHandler {
    @Override
    public void share(Context context, PosterShareInfo shareInfo, ShareListener listener) {
        WechatSender.share(context, shareInfo, Platform.WEIXIN, listener);
    }
}

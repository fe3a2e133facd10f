/*
 * Covers both WeChat targets in one class: the constructor flag fixes the Platform, and share()
 * leaves the choice of mini program, picture, text or web page to WechatSender.share. Only the
 * chat flag can lead to a mini program.
 */
package moncity.umengcenter.share.platform;

import android.content.Context;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.PosterShareInfo;
import moncity.umengcenter.share.ShareListener;
import moncity.umengcenter.share.wechat.WechatSender;

/**
 * Shares to WeChat: to a chat when built with {@code true}, else to Moments.
 */
public class SharePlatform implements PlatformHandler {
    private final Platform platform;

    public SharePlatform(boolean toChat) {
        platform = toChat ? Platform.WEIXIN : Platform.WEIXIN_CIRCLE;
    }

    @Override
    public void share(Context context, PosterShareInfo shareInfo, ShareListener listener) {
        WechatSender.share(context, shareInfo, platform, listener);
    }
}

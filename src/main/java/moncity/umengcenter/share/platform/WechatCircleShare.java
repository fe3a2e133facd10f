/*
 * Fixed to Platform.WEIXIN_CIRCLE, so WechatSender.share sends to Moments and never takes the mini
 * program path, which it allows only for WEIXIN; the Moments subclasses inherit this unchanged.
 */
package moncity.umengcenter.share.platform;

import android.content.Context;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.PosterShareInfo;
import moncity.umengcenter.share.ShareListener;
import moncity.umengcenter.share.wechat.WechatSender;

/**
 * Shares to WeChat Moments.
 */
public class WechatCircleShare implements PlatformHandler {
    @Override
    public void share(Context context, PosterShareInfo shareInfo, ShareListener listener) {
        WechatSender.share(context, shareInfo, Platform.WEIXIN_CIRCLE, listener);
    }
}

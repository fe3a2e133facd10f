/*
 * Calls WechatSender.shareMiniProgram directly and skips the checks in WechatSender.share, so
 * getMiniProgramParams() must be non-null before this runs, and the result is always reported as
 * Platform.WEIXIN.
 */
package moncity.umengcenter.share.handler;

import android.content.Context;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.PosterShareInfo;
import moncity.umengcenter.share.ShareListener;
import moncity.umengcenter.share.wechat.WechatSender;

/**
 * Shares the mini program named in the share to a WeChat chat.
 */
public class MiniProgramShareHandler {

    public void share(Context context, PosterShareInfo shareInfo, ShareListener listener) {
        WechatSender.shareMiniProgram(context, shareInfo, listener);
    }
}

/*
 * Takes the same path as LinkShareHandler, always a web page to a chat, and bypasses the choice
 * between mini program, picture, text and web page that WechatSender.share makes.
 */
package moncity.umengcenter.share.impl;

import android.content.Context;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.PosterShareInfo;
import moncity.umengcenter.share.ShareListener;
import moncity.umengcenter.share.wechat.WechatSender;

/**
 * Shares the link as a web page to a WeChat chat.
 */
public class WebPageShare {

    public void share(Context context, PosterShareInfo shareInfo, ShareListener listener) {
        WechatSender.shareWebPage(context, shareInfo, Platform.WEIXIN, listener);
    }
}

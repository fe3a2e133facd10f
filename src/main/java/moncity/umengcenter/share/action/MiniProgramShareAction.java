/*
 * Passes the whole share info and the listener to WechatSender.shareMiniProgram, which takes the
 * mini-program details from it. The action keeps no state, so one instance can serve many shares.
 */
package moncity.umengcenter.share.action;

import android.app.Activity;

import moncity.umengcenter.share.PosterShareInfo;
import moncity.umengcenter.share.ShareListener;
import moncity.umengcenter.share.wechat.WechatSender;

/**
 * Shares the mini program named in the share to a WeChat chat.
 */
public class MiniProgramShareAction {

    public void share(Activity activity, PosterShareInfo shareInfo, ShareListener listener) {
        WechatSender.shareMiniProgram(activity, shareInfo, listener);
    }
}

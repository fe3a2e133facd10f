package moncity.umengcenter.share.wechat;

import moncity.umengcenter.share.platform.WechatShare;

/**
 * Shares to a WeChat chat.
 */
public class WechatFriendShare extends WechatShare {
}

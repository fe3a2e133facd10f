package moncity.umengcenter.share.platform;

/**
 * Shares to a WeChat chat (the same as {@link WechatShare}).
 */
public class WechatFriendSharer extends WechatShare {
}

package moncity.umengcenter.share.platform;

/**
 * Shares to WeChat Moments (the same as {@link WechatCircleShare}).
 */
public class WechatMomentsSharer extends WechatCircleShare {
}

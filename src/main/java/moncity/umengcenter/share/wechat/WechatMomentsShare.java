package moncity.umengcenter.share.wechat;

import moncity.umengcenter.share.platform.WechatCircleShare;

/**
 * Shares to WeChat Moments.
 */
public class WechatMomentsShare extends WechatCircleShare {
}

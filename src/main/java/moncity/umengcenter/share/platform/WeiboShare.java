/*
 * Binds AppSendPlatform to Platform.SINA and the Weibo app's package, and overrides nothing else.
 */
package moncity.umengcenter.share.platform;

import moncity.umengcenter.share.Platform;

/**
 * Shares the title and link to Weibo.
 */
public class WeiboShare extends AppSendPlatform {
    public WeiboShare() {
        super(Platform.SINA, "com.sina.weibo");
    }
}

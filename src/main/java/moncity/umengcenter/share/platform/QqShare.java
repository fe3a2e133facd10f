/*
 * Binds AppSendPlatform to Platform.QQ and the QQ app's package, and inherits everything else.
 */
package moncity.umengcenter.share.platform;

import moncity.umengcenter.share.Platform;

/**
 * Shares the title and link to QQ.
 */
public class QqShare extends AppSendPlatform {
    public QqShare() {
        super(Platform.QQ, "com.tencent.mobileqq");
    }
}

/*
 * Declares three checks that a share config answers for the messaging apps. ShareConfig implements
 * them with its stored flags.
 */
package moncity.umengcenter.share;

/**
 * Which messaging apps a share may use.
 */
public abstract class ShareInstance {

    public abstract boolean isWechatInstalled();

    public abstract boolean isQqInstalled();

    public abstract boolean isWeiboInstalled();
}

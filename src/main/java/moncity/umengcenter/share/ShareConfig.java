/*
 * Stores one flag each for WeChat, QQ and Weibo, plus the current ShareModeListener.
 * SharePlatformProvider reads the flags through the isXxxConfigured getters to decide which
 * messaging platforms to offer. ShareManager installs the listener before it calls a ShareHandler.
 * The ShareInstance install checks return these same flags, so they report what the app set, not
 * what is on the device.
 */
package moncity.umengcenter.share;

/**
 * Share settings: which messaging platforms have keys configured, and, for a share that needs the
 * user to pick how to share, the listener that hears the pick.
 */
public class ShareConfig extends ShareInstance {

    /** How to share: as a picture (at {@code imagePath}) or normally. */
    public interface ShareModeListener {
        void onShareModeSelected(boolean asPicture, String imagePath);
    }

    private boolean wechatEnabled;
    private boolean qqEnabled;
    private boolean weiboEnabled;
    private ShareModeListener shareModeListener;

    public void setWechatEnabled(boolean enabled) {
        wechatEnabled = enabled;
    }

    public void setQqEnabled(boolean enabled) {
        qqEnabled = enabled;
    }

    public void setWeiboEnabled(boolean enabled) {
        weiboEnabled = enabled;
    }

    public boolean isWechatConfigured() {
        return wechatEnabled;
    }

    public boolean isQqConfigured() {
        return qqEnabled;
    }

    public boolean isWeiboConfigured() {
        return weiboEnabled;
    }

    @Override
    public boolean isWechatInstalled() {
        return wechatEnabled;
    }

    @Override
    public boolean isQqInstalled() {
        return qqEnabled;
    }

    @Override
    public boolean isWeiboInstalled() {
        return weiboEnabled;
    }

    public ShareModeListener getShareModeListener() {
        return shareModeListener;
    }

    /**
     * Overwrites any earlier listener. ShareManager sets a new one for each social share.
     */
    public void setShareModeListener(ShareModeListener listener) {
        shareModeListener = listener;
    }
}

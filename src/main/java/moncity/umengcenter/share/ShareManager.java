/*
 * A single shared instance maps each Platform to the PlatformHandler that carries out shares to
 * it; the private constructor fills the map. The share that takes a platform list shows a board
 * and sends the tapped platform to the single-platform share. If the info carries a ShareHandler
 * and the platform is social, the share is deferred: a mode listener goes on the share config and
 * the handler is asked first. A picture-mode answer for WeChat or WeChat circle goes straight to
 * WechatSender; every other answer goes to perform, which looks up the platform's handler.
 */
package moncity.umengcenter.share;

import android.content.Context;

import java.util.EnumMap;
import java.util.Map;

import moncity.umengcenter.share.callback.ShareCallback;
import moncity.umengcenter.share.dialog.ShareDialog;
import moncity.umengcenter.share.platform.AppSendPlatform;
import moncity.umengcenter.share.platform.CopyUrlPlatform;
import moncity.umengcenter.share.platform.LocalPlatform;
import moncity.umengcenter.share.platform.PlatformHandler;
import moncity.umengcenter.share.platform.QqShare;
import moncity.umengcenter.share.platform.SmsPlatform;
import moncity.umengcenter.share.platform.WechatCircleShare;
import moncity.umengcenter.share.platform.WechatShare;
import moncity.umengcenter.share.platform.WeiboShare;
import moncity.umengcenter.share.wechat.WechatSender;

/**
 * Runs a share: the board offers the platforms, and the handler of the one tapped does the share.
 * A share with a {@link ShareHandler} first lets it ask how to share (as a picture or normally).
 */
public class ShareManager {

    private static final ShareManager INSTANCE = new ShareManager();
    /**
     * Holds one handler per platform key, so a later put for the same platform replaces the
     * earlier handler.
     */
    private final Map<Platform, PlatformHandler> platformHandlers = new EnumMap<>(Platform.class);

    private ShareManager() {
        platformHandlers.put(Platform.WEIXIN, new WechatShare());
        platformHandlers.put(Platform.WEIXIN_CIRCLE, new WechatCircleShare());
        platformHandlers.put(Platform.QQ, new QqShare());
        platformHandlers.put(Platform.QZONE, new AppSendPlatform(Platform.QZONE, "com.qzone"));
        platformHandlers.put(Platform.SINA, new WeiboShare());
        platformHandlers.put(Platform.COPY_URL, new CopyUrlPlatform());
        platformHandlers.put(Platform.SMS, new SmsPlatform());
        platformHandlers.put(Platform.QRCODE, new LocalPlatform(Platform.QRCODE));
        platformHandlers.put(Platform.QR_POSTER, new LocalPlatform(Platform.QR_POSTER));
        platformHandlers.put(Platform.QR_K_POSTER, new LocalPlatform(Platform.QR_K_POSTER));
    }

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    /** Sets the WeChat app id the WeChat shares use. */
    public void init(Context context, String wechatAppId) {
        WechatSender.init(wechatAppId);
    }

    /** The handler of each platform; replacing one changes how later shares go. */
    public Map<Platform, PlatformHandler> getPlatformHandlers() {
        // Returns the live map rather than a copy, so a put here changes the handler that perform
        // finds.
        return platformHandlers;
    }

    /** Offers the platforms on the board (the default board when null) and shares to the one tapped. */
    public void share(final Context context, final PosterShareInfo info, Platform[] platforms, ShareCallback board,
                      final ShareListener listener) {
        // A null board falls back to a new ShareDialog on each call.
        ShareCallback shown = board != null ? board : new ShareDialog(context);
        shown.showPlatforms(context, platforms, new ShareCallback.OnPlatformSelectedListener() {
            @Override
            public void onPlatformSelected(Platform platform) {
                share(context, platform, info, listener);
            }
        });
    }

    /** Shares straight to one platform. */
    public void share(final Context context, final Platform platform, final PosterShareInfo info, final ShareListener listener) {
        ShareHandler handler = info.getShareHandler();
        // Without a ShareHandler, or for a platform that is not social, the share goes straight to
        // perform.
        if (handler != null && platform.isSocial()) {
            // The listener is set before handler.onShare, so an answer given during that call is
            // still received.
            info.getShareConfig().setShareModeListener(new ShareConfig.ShareModeListener() {
                @Override
                public void onShareModeSelected(boolean asPicture, String imagePath) {
                    // Picture mode is honoured only for the two WeChat platforms; QQ with
                    // asPicture true still goes through perform.
                    if (asPicture && (platform == Platform.WEIXIN || platform == Platform.WEIXIN_CIRCLE)) {
                        WechatSender.shareImage(context, imagePath, platform, listener);
                    } else {
                        perform(context, platform, info, listener);
                    }
                }
            });
            handler.onShare(platform);
            // Returning here keeps perform from also running now; it runs only once a mode is
            // chosen.
            return;
        }
        perform(context, platform, info, listener);
    }

    private void perform(Context context, Platform platform, PosterShareInfo info, ShareListener listener) {
        PlatformHandler handler = platformHandlers.get(platform);
        // A platform with no handler reports RESULT_FAILURE to the listener; with a null listener
        // nothing happens at all.
        if (handler != null) {
            handler.share(context, info, listener);
        } else if (listener != null) {
            listener.onShareResult(ShareListener.RESULT_FAILURE, platform);
        }
    }
}

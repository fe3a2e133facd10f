/*
 * Builds each board's platform array by starting from the messaging platforms that the ShareConfig
 * flags allow and then appending that screen's in-app platforms. Null entries are dropped, so
 * optional entries can be passed as conditional expressions. A null config yields no messaging
 * platforms, only the in-app ones. Several methods take a mini-program user name or a URL only to
 * decide whether a poster entry appears.
 */
package moncity.umengcenter.share;

import java.util.ArrayList;
import java.util.List;

/**
 * Which platforms each kind of share offers. Every list starts with the messaging platforms whose
 * keys are configured (WeChat chat and Moments, QQ and QZone, Weibo), followed by the app's own
 * ones for that kind.
 */
public final class SharePlatformProvider {

    private SharePlatformProvider() {
    }

    /**
     * Adds WeChat and QQ platforms in pairs and Weibo singly, so with all three flags on the order
     * is WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA.
     */
    private static List<Platform> social(ShareConfig config) {
        List<Platform> list = new ArrayList<>();
        if (config != null && config.isWechatConfigured()) {
            list.add(Platform.WEIXIN);
            list.add(Platform.WEIXIN_CIRCLE);
        }
        if (config != null && config.isQqConfigured()) {
            list.add(Platform.QQ);
            list.add(Platform.QZONE);
        }
        if (config != null && config.isWeiboConfigured()) {
            list.add(Platform.SINA);
        }
        return list;
    }

    /**
     * Returns a fresh array on every call. Example: getCouponPlatforms with only QQ configured
     * gives QQ, QZONE, COPY_URL, SMS; with a null config it gives COPY_URL, SMS.
     */
    private static Platform[] of(ShareConfig config, Platform... own) {
        List<Platform> list = social(config);
        for (Platform platform : own) {
            // Skipping null is how the conditional callers leave out an optional platform.
            if (platform != null) {
                list.add(platform);
            }
        }
        return list.toArray(new Platform[0]);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static Platform[] getCouponPlatforms(ShareConfig config) {
        return of(config, Platform.COPY_URL, Platform.SMS);
    }

    public static Platform[] getEmployeeCardPlatforms(ShareConfig config) {
        return of(config, Platform.QRCODE, Platform.COPY_URL, Platform.SMS);
    }

    public static Platform[] getGoodsCardPlatforms(ShareConfig config) {
        return of(config, Platform.QRCODE, Platform.COPY_URL, Platform.SMS);
    }

    /** A composed poster is a picture: messaging platforms only. */
    public static Platform[] getComposePosterPlatforms(ShareConfig config) {
        // With no flags set this returns an empty array, so the board has nothing to show.
        return of(config);
    }

    public static Platform[] getShopCardPlatforms(ShareConfig config) {
        return of(config, Platform.QRCODE, Platform.COPY_URL, Platform.SMS);
    }

    public static Platform[] getSignUpPlatforms(ShareConfig config) {
        return of(config, Platform.COPY_URL);
    }

    public static Platform[] getAddDeedPlatforms(ShareConfig config) {
        return of(config, Platform.COPY_URL);
    }

    /** With a mini program the poster is the mini-program poster. */
    public static Platform[] getUploadPosterPlatforms(String miniProgramUserName, ShareConfig config) {
        // Example: a null or empty user name gives QR_POSTER (code 8), while any non-empty name
        // gives QR_K_POSTER (code 9).
        return of(config, isEmpty(miniProgramUserName) ? Platform.QR_POSTER : Platform.QR_K_POSTER);
    }

    public static Platform[] getDailySignPosterPlatforms(ShareConfig config) {
        return of(config, Platform.QR_POSTER);
    }

    public static Platform[] getAppraisePlatforms(ShareConfig config) {
        return of(config, Platform.COPY_URL);
    }

    public static Platform[] getQrPosterPlatforms(String miniProgramUserName, ShareConfig config) {
        return of(config, Platform.QR_POSTER, Platform.QRCODE, Platform.COPY_URL, Platform.SMS);
    }

    /**
     * A share of a page that may have a QR picture: the link, and the poster when there is a
     * picture (its callers make the poster, code 8, and no mini-program poster).
     */
    public static Platform[] getPlatformsByUrls(String miniProgramUserName, String qrCodeUrl, ShareConfig config) {
        // Example: an empty qrCodeUrl gives the messaging platforms plus COPY_URL, and a non-empty
        // one adds QR_POSTER after COPY_URL.
        return of(config, Platform.COPY_URL, isEmpty(qrCodeUrl) ? null : Platform.QR_POSTER);
    }

    /**
     * A shop share: the link, and the mini-program poster (code 9) when there is a mini program (its callers make
     * that poster, and no other).
     */
    public static Platform[] getPlatformsByTitle(String miniProgramUserName, String posterUrl, ShareConfig config) {
        // Example: with WeChat configured and a non-empty user name, the result is WEIXIN,
        // WEIXIN_CIRCLE, COPY_URL, QR_K_POSTER.
        return of(config, Platform.COPY_URL, isEmpty(miniProgramUserName) ? null : Platform.QR_K_POSTER);
    }

    public static Platform[] getPlatformsByKeys(String miniProgramUserName, String qrCodeUrl, ShareConfig config) {
        // Gives the same list as getPlatformsByUrls for the same arguments.
        return getPlatformsByUrls(miniProgramUserName, qrCodeUrl, config);
    }
}

/*
 * Picks which share platforms a screen may offer. One ShareConfig is built lazily on first use,
 * with WeChat, QQ and Weibo switched on only when the shop is bound and that platform's AppConfig
 * keys are set. Every lookup then passes this config to SharePlatformProvider. getPlatformsByCode
 * maps a numeric share code to a provider method and drops the plain QRCODE entry when a QR poster
 * entry is also offered.
 */
package app.valrelin.nav;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.valrelin.core.AppConfig;
import com.sylarix.androidframe.utils.log.DebugSwitch;
import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareConfig;
import moncity.umengcenter.share.SharePlatformProvider;

/**
 * 封装友盟分享平台配置，提供常用分享平台
 */
public final class SharePlatforms {

    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WECHAT_APP_KEY = "YOUR_WECHAT_APP_SECRET";

    private static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    private static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";

    /**
     * Cached once created and never rebuilt, so later changes to AppConfig keys or shop binding do
     * not alter which platforms are enabled.
     */
    private static ShareConfig shareInstance;

    public static ShareConfig getShareInstance() {
        if(shareInstance == null){
            shareInstance = new ShareConfig();

            // Without a shop binding the three setters are skipped, leaving the enabled states at
            // ShareConfig's own defaults.
            if(AppConfig.hasShopBinding()){
                shareInstance.setWechatEnabled(isWechatConfigured());
                shareInstance.setQqEnabled(isQqConfigured());
                shareInstance.setWeiboEnabled(isWeiboConfigured());
            }
        }

        return shareInstance;
    }

    // 已配置且不是默认值时才启用对应平台
    private static boolean isWechatConfigured(){
        // Requires both values non-empty, weChatSecret different from WECHAT_APP_KEY and
        // weChatAppKey different from WECHAT_APP_ID.
        return !TextUtils.isEmpty(AppConfig.weChatAppKey) && !TextUtils.isEmpty(AppConfig.weChatSecret)
                && !WECHAT_APP_KEY.equals(AppConfig.weChatSecret)
                && !WECHAT_APP_ID.equals(AppConfig.weChatAppKey);
    }

    private static boolean isQqConfigured(){
        return !TextUtils.isEmpty(AppConfig.qqAppKey) && !TextUtils.isEmpty(AppConfig.qzAppId)
                && !QQ_APP_KEY.equals(AppConfig.qqAppKey)
                && !QQ_APP_ID.equals(AppConfig.qzAppId);
    }

    private static boolean isWeiboConfigured(){
        // Weibo needs only one key, which must be non-empty and not equal to WEIBO_APP_KEY.
        return !TextUtils.isEmpty(AppConfig.xlAppKey) && !WEIBO_APP_KEY.equals(AppConfig.xlAppKey);
    }

    /**
     * 根据分享code获取支持的平台
     */
    public static Platform[] getPlatformsByCode(int shareCode,String gid) {

        Platform[] platforms;
        // Called for its side effect, so the shareInstance field is set before the switch reads it
        // directly.
        getShareInstance();

        // Handles codes 0 to 9 and 17; gid is passed on only for codes 6 and 9.
        switch (shareCode) {
            case 17:
                platforms = SharePlatformProvider.getCouponPlatforms(shareInstance);
                break;
            case 0:
                platforms = SharePlatformProvider.getEmployeeCardPlatforms(shareInstance);
                break;
            case 1:
                platforms = SharePlatformProvider.getGoodsCardPlatforms(shareInstance);
                break;
            case 2:
                platforms = SharePlatformProvider.getComposePosterPlatforms(shareInstance);
                break;
            case 3:
                platforms = SharePlatformProvider.getShopCardPlatforms(shareInstance);
                break;
            case 4:
                platforms = SharePlatformProvider.getSignUpPlatforms(shareInstance);
                break;
            case 5:
                platforms = SharePlatformProvider.getAddDeedPlatforms(shareInstance);
                break;
            case 6:
                platforms = SharePlatformProvider.getUploadPosterPlatforms(gid, shareInstance);
                break;
            case 7:
                platforms = SharePlatformProvider.getDailySignPosterPlatforms(shareInstance);
                break;
            case 8:
                platforms = SharePlatformProvider.getAppraisePlatforms(shareInstance);
                break;
            case 9:
                platforms = SharePlatformProvider.getQrPosterPlatforms(gid, shareInstance);
                break;
            default:
                DebugSwitch.log(new Object[]{String.format(Locale.getDefault(),"传入了非法code=%d",shareCode)});
                // An unknown code is logged and yields an empty array, not null, so callers can
                // still check its length.
                platforms = new Platform[0];
                break;
        }
        // A single-entry array cannot hold both QR kinds, so only arrays of two or more are
        // checked.
        if(platforms.length > 1){
            List<Platform> originalPf = new ArrayList<>(Arrays.asList(platforms));
            if((originalPf.contains(Platform.QR_POSTER)|| originalPf.contains(Platform.QR_K_POSTER))
                    && originalPf.contains(Platform.QRCODE)){
                //只保留其中一种二维码分享
                originalPf.remove(Platform.QRCODE);

                // The list is copied back into a new array in its original order; for example [A,
                // QRCODE, QR_POSTER] becomes [A, QR_POSTER].
                platforms = new Platform[originalPf.size()];
                int length = originalPf.size();
                for(int i=0;i<length;i++){
                    platforms[i] = originalPf.get(i);
                }
            }
        }

        return platforms;
    }

    public static Platform[] getPlatformsByCodeDefault(int shareCode){
        // Passes "" as gid, which only codes 6 and 9 use.
        return getPlatformsByCode(shareCode,"");
    }

    public static Platform[] getPlatformsByUrls(String from,String files){
        getShareInstance();
        // Like the other lookups below, ensures the config exists and then hands it to
        // SharePlatformProvider with the caller's arguments.
        return SharePlatformProvider.getPlatformsByUrls(from,files,shareInstance);
    }

    public static Platform[] getPlatformsByTitle(String title,String pids){
        getShareInstance();
        return SharePlatformProvider.getPlatformsByTitle(title,pids,shareInstance);
    }

    public static Platform[] getPlatformsByKeys(String keys,String pids){
        getShareInstance();
        return SharePlatformProvider.getPlatformsByKeys(keys,pids,shareInstance);
    }
}

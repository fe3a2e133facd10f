/*
 * Looks up third-party keys and a few build settings by fixed names through ConfigUtils, using
 * App.getInstance() as the context. Each getter performs a fresh lookup. AppConfig copies several
 * of them into static final fields when it loads, so those copies do not follow later lookups.
 */
package app.valrelin.core;

import com.sylarix.androidframe.utils.ConfigUtils;

public class AppKeys {

    /**
     * These are the exact names searched in the config. Changing one changes which entry is read,
     * and the value is returned without any check or default.
     */
    private static final String WECHAT_APPKEY_KEY = "WEICHAT_APPKEY";
    private static final String WECHAT_SECRET_KEY = "WEICHAT_SECRET";
    private static final String QQ_APPKEY_KEY = "QQ_APPKEY";
    private static final String QZ_APPID_KEY = "QZ_APPID";
    private static final String XL_APPKEY_KEY = "XL_APPKEY";
    private static final String XL_SECRET_KEY = "XL_SECRET";

    private static final String OPEN_GUIDE_IMAGE_NUM_KEY = "OPEN_GUIDE_IMAGE_NUM";

    private static final String ALIAS_TYPE_KEY = "ALIAS_TYPE";

    /**
     * @return the wechatAppKey
     */
    public static String getWeChatAppKey() {
        return ConfigUtils.getValue(App.getInstance(), WECHAT_APPKEY_KEY);
    }

    /**
     * @return the wechatSecret
     */
    public static String getWeChatSecret() {
        return ConfigUtils.getValue(App.getInstance(), WECHAT_SECRET_KEY);
    }

    /**
     * @return the qqAppKey
     */
    public static String getQqAppKey() {
        return ConfigUtils.getValue(App.getInstance(), QQ_APPKEY_KEY);
    }

    /**
     * @return the qzAppId
     */
    public static String getQzAppId() {
        return ConfigUtils.getValue(App.getInstance(), QZ_APPID_KEY);
    }

    /**
     * @return the xlAppKey
     */
    public static String getXlAppKey() {
        return ConfigUtils.getValue(App.getInstance(), XL_APPKEY_KEY);
    }

    /**
     * @return the xlSecret
     */
    public static String getXlSecret() {
        return ConfigUtils.getValue(App.getInstance(), XL_SECRET_KEY);
    }

    /**
     * @return the guideImageNum
     */
    public static String getOpenGuideImageNum() {
        // The number comes back as text, so a caller that needs a count must parse it.
        return ConfigUtils.getValue(App.getInstance(), OPEN_GUIDE_IMAGE_NUM_KEY);
    }

    /**
     * @return the aliasType
     */
    public static String getAliasType() {
        return ConfigUtils.getValue(App.getInstance(), ALIAS_TYPE_KEY);
    }

}

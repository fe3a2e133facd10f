/*
 * Holds the app's process-wide settings as static members: server base addresses, social-login
 * keys, the cached logged-in guider, and many flags kept in shared preferences through
 * PreferencesUtils. Web and logo URLs all derive from getH5Url. It prefers a stored H5 URL and
 * otherwise falls back to mobileUrl, which applyServerSettings can override. The guider lives in
 * the static field guider: hasValidGuider refreshes it from the LitePal table or, failing that,
 * from the raw customerinfo table, and getGuider fills it lazily so callers never receive null.
 * Nearly every accessor goes through App.getInstance(), so the application object must exist
 * before they are used.
 */
package app.valrelin.core;

import android.content.Context;
import android.database.Cursor;

import app.valrelin.R;
import app.valrelin.model.javabean.homepage.GuiderDetailInfoBean;
import app.valrelin.model.javabean.login.GuiderBean;
import app.valrelin.nav.AppConstants;
import app.valrelin.sdk.rongyun.RongCloudManager;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.prefs.PreferencesUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.ConfigUtils;
import com.sylarix.androidframe.utils.json.JsonUtils;

import org.litepal.crud.DataSupport;

public class AppConfig {

    /**
     * Defaults for the three server addresses. They are plain static fields, so
     * applyServerSettings replaces them in place, and code that reads them before that call sees
     * these values.
     */
    public static String shopSupportUrl = "http://shopsupport.vendor.example/shopSupport";

    public static String mobileUrl = "http://m.vendor.example";

    public static String liveServerUrl = "http://liveserver.vendor.example/live/";

    /**
     * Takes the server addresses from the settings (config key or system property of the same
     * name, see ConfigUtils); an address that is not set keeps the one above.
     */
    public static void applyServerSettings(Context context) {
        shopSupportUrl = setting(context, ConfigUtils.SHOP_SUPPORT_URL, shopSupportUrl);
        liveServerUrl = setting(context, ConfigUtils.LIVE_SERVER_URL, liveServerUrl);
        // mobileUrl only matters to getH5Url while no H5 URL has been stored. Once setH5Url has
        // stored one, changing mobileUrl here has no visible effect on the derived URLs.
        mobileUrl = setting(context, ConfigUtils.MOBILE_URL, mobileUrl);
    }

    private static String setting(Context context, String key, String defaultValue) {
        String value = ConfigUtils.getValue(context, key);
        return StringUtils.isEmpty(value) ? defaultValue : value;
    }

    //如果没有头像用这个
    public static String noAvatarDemoUrl = "https://common.cdn.example/h5/noAvatarDemo.png";

    //读取服务器url
    private static final String H5_URL_KEY = "ldy_h5_url";

    public static void setH5Url(String h5Url) {
        // Empty input is ignored, so a blank value never erases a previously stored URL; the old
        // one stays in preferences.
        if (!StringUtils.isEmpty(h5Url)){

            PreferencesUtils.putString(App.getInstance(),H5_URL_KEY,h5Url);
        }
    }

    public static String getH5Url(){

      // Trace: with nothing stored this returns mobileUrl, either the default or the value set by
      // applyServerSettings. After setH5Url with a non-empty text, every later call returns that
      // stored text, also after a restart, since it lives in preferences.
      return PreferencesUtils.getString(App.getInstance(),H5_URL_KEY,mobileUrl);
    }

    /**
     * getBaseUrl, getWebBaseUrl and getH5BaseUrl all return the same value, so switching a caller
     * between them changes nothing.
     */
    public static String getBaseUrl() {
        return getH5Url();
    }

    public static String getWebBaseUrl() {
        return getH5Url();
    }

    public static String getH5BaseUrl() {
        return getH5Url();
    }

    public static final String VALRELIN_DIR = "/VALRELIN";

    public static boolean flag = false;

    /**
     * These keys are read only once, when AppConfig is first loaded, through AppKeys and
     * App.getInstance(). A later change to the config is not seen by these fields within the same
     * process.
     */
    public static final String weChatAppKey = AppKeys.getWeChatAppKey() ;
    public static final String weChatSecret = AppKeys.getWeChatSecret() ;

    public static final String qqAppKey = AppKeys.getQqAppKey() ;
    public static final String qzAppId = AppKeys.getQzAppId() ;

    public static final String xlAppKey = AppKeys.getXlAppKey();
    public static final String xlSecret = AppKeys.getXlSecret() ;

    /**
     * 应用版本
     */
    public static String getAppVersion() {
        return "5.3.00";
    }

    /**
     * Shared cache of the current guider. hasValidGuider overwrites it, possibly with null, and
     * getGuider replaces null with an empty bean. A reader may therefore see a loaded guider, a
     * blank one or, between those steps, null.
     */
    public static GuiderBean guider = null;

    /**
     * The logged-in guider's identity, read from {@link #getGuider()}.
     */
    public static class UserSession {

        /**
         * Each call goes through getGuider, so with no stored guider these return the fields of a
         * fresh GuiderBean instead of throwing on a null guider.
         */
        public static int getGuiderId() {
            return getGuider().getGuiderId();
        }

        public static String getMobile() {
            return getGuider().getMobile();
        }

        public static String getGuiderRealName() {
            return getGuider().getGuiderRealName();
        }

        public static String getGuiderNick() {
            return getGuider().getGuiderNick();
        }

        public static String getBusinessName() {
            return getGuider().getBusinessName();
        }
    }



    public static String getGuideLogoUrl() { //导购app的logo

        // The path is appended directly to the H5 URL, so the stored base should have no trailing
        // slash; a base ending in "/" yields a double slash.
        return getH5Url() + "/resources/images/logoGuide_144.png";
    }

    public static String getLogoUrl() { //普通app的logo

        return getH5Url() + "/resources/images/logo_144.png";
    }

    public static String getAppLogoUrl() {

        String appLogoUrl = "";
        // needsGuiderSetup already reloads the guider through hasValidGuider. When setup is still
        // needed, this second call reloads it again before the logo is chosen.
        if (AppConfig.needsGuiderSetup(App.getInstance())) {

            hasValidGuider();
        }

        // Trace: no business id configured gives the guide logo built from the H5 URL. A
        // configured id with a loaded guider gives guider.getAppLogo(). A configured id with
        // guider still null leaves the empty string.
        if (StringUtils.isEmpty(AppConfig.getBusinessId())) {

            appLogoUrl = AppConfig.getGuideLogoUrl();
        } else if (guider != null) {

            appLogoUrl = guider.getAppLogo();
        }

        return appLogoUrl;
    }



    public static boolean hasValidGuider() {

        // Overwrites the shared cache on every call, including with null when the LitePal table is
        // empty, before the raw table is tried.
        AppConfig.guider = DataSupport.findFirst(GuiderBean.class);

        if (guider == null) {

            loadGuiderFromDb();
        }

        // A guider counts only with a positive id. An empty bean, or a row whose guiderId is 0,
        // reports false even though guider is non-null.
        return guider != null && guider.getGuiderId() > 0;
    }

    private static void loadGuiderFromDb() {
        // Reads a single row, the one with the smallest userid, from the table named customerinfo,
        // the table MiniShopDbHelper creates as CustomerInfo. SQLite matches table names without
        // regard to case.
        String sql = " select * from customerinfo order by userid limit 0,1 ";
        Cursor cursor = DatabaseManager.getInstance(App.getInstance()).getDatabase().rawQuery(sql, null);
        // With no row the loop body never runs and guider stays null. With a row each column is
        // copied by its exact name, so renaming a column in the schema requires the same rename
        // here; for example bussinessInfo feeds setBusinessInfo.
        while (cursor.moveToNext()) {
            guider = new GuiderBean();
            guider.setUserId(cursor.getInt(cursor.getColumnIndex("userid")));
            guider.setShopId(cursor.getString(cursor.getColumnIndex("shopid")));
            guider.setUserNick(cursor.getString(cursor.getColumnIndex("usernick")));
            guider.setTopUserId(cursor.getString(cursor.getColumnIndex("topuserid")));
            guider.setName(cursor.getString(cursor.getColumnIndex("name")));
            guider.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
            guider.setGender(cursor.getString(cursor.getColumnIndex("gender")));
            guider.setRefreshToken(cursor.getString(cursor.getColumnIndex("refreshtoken")));
            guider.setAccessToken(cursor.getString(cursor.getColumnIndex("accesstoken")));
            guider.setBusinessId(cursor.getString(cursor.getColumnIndex("businessid")));
            guider.setCode(cursor.getString(cursor.getColumnIndex("code")));
            guider.setSession(cursor.getString(cursor.getColumnIndex("session")));
            guider.setLogourl(cursor.getString(cursor.getColumnIndex("logourl")));
            guider.setAuthenticated(cursor.getString(cursor.getColumnIndex("authenticated")));
            guider.setShopFrom(cursor.getString(cursor.getColumnIndex("shopFrom")));
            guider.setTmallShopName(cursor.getString(cursor.getColumnIndex("tmallShopName")));

            guider.setGuiderId(cursor.getInt(cursor.getColumnIndex("guiderId")));
            guider.setGuiderShopId(cursor.getInt(cursor.getColumnIndex("guiderShopId")));
            guider.setGuiderCode(cursor.getString(cursor.getColumnIndex("guiderCode")));
            guider.setGuiderShopLogo(cursor.getString(cursor.getColumnIndex("guiderShopLogo")));
            guider.setGuiderShopName(cursor.getString(cursor.getColumnIndex("guiderShopName")));
            guider.setGuiderShopNotice(cursor.getString(cursor.getColumnIndex("guiderShopNotice")));
            guider.setGuiderShopBack(cursor.getString(cursor.getColumnIndex("guiderShopBack")));
            guider.setGuiderRealName(cursor.getString(cursor.getColumnIndex("guiderRealName")));
            guider.setGuiderNick(cursor.getString(cursor.getColumnIndex("guiderNick")));
            guider.setGuiderLogo(cursor.getString(cursor.getColumnIndex("guiderLogo")));

            guider.setBusinessName(cursor.getString(cursor.getColumnIndex("businessName")));
            guider.setBusinessLogo(cursor.getString(cursor.getColumnIndex("businessLogo")));
            guider.setBusinessCode(cursor.getString(cursor.getColumnIndex("businessCode")));
            guider.setBusinessInfo(cursor.getString(cursor.getColumnIndex("bussinessInfo")));

            guider.setTargetAppKey(cursor.getString(cursor.getColumnIndex("targetAppKey")));
            guider.setAppLogo(cursor.getString(cursor.getColumnIndex("appLogo")));
            guider.setAppName(cursor.getString(cursor.getColumnIndex("appName")));
            guider.setAppType(cursor.getInt(cursor.getColumnIndex("appType")));
            guider.setGuiderType(cursor.getInt(cursor.getColumnIndex("guiderType")));

            guider.setAppDownloadUrl(cursor.getString(cursor.getColumnIndex("appDownloadUrl")));
            guider.setStoreId(cursor.getInt(cursor.getColumnIndex("storeId")));
            guider.setStoreName(cursor.getString(cursor.getColumnIndex("storeName")));
            guider.setMajorBusines(cursor.getString(cursor.getColumnIndex("majorBusines")));
            guider.setDynamicContentLine(cursor.getInt(cursor.getColumnIndex("dynamicContentLine")));
        }
        // The cursor is closed before the shared DatabaseManager is asked to close.
        if (!cursor.isClosed()) {
            cursor.close();
        }
        DatabaseManager.getInstance(App.getInstance()).close();
    }

    /**
     * 此方法既能新增guider又能更新guider
     */
    public static void saveGuider(GuiderBean guider) {
        // Only the first LitePal row is ever used. When one exists, the given bean is written over
        // it by its id, so the table keeps a single guider. Otherwise the bean is inserted, and
        // saveThrows raises an exception if the insert fails.
        GuiderBean guiderDb = DataSupport.findFirst(GuiderBean.class);
        if (guiderDb != null) {
            guider.update(guiderDb.getId());
        } else {
            guider.saveThrows();
        }
        // Reloading after the write replaces the shared cache with what was stored. This happens
        // before RongCloudManager is asked to update the guider info.
        AppConfig.hasValidGuider();
        RongCloudManager.getInstance().updateGuiderInfo();
    }


    public static GuiderBean getGuider() {

        // The reload runs only while the cache is null. Once the empty fallback bean is cached,
        // later calls return it without querying until hasValidGuider or saveGuider runs again.
        if (guider == null) {
            AppConfig.hasValidGuider();
        }

        if (guider == null) {
            guider = new GuiderBean();
        }
        return guider;
    }

    public static GuiderBean getGuiderInfo() {
        return getGuider();
    }

    public static GuiderBean getGuiderBean() {
        return getGuider();
    }

    /**
     * The WeChat app id that mini program shares go through; empty when none is configured.
     */
    public static String getMiniAppId() {
        // Returns the WeChat key read at class load, so mini program sharing is enabled exactly
        // when WEICHAT_APPKEY has a non-empty value.
        return weChatAppKey;
    }

    public static boolean isMiniProgramShareEnabled() {
        return !StringUtils.isEmpty(getMiniAppId());
    }

    public static String getDefaultShareImage() {
        // The default share image is whatever getAppLogoUrl yields, including its empty-string
        // case.
        return getAppLogoUrl();
    }

    public static String getDefaultShareImageUrl() {
        return getAppLogoUrl();
    }

    public static String getBusinessId() {
        // A resource value equal to the literal text "businessid" counts as no id, and
        // "morestoreid" does the same below. A build that leaves these strings at that text
        // therefore behaves as unbound.
        String businessid = App.getInstance().getString(R.string.BUSINESS_ID);
        if ("businessid".equals(businessid)) {
            businessid = "";
        }
        return businessid;
    }

    public static String getMoreStoreId() {

        String storeId = App.getInstance().getString(R.string.MORE_STORE_ID);
        if ("morestoreid".equals(storeId)) {

            storeId = "";
        }
        return storeId;
    }

    public static boolean hasMoreStore() {

        return !getMoreStoreId().isEmpty();
    }

    public static boolean hasBusinessId() {
        return !StringUtils.isEmpty(getBusinessId()) ;
    }

    public static boolean hasShopBinding() {

        // Trace: MORE_STORE_ID set and BUSINESS_ID unset still gives true; both unset gives false.
        return hasMoreStore() || hasBusinessId();
    }

    public static boolean needsGuiderSetup(Context context) {
        // Reloads the shared guider as a side effect; the context argument takes no part in the
        // result.
        boolean hasGuider = hasValidGuider();

        boolean invalid = true ;

        if (hasGuider) {
            int guiderId = 0 ;
            int businessID = 0 ;
            if (guider != null) {
                guiderId = guider.getGuiderId() ;
                if (!StringUtils.isEmpty(guider.getBusinessId())){
                    businessID = NumberUtils.toInt(guider.getBusinessId()) ;
                }
            }

            // Both ids must be positive. Trace: guiderId 12 with businessId "0" gives businessID
            // 0, so invalid is true. With no valid guider the block is skipped and the result
            // stays true.
            invalid = !(guiderId > 0 && businessID > 0);

        }
        return invalid;
    }

    public static void setBusinessMobile(Context context, String mobile) {

        PreferencesUtils.putString(context, AppConstants.EXTRA_BUSINESS_MOBILE, mobile);
    }

    public static String getBusinessMobile(Context context) {

        return PreferencesUtils.getString(context, AppConstants.EXTRA_BUSINESS_MOBILE);
    }

    public final static String aliasType = AppKeys.getAliasType();

    public static String getGuiderAlias(Context context) {

        return PreferencesUtils.getString(context, AppConstants.EXTRA_GUIDER_ALIAS);
    }

    public static void setGuiderAlias(Context context, String alias) {

        PreferencesUtils.putString(context, AppConstants.EXTRA_GUIDER_ALIAS, alias);
    }

    /**
     * 存
     */
    public static void saveGuiderDetail(GuiderDetailInfoBean bean) {

        // The bean is stored as JSON text under one preference key. getGuiderDetail parses it back
        // and returns null when nothing was stored.
        PreferencesUtils.putString(App.getInstance(), AppConstants.EXTRA_GUIDE_INFO, JsonUtils.getInstance().toJson(bean));
    }

    /**
     * 取
     */
    public static GuiderDetailInfoBean getGuiderDetail() {

        String info = PreferencesUtils.getString(App.getInstance(), AppConstants.EXTRA_GUIDE_INFO);
        if (!StringUtils.isEmpty(info))
            return JsonUtils.getInstance().fromJson(info, GuiderDetailInfoBean.class);

        return null;
    }

    /**
     * 判断是否为导购
     * true 为导购 ,false 为代购
     * 默认为导购。
     */
    public static boolean isGuide() {
        boolean isGuide = false;
        try {
            // A missing key reads as true, so a fresh install counts as a guide. If the read
            // throws, the flag is rewritten to false and false is returned.
            isGuide = PreferencesUtils.getBoolean(App.getInstance(), AppConstants.EXTRA_IS_GUIDE, true);
        } catch (Exception e) {
            e.printStackTrace();
            setGuide(false);
        }
        return isGuide;
    }

    public static void setGuide(boolean isGuide) {
        PreferencesUtils.putBoolean(App.getInstance(), AppConstants.EXTRA_IS_GUIDE, isGuide);
    }

    //设置分佣等级
    public static void setFbLevel(int fbLevel) {
        PreferencesUtils.putInt(App.getInstance(), AppConstants.EXTRA_FB_LEVEL, fbLevel);
    }

    public static int getFbLevel() {
        // The level is 2 when it has never been set.
        return PreferencesUtils.getInt(App.getInstance(), AppConstants.EXTRA_FB_LEVEL, 2);
    }

    //设置直播报错提示内容
    public static void setErrorLiveShow(String name) {
        // Null and empty names are both stored as the empty string, so an empty update clears any
        // earlier message.
        if (StringUtils.isEmpty(name)) {
            PreferencesUtils.putString(App.getInstance(), AppConstants.EXTRA_ERROR_LIVE_SHOW, "");
        } else {
            PreferencesUtils.putString(App.getInstance(), AppConstants.EXTRA_ERROR_LIVE_SHOW, name);
        }
    }

    public static String getErrorLiveShow() {
        return PreferencesUtils.getString(App.getInstance(), AppConstants.EXTRA_ERROR_LIVE_SHOW);
    }

    /**
     * 是否开启界面自定义化
     *
     * @param isOpenCustomHome 界面自定义 1 为开启
     */
    public static void setOpenCustomHome(int isOpenCustomHome) {
        // Only the value 1 turns customization on; 0, 2 or any other number stores false.
        PreferencesUtils.putBoolean(App.getInstance(), AppConstants.EXTRA_IS_OPEN_CUSTOM_HOME, 1 == isOpenCustomHome);
    }

    public static boolean isOpenCustomHome() {
        return PreferencesUtils.getBoolean(App.getInstance(), AppConstants.EXTRA_IS_OPEN_CUSTOM_HOME, false);
    }


    /***
     * 标签
     */
    public static String getVipLabel() {
        return PreferencesUtils.getString(App.getInstance(), AppConstants.EXTRA_VIP_LABEL);
    }

    public static void setVipLabel(String isVipLabel) {
        PreferencesUtils.putString(App.getInstance(), AppConstants.EXTRA_VIP_LABEL, isVipLabel);
    }

    public static void setOpenInviteOpenCard(int isOpenInviteOpenCard) {
        PreferencesUtils.putInt(App.getInstance(), AppConstants.EXTRA_IS_OPEN_INVITE_OPEN_CARD, isOpenInviteOpenCard);
    }

    public static void setThreeLevelDist(int type){
        PreferencesUtils.putInt(App.getInstance(), AppConstants.EXTRA_IS_OPEN_THREE_LEVEL_DIST, type);
    }
    public static int getOpenInviteOpenCard() {
        // The invite-card setting reads as 0 until it has been set, and the WeChat binding states
        // below do the same.
        return PreferencesUtils.getInt(App.getInstance(), AppConstants.EXTRA_IS_OPEN_INVITE_OPEN_CARD, 0);
    }

    public static void setProtocolTitle(String title) {
        PreferencesUtils.putString(App.getInstance(), AppConstants.EXTRA_PROTOCOL_TITLE, title);
    }

    public static String getProtocolTitle() {
        // Used as the protocol title when none has been saved.
        return PreferencesUtils.getString(App.getInstance(), AppConstants.EXTRA_PROTOCOL_TITLE, "示例商城服务协议");
    }

    /**
     * 清理导购相关的标记
     */
    public static void clearGuideFlags(){

        // After removal, isGuide falls back to its default of true and isOpenCustomHome to false.
        PreferencesUtils.remove(App.getInstance(), AppConstants.EXTRA_IS_GUIDE);
        PreferencesUtils.remove(App.getInstance(), AppConstants.EXTRA_IS_OPEN_CUSTOM_HOME);

    }

    public static void setBindWechat(int status) {
        PreferencesUtils.putInt(App.getInstance(), AppConstants.EXTRA_BIND_WECHAT, status);
    }

    public static int getBindWechat() {
        return PreferencesUtils.getInt(App.getInstance(), AppConstants.EXTRA_BIND_WECHAT, 0);
    }

    public static void setBindWechatSmall(int status) {
        PreferencesUtils.putInt(App.getInstance(), AppConstants.EXTRA_BIND_WECHAT_SMALL, status);
    }

    public static int getBindWechatSmall() {
        return PreferencesUtils.getInt(App.getInstance(), AppConstants.EXTRA_BIND_WECHAT_SMALL, 0);
    }

    public static boolean isGuiderProfileIncomplete() {
        // Incomplete when either the logo or the nickname is empty. Each check calls getGuider, so
        // the answer follows the current cache.
        return StringUtils.isEmpty(getGuider().getGuiderLogo())
                || StringUtils.isEmpty(getGuider().getGuiderNick());
    }

    public static boolean isGuiderInfoIncomplete() {
        return isGuiderProfileIncomplete();
    }

    public boolean isFlag() {
        // An instance method, yet it reads the same static flag that setFlag writes.
        return flag;
    }

    public static void setFlag(boolean flag) {
        AppConfig.flag = flag;
    }

    public static String getGuiderDisplayName() {
        // 优先使用昵称
        String displayName;
        // Trace: nick "A" with real name "B" gives "A"; an empty nick with real name "B" gives
        // "B"; both empty give "".
        if (!StringUtils.isEmpty(getGuider().getGuiderNick())) {
            displayName = getGuider().getGuiderNick();
        } else if (!StringUtils.isEmpty(getGuider().getGuiderRealName())) {
            displayName = getGuider().getGuiderRealName();
        } else {
            displayName = "";
        }

        return displayName;
    }

    public static String getGuiderName(Context context) {
        return getGuiderDisplayName();
    }

    //实名认证
    public static void setRealNameAuthentic(int status) {
        PreferencesUtils.putInt(App.getInstance(), AppConstants.EXTRA_IS_REAL_NAME_AUTHENTIC, status);
    }

    public static int getRealNameAuthentic() {
        // The real-name, bank-binding and contract states all read as 0 until they are stored.
        return PreferencesUtils.getInt(App.getInstance(), AppConstants.EXTRA_IS_REAL_NAME_AUTHENTIC, 0);
    }

    //绑卡
    public static void setBindAllinBank(int status) {
        PreferencesUtils.putInt(App.getInstance(), AppConstants.EXTRA_IS_BIND_ALLIN_BANK, status);
    }

    public static int getBindAllinBank() {
        return PreferencesUtils.getInt(App.getInstance(), AppConstants.EXTRA_IS_BIND_ALLIN_BANK, 0);
    }

    //签约
    public static void setSignContract(int status) {
        PreferencesUtils.putInt(App.getInstance(), AppConstants.EXTRA_IS_SING_CONTRACT, status);
    }

    public static int getSignContract() {
        return PreferencesUtils.getInt(App.getInstance(), AppConstants.EXTRA_IS_SING_CONTRACT, 0);
    }

    //注册手机区号
    public static void setPhoneCode(String phoneCode) {
        PreferencesUtils.putString(App.getInstance(), AppConstants.EXTRA_PHONE_CODE, phoneCode);
    }

    public static String getPhoneCode() {
        // The registration area code is "86" when none has been saved.
        return PreferencesUtils.getString(App.getInstance(), AppConstants.EXTRA_PHONE_CODE, "86");
    }
}

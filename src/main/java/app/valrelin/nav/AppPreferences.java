/*
 * Keeps app settings and cached server values in local key-value storage through static getter and
 * setter pairs, so any screen can read what another screen wrote. Almost every pair goes through
 * PreferencesHelper with the application object from App.getInstance(), so those callers need no
 * Context. The find flag instead writes straight to the SharedPreferences file named PREFS_NAME.
 * Several setters turn a server string into a boolean at write time, so readers see only true or
 * false. A getter returns a stored value only after its matching setter has run; before that it
 * gives the stated default or whatever PreferencesHelper returns for a missing key.
 */
package app.valrelin.nav;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import app.valrelin.core.App;
import app.valrelin.model.GuidePageShowCheckBean;
import app.valrelin.model.javabean.homepage.GuiderDetailInfoBean;
import app.valrelin.sdk.rongyun.RongConstants;
import app.valrelin.sdk.udesk.UdeskConstants;
import com.sylarix.androidframe.common.storage.PreferencesHelper;
import com.sylarix.androidframe.utils.json.JsonUtils;

public class AppPreferences {

    /**
     * Name of the private SharedPreferences file; within this class only setFindFlag and
     * getFindFlag open it, and the other values go through PreferencesHelper.
     */
    public static final String PREFS_NAME = "cfg";

    public static final String DOWNLOAD_ID_KEY = "downloadId";
    public static final String DEFAULT_ACCOUNT_CODE = "000000";

    public static String getUserId(Context context){
        // Takes a Context, unlike most getters here, and reads "user_id" with the two-argument
        // getString, so no default is named.
        return PreferencesHelper.getString(context, "user_id");
    }

    public static void setFindFlag(Context context,boolean isFlag) {
        // MODE_PRIVATE keeps the file readable only by this app.
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("find", isFlag);
        // commit() writes synchronously on the calling thread before returning, so a getFindFlag
        // call that follows sees the new value.
        editor.commit();
    }


    public static boolean getFindFlag(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Returns false until setFindFlag has stored a value.
        return sp.getBoolean("find", false);
    }

    public static void setFirstRemind(Context c, String isFristRemind){
        // Stores the caller's string as given under "IsFristRemind"; getFirstRemind reads the same
        // key back.
        PreferencesHelper.putString(c,"IsFristRemind",isFristRemind);
    }

    public static String getFirstRemind(Context c){
        return PreferencesHelper.getString(c,"IsFristRemind");
    }

    public static String getCurrentCity() {
        return PreferencesHelper.getString(App.getInstance(), AppConstants.EXTRA_CURRENT_CITY);
    }

    public static int getGuideAchievementRanking() {
        return PreferencesHelper.getInt(App.getInstance(), "guideAchivementRanking");
    }

    /**
     * 在线客服setting****************************************************************************************
     */
    public static boolean isServiceOpen() {
        // Defaults to false, so the online service counts as closed until setServiceOpen(true) is
        // called.
        return PreferencesHelper.getBoolean(App.getInstance(), RongConstants.IS_OPEN_SERVICE, false);
    }

    public static void setServiceOpen(boolean isOpenService) {
        PreferencesHelper.putBoolean(App.getInstance(), RongConstants.IS_OPEN_SERVICE, isOpenService);
    }

    public static void setLoginToken(String loginToken) {
        PreferencesHelper.putString(App.getInstance(), RongConstants.LOGIN_TOKEN, loginToken);
    }

    public static String getLoginToken() {
        // Gives "" rather than null when no token has been stored yet.
        return PreferencesHelper.getString(App.getInstance(), RongConstants.LOGIN_TOKEN, "");
    }

    public static void setRcKey(@Nullable String rcKey) {
        PreferencesHelper.putString(App.getInstance(), RongConstants.RC_KEY, rcKey);
    }

    public static String getRcKey() {
        // Same "" default as getLoginToken when no key has been saved.
        return PreferencesHelper.getString(App.getInstance(), RongConstants.RC_KEY, "");
    }

    public static void setUdeskToken(boolean udeskToken) {
        // Stores a boolean under KEY_UDESK_TOKEN; isUdeskToken reads it back with false as the
        // default.
        PreferencesHelper.putBoolean(App.getInstance(), UdeskConstants.KEY_UDESK_TOKEN, udeskToken);
    }

    public static boolean isUdeskToken() {
        return PreferencesHelper.getBoolean(App.getInstance(), UdeskConstants.KEY_UDESK_TOKEN, false);
    }

    public static void setServiceAgentId(String serviceAgentId) {
        PreferencesHelper.putString(App.getInstance(), UdeskConstants.KEY_SERVICE_AGENT_ID, serviceAgentId);
    }

    public static String getServiceAgentId() {
        // Agent and group ids both read back as "" until their setters run.
        return PreferencesHelper.getString(App.getInstance(), UdeskConstants.KEY_SERVICE_AGENT_ID, "");
    }

    public static void setServiceGroupId(String serviceGroupId) {
        PreferencesHelper.putString(App.getInstance(), UdeskConstants.KEY_SERVICE_GROUP_ID, serviceGroupId);
    }

    public static String getServiceGroupId() {
        return PreferencesHelper.getString(App.getInstance(), UdeskConstants.KEY_SERVICE_GROUP_ID, "");
    }

    /**
     * 刷新导购信息获取首页tab*******************************************************************************
     **/
    public static void setShowHomeTab(GuiderDetailInfoBean guiderDetailInfoBean) {
        // Only the exact string "1" turns the home tab on; "0", "" or null all store false, and
        // calling equals on the literal avoids a null dereference. The bean itself must not be
        // null.
        boolean isShowHomeTab = "1".equals(guiderDetailInfoBean.getIsGuideAppShowHomePage());//是否显示
        PreferencesHelper.putBoolean(App.getInstance(), AppConstants.EXTRA_IS_SHOW_HOME_TAB, isShowHomeTab);
    }

    public static boolean isShowHomeTab() {
        // False until setShowHomeTab has run at least once.
        return PreferencesHelper.getBoolean(App.getInstance(), AppConstants.EXTRA_IS_SHOW_HOME_TAB, false);
    }

    /**
     * 版本标识*****************************************************************************************
     **/
    public static void setVersionType(String versionType) {
        // Stores true only when versionType is exactly "2": "2" gives true, "1" or null give
        // false, and the original string is not kept.
        PreferencesHelper.putBoolean(App.getInstance(), AppConstants.EXTRA_VERSION_TYPE, "2".equals(versionType));
    }

    public static boolean isVersionTypeSet(){
        return PreferencesHelper.getBoolean(App.getInstance(),AppConstants.EXTRA_VERSION_TYPE,false);
    }

    /**
     * 图片中展示photoLogo
     */
    public static void setShowLogoInPoster(String ret) {
        // Same rule as setShowHomeTab: "1" stores true, any other string or null stores false.
        PreferencesHelper.putBoolean(App.getInstance(), AppConstants.EXTRA_SHOW_LOGO_IN_POSTER_FLAG, "1".equals(ret));
    }

    public static boolean isShowLogoInPoster() {
        // Reads with PreferencesHelper.getFlag instead of getBoolean with an explicit default,
        // like the other getFlag readers below.
        return PreferencesHelper.getFlag(App.getInstance(), AppConstants.EXTRA_SHOW_LOGO_IN_POSTER_FLAG);
    }

    /**
     * 引导页配置
     */
    public static void setGuidePageConfig(GuidePageShowCheckBean pageShowCheckBean) {
        // The bean is stored as a JSON string, so getGuidePageConfig returns that text and callers
        // must parse it back themselves.
        String json = JsonUtils.getInstance().toJson(pageShowCheckBean);
        PreferencesHelper.putString(App.getInstance(), AppConstants.EXTRA_GUIDE_PAGE_CFG_FOR_NEW_VERSION, json);
    }

    public static String getGuidePageConfig() {
        // Returns "" when no config has been saved.
        return PreferencesHelper.getString(App.getInstance(), AppConstants.EXTRA_GUIDE_PAGE_CFG_FOR_NEW_VERSION, "");
    }

    /**
     * 邀请开通卡,可以获得的奖励金额
     */
    public static void setInviteOpenCardRewardAmount(String rewardAmount){
        // The reward amount is kept as the server's string, with no number parsing here.
        PreferencesHelper.putString(App.getInstance(), AppConstants.EXTRA_INVITE_OPEN_CARD_REWARD_AMOUNT, rewardAmount);
    }
    public static String getInviteOpenCardRewardAmount(){
        return PreferencesHelper.getString(App.getInstance(), AppConstants.EXTRA_INVITE_OPEN_CARD_REWARD_AMOUNT);
    }

    /**
     * 是否显示开卡奖励弹窗
     */
    public static void setShowCardRewardDialog(boolean showReward){
        PreferencesHelper.putBoolean(App.getInstance(), AppConstants.EXTRA_SHOW_CARD_REWARD_DIALOG, showReward);
    }
    public static boolean isShowCardRewardDialog() {
        return PreferencesHelper.getFlag(App.getInstance(), AppConstants.EXTRA_SHOW_CARD_REWARD_DIALOG);
    }

    /**
     * 天猫店铺背景图片
     */
    public static void setTmallShopBgImage(String shopBgImage){
        PreferencesHelper.putString(App.getInstance(), AppConstants.EXTRA_TMALLSHOP_BG_IMAGE, shopBgImage);
    }
    public static String getTmallShopBgImage(){
        return PreferencesHelper.getString(App.getInstance(), AppConstants.EXTRA_TMALLSHOP_BG_IMAGE);
    }

    /**
     * 招募方式
     */
    public static void setRecruitMethod(String method){
        PreferencesHelper.putString(App.getInstance(), AppConstants.EXTRA_RECRUIT_METHOD, method);
    }
    public static String getRecruitMethod(){
        return PreferencesHelper.getString(App.getInstance(), AppConstants.EXTRA_RECRUIT_METHOD);
    }

    /**
     * 是否优先显示分享选择tab（"1"为是）
     */
    public static void setShowShareChooseTabFirst(String ret){
        // Converts "1" to true at write time; isShowShareChooseTabFirst then returns a plain
        // boolean.
        PreferencesHelper.putBoolean(App.getInstance(), AppConstants.EXTRA_IS_SHOW_SHARE_CHOOSE_TAB_FIRST, "1".equals(ret));
    }
    public static boolean isShowShareChooseTabFirst(){
        return PreferencesHelper.getFlag(App.getInstance(), AppConstants.EXTRA_IS_SHOW_SHARE_CHOOSE_TAB_FIRST);
    }

    /**
     * 天猫店铺签名
     */
    public static void setTmallShopSignature(String ret){
        PreferencesHelper.putString(App.getInstance(), AppConstants.EXTRA_TMALLSHOP_SIGNATURE, ret);
    }
    public static String getTmallShopSignature(){
        return PreferencesHelper.getString(App.getInstance(), AppConstants.EXTRA_TMALLSHOP_SIGNATURE);
    }

    /**
     * 是否是多业务
     */
    public static void setMultiBusiness(boolean ret){
        PreferencesHelper.putBoolean(App.getInstance(), AppConstants.EXTRA_IS_MULTI_BUSINESS, ret);
    }
    public static boolean isMultiBusiness(){
        return PreferencesHelper.getFlag(App.getInstance(), AppConstants.EXTRA_IS_MULTI_BUSINESS);
    }

    /**
     * 是否开启发布视频功能
     */
    public static void setEnablePublishShortVideo(boolean ret){
        PreferencesHelper.putBoolean(App.getInstance(), AppConstants.EXTRA_IS_ENABLE_PUBLISH_SHORT_VIDEO, ret);
    }
    public static boolean isEnablePublishShortVideo(){
        return PreferencesHelper.getFlag(App.getInstance(), AppConstants.EXTRA_IS_ENABLE_PUBLISH_SHORT_VIDEO);
    }

    /**
     * APP完成度
     */
    public static void setCompletedPercent(String ret){
        // The completion percent is stored as the given string; setHadShowCompletedPercentDialog
        // separately records whether the user has already been told.
        PreferencesHelper.putString(App.getInstance(), AppConstants.EXTRA_COMPLETED_PERCENT, ret);
    }
    public static String getCompletedPercent(){
        return PreferencesHelper.getString(App.getInstance(), AppConstants.EXTRA_COMPLETED_PERCENT);
    }

    /**
     * 是否已经提示过用户APP完成度
     */
    public static void setHadShowCompletedPercentDialog(boolean ret){
        PreferencesHelper.putBoolean(App.getInstance(), AppConstants.EXTRA_HAD_SHOW_COMPLETED_PERCENT_DIALOG, ret);
    }
    public static boolean isHadShowCompletedPercentDialog(){
        return PreferencesHelper.getFlag(App.getInstance(), AppConstants.EXTRA_HAD_SHOW_COMPLETED_PERCENT_DIALOG);
    }

}

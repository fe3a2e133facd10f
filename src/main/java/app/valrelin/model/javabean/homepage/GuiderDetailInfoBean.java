/*
 * Holds one guide's app, store, business and account settings as a mutable record. Each field is
 * set and read through its own accessor, and no method reads more than one field. Most values are
 * returned exactly as stored, but four accessors derive a result. isOpenBrand, getIsOpenService
 * and isEnablePublishShortVideo each turn a stored value into a boolean by testing it against 1,
 * and getAppSystemType turns a stored string into an int with 1 as the fallback. Three int fields
 * start at 1 instead of 0, so an instance that was never filled still reports those values. Every
 * field is a String or an int, so default Java serialization covers the whole object.
 */
package app.valrelin.model.javabean.homepage;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

/**
 * Descs: 导购手机app相关信息
 */

public class GuiderDetailInfoBean implements Serializable{

    /**
     * The app descriptors start as null strings and 0 ints until a setter runs. For appType and
     * guiderType, a caller therefore cannot tell an explicit 0 from a value that was never set.
     */
    private String appLogo;
    private String appName;
    private int appType;
    private int guiderType;
    private String appDownloadUrl;
    /**
     * Store identity is kept as text, and nothing in this class parses or checks storeId, so any
     * format passes through unchanged.
     */
    private String storeId;
    private String storeName;
    /**
     * The bonded and direct-mail icons each pair a URL with an int show flag. Unlike isOpenBrand,
     * those flags are handed back raw, so the caller decides which int means the icon is shown.
     */
    private String bondedIconUrl;
    private int isShowBondedIcon;
    private String directMailIconUrl;
    private int isShowDirectMailIcon;
    private String majorBusines;
    /**
     * maxVIPLevel is an int while vipLevel below is a String, so comparing a guide's level with
     * this maximum needs a conversion by the caller.
     */
    private int maxVIPLevel;
    /**
     * Starts at 1, so getCustomerServiceType returns 1 for an instance whose setter was never
     * called; an explicit setCustomerServiceType(0) overrides it.
     */
    private int customerServiceType = 1;
    /**
     * This one int backs both getIsOpenBrand and the boolean isOpenBrand(). For example, storing 2
     * makes getIsOpenBrand return 2 while isOpenBrand returns false.
     */
    private int isOpenBrand;
    /**
     * Starts at 1 like customerServiceType, so an unset shop type reads as 1 and not as 0.
     */
    private int shopType = 1;
    private String businessMobile;
    private String businessName;
    private String html5Url;
    private String ldyHtml5Url;
    /**
     * Server time is kept as text and never parsed here, so its format is whatever the setter
     * received.
     */
    private String serverTime;
    /**
     * From here on most on/off settings are Strings, not ints. Their getters return the text
     * untouched, so callers must compare it themselves. The exceptions are isOpenService and
     * isEnablePublishShortVideo, which are exposed only as booleans.
     */
    private String isOpenOutlineCommission;
    private String sex;
    private String isOpenBrandFilter;
    private String isOpenCustomHome;
    /**
     * Read only through getIsOpenService, so callers see this value as a boolean and never as the
     * stored text.
     */
    private String isOpenService;
    private String serviceAgentId;
    private String serviceGroupId;
    private String svipName;
    private String vipLevel;
    /**
     * Stored as a String but exposed as an int by getAppSystemType, so the setter and getter take
     * different types.
     */
    private String appSystemType;
    private String businessLogo;
    private String isOpenThreeLevelDist;
    private String inviteOpenCardRewardAmount;
    private String versionType;
    private String isQrCodeShowLogo;
    private String isGuideAppShowHomePage;
    private String isAuthMiniApp;
    private String tmallShopSignature;
    private String tmallShopBgImage;
    private String recruitMethod;
    private String isGuideAppPriorityShowHome;
    /**
     * Read through isEnablePublishShortVideo, which compares its numeric value with 1.
     */
    private String isEnablePublishShortVideo;
    private String businessCardStyle;
    private String guiderNick;
    /**
     * completedPercent is text here and in HomeMineInfoBean; neither class turns it into a number.
     */
    private String completedPercent;
    private String isRealnameAuthentic;
    private String isBindAllinBank;
    private String isOpenInviteOpenCard;
    private String isSignContract;

    /**
     * Unlike the string flags above, bank and mobile binding are ints. HomeMineInfoBean keeps
     * isBindBank as a String, so a value copied between the two beans needs a conversion.
     */
    private int    isBindBank;
    private int    isBindMobile;
    private String guiderAlias;
    //以下的是直邮、跨境的icon
    //直邮角标宽度
    private int directMailIconWidth;
    //直邮角标高度
    private int directMailIconHeight;
    //保税仓角标宽度
    private int bondedIconWidth;
    //保税仓角标高度
    private int bondedIconHeight;
    /**
     * Starts at 1, so getGuiderStatus reports 1 for an instance whose status was never set.
     */
    private int guiderStatus=1;

    public String getTmallShopSignature() {
        return tmallShopSignature;
    }

    public void setTmallShopSignature(String tmallShopSignature) {
        this.tmallShopSignature = tmallShopSignature;
    }

    public String getIsOpenInviteOpenCard() {
        return isOpenInviteOpenCard;
    }

    public void setIsOpenInviteOpenCard(String isOpenInviteOpenCard) {
        this.isOpenInviteOpenCard = isOpenInviteOpenCard;
    }

    public String getSvipName() {
        return svipName;
    }

    public void setSvipName(String svipName) {
        this.svipName = svipName;
    }

    public int getIsBindBank() {
        return isBindBank;
    }

    public void setIsBindBank(int isBindBank) {
        this.isBindBank = isBindBank;
    }

    public int getIsBindMobile() {
        return isBindMobile;
    }

    public void setIsBindMobile(int isBindMobile) {
        this.isBindMobile = isBindMobile;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public int getGuiderType() {
        return guiderType;
    }

    public void setGuiderType(int guiderType) {
        this.guiderType = guiderType;
    }

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getMajorBusines() {
        return majorBusines;
    }

    public void setMajorBusines(String majorBusines) {
        this.majorBusines = majorBusines;
    }

    public int getGuiderStatus() {
        return guiderStatus;
    }

    public void setGuiderStatus(int guiderStatus) {
        this.guiderStatus = guiderStatus;
    }

    public String getGuiderAlias() {
        return guiderAlias;
    }

    public void setGuiderAlias(String guiderAlias) {
        this.guiderAlias = guiderAlias;
    }

    public int getIsShowDirectMailIcon() {
        return isShowDirectMailIcon;
    }

    public void setIsShowDirectMailIcon(int isShowDirectMailIcon) {
        this.isShowDirectMailIcon = isShowDirectMailIcon;
    }

    public int getIsShowBondedIcon() {
        return isShowBondedIcon;
    }

    public void setIsShowBondedIcon(int isShowBondedIcon) {
        this.isShowBondedIcon = isShowBondedIcon;
    }

    public String getDirectMailIconUrl() {
        return directMailIconUrl;
    }

    public void setDirectMailIconUrl(String directMailIconUrl) {
        this.directMailIconUrl = directMailIconUrl;
    }

    public String getBondedIconUrl() {
        return bondedIconUrl;
    }

    public void setBondedIconUrl(String bondedIconUrl) {
        this.bondedIconUrl = bondedIconUrl;
    }

    /**
     * The icon sizes default to 0 when never set. These getters apply no scaling or fallback, so a
     * missing width comes back as 0.
     */
    public int getDirectMailIconWidth() {
        return directMailIconWidth;
    }

    public void setDirectMailIconWidth(int directMailIconWidth) {
        this.directMailIconWidth = directMailIconWidth;
    }

    public int getDirectMailIconHeight() {
        return directMailIconHeight;
    }

    public void setDirectMailIconHeight(int directMailIconHeight) {
        this.directMailIconHeight = directMailIconHeight;
    }

    public int getBondedIconWidth() {
        return bondedIconWidth;
    }

    public void setBondedIconWidth(int bondedIconWidth) {
        this.bondedIconWidth = bondedIconWidth;
    }

    public int getBondedIconHeight() {
        return bondedIconHeight;
    }

    public void setBondedIconHeight(int bondedIconHeight) {
        this.bondedIconHeight = bondedIconHeight;
    }

    public int getMaxVIPLevel() {
        return maxVIPLevel;
    }

    public void setMaxVIPLevel(int maxVIPLevel) {
        this.maxVIPLevel = maxVIPLevel;
    }

    public int getCustomerServiceType() {
        return customerServiceType;
    }

    public void setCustomerServiceType(int customerServiceType) {
        this.customerServiceType = customerServiceType;
    }

    public int getIsOpenBrand() {
        return isOpenBrand;
    }

    public void setIsOpenBrand(int isOpenBrand) {
        this.isOpenBrand = isOpenBrand;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public String getBusinessMobile() {
        return businessMobile;
    }

    public void setBusinessMobile(String businessMobile) {
        this.businessMobile = businessMobile;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getHtml5Url() {
        return html5Url;
    }

    public void setHtml5Url(String html5Url) {
        this.html5Url = html5Url;
    }

    public String getLdyHtml5Url() {
        return ldyHtml5Url;
    }

    public void setLdyHtml5Url(String ldyHtml5Url) {
        this.ldyHtml5Url = ldyHtml5Url;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getIsOpenOutlineCommission() {
        return isOpenOutlineCommission;
    }

    public void setIsOpenOutlineCommission(String isOpenOutlineCommission) {
        this.isOpenOutlineCommission = isOpenOutlineCommission;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIsOpenBrandFilter() {
        return isOpenBrandFilter;
    }

    public void setIsOpenBrandFilter(String isOpenBrandFilter) {
        this.isOpenBrandFilter = isOpenBrandFilter;
    }

    public String getIsOpenCustomHome() {
        return isOpenCustomHome;
    }

    public void setIsOpenCustomHome(String isOpenCustomHome) {
        this.isOpenCustomHome = isOpenCustomHome;
    }

    /**
     * True only when the int is exactly 1, so 0, 2 and -1 all give false. getIsOpenBrand returns
     * the same int unchanged for callers that need other values.
     */
    public boolean isOpenBrand() {
        return isOpenBrand == 1;
    }

    /**
     * Hands the stored string to NumberUtils.toIntOrDefault with 1 as the fallback argument, so
     * the int returned comes from that helper and is not kept in this class. For example, a stored
     * "2" that the helper reads as 2 returns 2.
     */
    public int getAppSystemType() {
        return NumberUtils.toIntOrDefault(1, appSystemType);
    }

    public void setAppSystemType(String appSystemType) {
        this.appSystemType = appSystemType;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getIsOpenThreeLevelDist() {
        return isOpenThreeLevelDist;
    }

    public void setIsOpenThreeLevelDist(String isOpenThreeLevelDist) {
        this.isOpenThreeLevelDist = isOpenThreeLevelDist;
    }

    /**
     * Despite its get prefix, this returns a boolean. It converts the stored text with
     * NumberUtils.toInt and returns true only when the result equals 1; any other result gives
     * false.
     */
    public boolean getIsOpenService() {
        return NumberUtils.toInt(isOpenService) == 1;
    }

    public void setIsOpenService(String isOpenService) {
        this.isOpenService = isOpenService;
    }

    public String getServiceAgentId() {
        return serviceAgentId;
    }

    public void setServiceAgentId(String serviceAgentId) {
        this.serviceAgentId = serviceAgentId;
    }

    public String getServiceGroupId() {
        return serviceGroupId;
    }

    public void setServiceGroupId(String serviceGroupId) {
        this.serviceGroupId = serviceGroupId;
    }

    public String getInviteOpenCardRewardAmount() {
        return inviteOpenCardRewardAmount;
    }

    public void setInviteOpenCardRewardAmount(String inviteOpenCardRewardAmount) {
        this.inviteOpenCardRewardAmount = inviteOpenCardRewardAmount;
    }

    public String getVersionType() {
        return versionType;
    }

    public void setVersionType(String versionType) {
        this.versionType = versionType;
    }

    public String getIsQrCodeShowLogo() {
        return isQrCodeShowLogo;
    }

    public void setIsQrCodeShowLogo(String isQrCodeShowLogo) {
        this.isQrCodeShowLogo = isQrCodeShowLogo;
    }

    public String getIsGuideAppShowHomePage() {
        return isGuideAppShowHomePage;
    }

    public void setIsGuideAppShowHomePage(String isGuideAppShowHomePage) {
        this.isGuideAppShowHomePage = isGuideAppShowHomePage;
    }

    public String getIsAuthMiniApp() {
        return isAuthMiniApp;
    }

    public void setIsAuthMiniApp(String isAuthMiniApp) {
        this.isAuthMiniApp = isAuthMiniApp;
    }


    public String getTmallShopBgImage() {
        return tmallShopBgImage;
    }

    public void setTmallShopBgImage(String tmallShopBgImage) {
        this.tmallShopBgImage = tmallShopBgImage;
    }

    public String getRecruitMethod() {
        return recruitMethod;
    }

    public void setRecruitMethod(String recruitMethod) {
        this.recruitMethod = recruitMethod;
    }

    public String getIsGuideAppPriorityShowHome() {
        return isGuideAppPriorityShowHome;
    }

    public void setIsGuideAppPriorityShowHome(String isGuideAppPriorityShowHome) {
        this.isGuideAppPriorityShowHome = isGuideAppPriorityShowHome;
    }

    /**
     * Uses the same test as getIsOpenService: the stored text, converted by NumberUtils.toInt,
     * must equal 1. A value the helper reads as 1 enables the feature, and a value it reads as 0
     * does not.
     */
    public boolean isEnablePublishShortVideo() {
        return NumberUtils.toInt(isEnablePublishShortVideo) == 1;
    }

    public void setIsEnablePublishShortVideo(String isEnablePublishShortVideo) {
        this.isEnablePublishShortVideo = isEnablePublishShortVideo;
    }

    public String getBusinessCardStyle() {
        return businessCardStyle;
    }

    public void setBusinessCardStyle(String businessCardStyle) {
        this.businessCardStyle = businessCardStyle;
    }

    /**
     * guiderNick, like storeId, storeName and vipLevel, is also a String field in
     * HomeMineInfoBean. The two beans keep separate copies, so one is not updated when the other
     * changes.
     */
    public String getGuiderNick() {
        return guiderNick;
    }

    public void setGuiderNick(String guiderNick) {
        this.guiderNick = guiderNick;
    }

    public String getCompletedPercent() {
        return completedPercent;
    }

    public void setCompletedPercent(String completedPercent) {
        this.completedPercent = completedPercent;
    }

    /**
     * This is returned exactly as stored, like the other string flags, and is null when the setter
     * was never called.
     */
    public String getIsRealnameAuthentic() {
        return isRealnameAuthentic;
    }

    public void setIsRealnameAuthentic(String isRealnameAuthentic) {
        this.isRealnameAuthentic = isRealnameAuthentic;
    }

    public String getIsBindAllinBank() {
        return isBindAllinBank;
    }

    public void setIsBindAllinBank(String isBindAllinBank) {
        this.isBindAllinBank = isBindAllinBank;
    }

    /**
     * The last flag follows the same rule: it is raw text, and callers must decide which string
     * means signed.
     */
    public String getIsSignContract() {
        return isSignContract;
    }

    public void setIsSignContract(String isSignContract) {
        this.isSignContract = isSignContract;
    }
}

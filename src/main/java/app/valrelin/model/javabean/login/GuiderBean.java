/*
 * Holds one login profile: the user's identity, tokens and address, plus the guider, store, shop,
 * business and app details that go with it. Extending LitePal's DataSupport lets each instance be
 * saved to and read back from the local SQLite database, with the fields as columns. Every member
 * is a plain getter and setter except getCardStyle, which turns the stored text into an int. No
 * setter checks or links fields, so callers fill and read each value on its own.
 */
package app.valrelin.model.javabean.login;

import com.sylarix.androidframe.common.number.NumberUtils;

import org.litepal.crud.DataSupport;

/**
 * Most String fields start as the empty string, so their getters return "" rather than null until
 * set. wechatNumber, guiderSignature, storeName, storeAddress, invitGuiderName,
 * invitWechatQrCodeUrl, appDownloadUrl, appLogo, appName, vipLevel, originalPicUrl, cardStyle,
 * guiderCode, majorBusines and completedPercent have no initializer and start as null, and every
 * int field starts at 0.
 */
public class GuiderBean extends DataSupport {
    private int id;
    //用户id
    private int userid;
    /**
     * Like userid, this field is named differently from its accessors (getShopId/setShopId); the
     * same split holds for userid, usernick, topuserid, refreshtoken, accesstoken, businessid and
     * bussinessInfo. Field-based mapping sees the lowercase field names while bean-style code sees
     * the accessor names, so renaming one side does not rename the other.
     */
    private String shopid = "";
    /**
     * usernick and nickName are separate fields with separate accessors; setting one leaves the
     * other unchanged.
     */
    private String usernick = "";
    //昵称
    private String nickName = "";
    private String customerName = "";
    private String topuserid = "";
    //用户名
    private String name = "";
    //手机号
    private String mobile = "";
    //性别
    private String gender = "";
    /**
     * Both tokens start empty and are only held here; nothing in this class reads, refreshes or
     * clears them.
     */
    private String refreshtoken = "";
    private String accesstoken = "";
    //默认u1city
    private String code = "u1city";
    private String session = "";
    //头像
    private String logourl = "";
    //是否已认证
    private String authenticated = "";
    //客户来源
    private String shopFrom = "";
    //生日
    private String birthDay = "";
    /**
     * An int starting at 0 that its accessors pass through unchanged; no values are named or
     * checked here.
     */
    private int isEditBrithday = 0;
    private String targetAppKey = "";
    private String cardNo = "";
    // 省,市,区,详细地址
    private String provice = "";
    private String city = "";
    private String area = "";
    private String address = "";
    /**
     * district is kept alongside area with its own accessors; neither value is derived from the
     * other.
     */
    private String district = "";

    //微信号
    private String wechatNumber;

    private String guiderSignature;

    //店铺Id
    private int storeId;

    //店铺名
    private String storeName;

    //店铺地址
    private String storeAddress;

    //天猫店铺名称
    private String tmallShopName = "";

    //导购Logo url
    private String guiderLogo = "";
    //导购真实名
    private String guiderRealName = "";
    //导购昵称
    private String guiderNick = "";

    //微信二维码
    private String wechatQrCodeUrl = "";

    /**
     * appType and guiderType are plain ints starting at 0; this class defines no named values for
     * them, so callers compare raw numbers.
     */
    private int appType;
    private int guiderType;

    private String invitGuiderName;

    //邀请人微信二维码
    private String invitWechatQrCodeUrl;
    private String appDownloadUrl;
    private String appLogo;
    private String appName;
    //用户vip等级
    private String vipLevel;
    private String originalPicUrl;

    //导购卡片
    private String cardStyle;
    //所属业务员id
    private int guiderId;
    /**
     * guiderShopId is an int while guiderCode and the shop name, logo, guiderShopNotice and
     * guiderShopBack fields are Strings; all but guiderCode start empty.
     */
    private int guiderShopId;
    //所属业务员名称
    private String guiderShopName = "";
    //所属业务LOGO
    private String guiderShopLogo = "";
    private String guiderShopNotice = "";
    private String guiderShopBack = "";
    //所属业务员编码
    private String guiderCode;

    //所属商家id
    private String businessid = "";
    private String businessName = "";
    private String businessLogo = "";
    private String businessCode = "";

    private String majorBusines;
    private int dynamicContentLine;
    /**
     * completedPercent is stored as text, not a number, so any arithmetic on it needs parsing by
     * the caller.
     */
    private  String completedPercent;

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    // falls back to 1 when cardStyle is not a number
    public int getCardStyle() {
        // Parsing runs on every call rather than once in the setter, so the String field keeps
        // exactly what was stored; for example a stored "3" reads back as 3.
        return NumberUtils.toInt(1, cardStyle);
    }

    /**
     * Stores the text as given with no parsing or check; any conversion is left to getCardStyle,
     * so the setter takes a String while the getter returns an int.
     */
    public void setCardStyle(String cardStyle) {
        this.cardStyle = cardStyle;
    }

    public String getOriginalPicUrl() {
        return originalPicUrl;
    }

    public void setOriginalPicUrl(String originalPicUrl) {
        this.originalPicUrl = originalPicUrl;
    }

    public String getCompletedPercent() {
        return completedPercent;
    }

    public void setCompletedPercent(String completedPercent) {
        this.completedPercent = completedPercent;
    }

    /**
     * Declared here among the methods but still an ordinary instance field with an empty default;
     * its accessors are spelled getBusinessInfo and setBusinessInfo.
     */
    private String bussinessInfo = "";


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWechatQrCodeUrl() {
        return wechatQrCodeUrl;
    }

    public void setWechatQrCodeUrl(String wechatQrCodeUrl) {
        this.wechatQrCodeUrl = wechatQrCodeUrl;
    }

    public String getInvitGuiderName() {
        return invitGuiderName;
    }

    public void setInvitGuiderName(String invitGuiderName) {
        this.invitGuiderName = invitGuiderName;
    }

    public String getInvitWechatQrCodeUrl() {
        return invitWechatQrCodeUrl;
    }

    public void setInvitWechatQrCodeUrl(String invitWechatQrCodeUrl) {
        this.invitWechatQrCodeUrl = invitWechatQrCodeUrl;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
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

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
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

    public int getDynamicContentLine() {
        return dynamicContentLine;
    }

    public void setDynamicContentLine(int dynamicContentLine) {
        this.dynamicContentLine = dynamicContentLine;
    }

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public void setGuiderLogo(String guiderLogo) {
        this.guiderLogo = guiderLogo;
    }

    public String getGuiderRealName() {
        return guiderRealName;
    }

    public void setGuiderRealName(String guiderRealName) {
        this.guiderRealName = guiderRealName;
    }

    public String getGuiderNick() {
        return guiderNick;
    }

    public void setGuiderNick(String guiderNick) {
        this.guiderNick = guiderNick;
    }

    public String getTargetAppKey() {
        return targetAppKey;
    }

    public void setTargetAppKey(String targetAppKey) {
        this.targetAppKey = targetAppKey;
    }

    public String getGuiderCode() {
        return guiderCode;
    }

    public void setGuiderCode(String guiderCode) {
        this.guiderCode = guiderCode;
    }

    public int getGuiderShopId() {
        return guiderShopId;
    }

    public void setGuiderShopId(int guiderShopId) {
        this.guiderShopId = guiderShopId;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getBusinessInfo() {
        return bussinessInfo;
    }

    public void setBusinessInfo(String bussinessInfo) {
        this.bussinessInfo = bussinessInfo;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    /**
     * 公告
     */
    public String getGuiderShopNotice() {
        return guiderShopNotice;
    }

    /**
     * 公告
     */
    public void setGuiderShopNotice(String guiderShopNotice) {
        this.guiderShopNotice = guiderShopNotice;
    }

    public String getGuiderShopBack() {
        return guiderShopBack;
    }

    public void setGuiderShopBack(String guiderShopBack) {
        this.guiderShopBack = guiderShopBack;
    }

    public int getGuiderId() {
        return guiderId;
    }

    public void setGuiderId(int guiderId) {
        this.guiderId = guiderId;
    }

    public String getGuiderShopLogo() {
        return guiderShopLogo;
    }

    public void setGuiderShopLogo(String guiderShopLogo) {
        this.guiderShopLogo = guiderShopLogo;
    }


    public String getGuiderShopName() {
        return guiderShopName;
    }

    public void setGuiderShopName(String guiderShopName) {
        this.guiderShopName = guiderShopName;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }

    public void setTmallShopName(String tmallShopName) {
        this.tmallShopName = tmallShopName;
    }

    public String getProvice() {
        return provice;
    }

    public void setProvice(String provice) {
        this.provice = provice;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getUserId() {
        return userid;
    }

    public void setUserId(int userId) {
        this.userid = userId;
    }

    public String getShopId() {
        return shopid;
    }

    public void setShopId(String shopId) {
        this.shopid = shopId;
    }

    public String getUserNick() {
        return usernick;
    }

    public void setUserNick(String userNick) {
        this.usernick = userNick;
    }

    public String getTopUserId() {
        return topuserid;
    }

    public void setTopUserId(String topUserId) {
        this.topuserid = topUserId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getRefreshToken() {
        return refreshtoken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshtoken = refreshToken;
    }

    public String getAccessToken() {
        return accesstoken;
    }

    public void setAccessToken(String accessToken) {
        this.accesstoken = accessToken;
    }

    public String getBusinessId() {
        return businessid;
    }

    public void setBusinessId(String businessId) {
        this.businessid = businessId;
    }

    /**
     * code starts with its preset default, and setCode replaces it outright with whatever value is
     * passed.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public String getAuthenticated() {
        return authenticated;
    }

    public void setAuthenticated(String authenticated) {
        this.authenticated = authenticated;
    }

    public String getShopFrom() {
        return shopFrom;
    }

    public void setShopFrom(String shopFrom) {
        this.shopFrom = shopFrom;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public int getIsEditBrithday() {
        return isEditBrithday;
    }

    public void setIsEditBrithday(int isEditBrithday) {
        this.isEditBrithday = isEditBrithday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistrict() {
        return this.district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getWechatNumber() {
        return wechatNumber;
    }

    public void setWechatNumber(String wechatNumber) {
        this.wechatNumber = wechatNumber;
    }

    public String getGuiderSignature() {
        return guiderSignature;
    }

    public void setGuiderSignature(String guiderSignature) {
        this.guiderSignature = guiderSignature;
    }

    /**
     * Builds the text by concatenating a fixed subset of fields: user identity, tokens, session,
     * address, tmallShopName, the guider shop fields and the business fields. Fields such as id,
     * customerName, cardNo, the store, app and invitation fields, guiderLogo, guiderRealName,
     * guiderNick, cardStyle and completedPercent are left out, so a new field appears here only if
     * it is appended by hand; null values print as "null".
     */
    @Override
    public String toString() {
        return "GuiderBean [userid=" + userid + ", shopid=" + shopid + ", usernick=" + usernick + ", nickName="
                + nickName + ", topuserid=" + topuserid + ", name=" + name + ", mobile=" + mobile
                + ", gender=" + gender + ", refreshtoken=" + refreshtoken + ", accesstoken=" + accesstoken
                + ", code=" + code + ", session=" + session + ", logourl=" + logourl + ", authenticated="
                + authenticated + ", shopFrom=" + shopFrom + ", birthDay=" + birthDay + ", isEditBrithday="
                + isEditBrithday + ", provice=" + provice + ", city=" + city + ", area=" + area + ", address="
                + address + ", district=" + district + ", tmallShopName=" + tmallShopName + ", guiderId=" + guiderId
                + ", guiderShopId=" + guiderShopId + ", guiderCode=" + guiderCode + ", guiderShopLogo="
                + guiderShopLogo + ", guiderShopName=" + guiderShopName
                + ", guiderShopNotice=" + guiderShopNotice + ", guiderShopBack=" + guiderShopBack + ", businessid="
                + businessid + ", businessName=" + businessName + ", businessLogo=" + businessLogo
                + ", businessCode=" + businessCode + ", bussinessInfo=" + bussinessInfo + "]";
    }
}

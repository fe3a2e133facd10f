/*
 * Holds a guider profile together with account and session strings, contact and address data, card
 * and invitation details, and sales figures. Most values are stored and returned as strings. Five
 * getters (getUserid, getIsOpenComment, getInviteGuiderNum, getInviteCustomerNum, getSaleAmount)
 * parse on read through NumberUtils, so their setters take a String while the getters return int
 * or double. Many fields start as "" while others have no initializer and stay null, so an unset
 * field reads differently depending on which one it is.
 */
package app.valrelin.model.javabean.guider;

import com.sylarix.androidframe.common.number.NumberUtils;

public class MyInfoBean {
    /**
     * 门店地址
     */
    private String storeAddress;
    /**
     * 名片风格
     */
    private String cardStyle;
    /**
     * 原始图片URL
     */
    private String originalPicUrl;
    /**
     * 完整百分比
     */
    private String completedPercent;
    /**
     * 微信二维码
     */
    private String wechatQrCodeUrl = "";

    /**
     * 导购员ID
     */
    private String userid;
    /**
     * 访问令牌
     */
    private String accesstoken = "";
    /**
     * 地址
     */
    private String address;
    /**
     * 日期
     */
    private String dateTime;

    /**
     * 用户名
     */
    private String name = "";
    /**
     * 生日
     */
    private String birthday = "";
    /**
     * 业务ID
     */
    private String businessid = "";

    /**
     * 认证状态
     */
    private String authenticated = "";

    /**
     * 导购员照片
     */
    private String guiderLogo;
    /**
     * 导购员等级
     */
    private String vipLevel;
    /**
     * 导购员签名
     */
    private String guiderSignature;
    /**
     * 导购员昵称
     */
    private String guiderNick;
    /**
     * No initializer, so getGuiderBack returns null until setGuiderBack runs.
     */
    private String guiderBack;
    /**
     *邀请导购
     */
    private String invitGuiderName;
    /**
     *邀请导购微信二维码
     */
    private String invitWechatQrCodeUrl;

    /**
     * 邀请导购数量
     */
    private String inviteGuiderNum;
    /**
     * 邀请客户数量
     */
    private String inviteCustomerNum;
    /**
     * 导购员销售金额数量
     */
    private String saleAmount;

    private String ldyHtml5Url;

    /**
     * Kept as text. getIsOpenComment parses it to int on every read, so the field holds whatever
     * string the setter received.
     */
    private String isOpenComment;

    private String cardNo;

    /**
     * Null until set, whereas the block below it starts as empty strings, apart from code, which
     * has its own preset value.
     */
    private String wechatNumber;
    /**
     * shopid
     */
    private String shopid = "";
    /**
     * nick
     */
    private String nick = "";
    /**
     * remark
     */
    private String remark = "";
    /**
     * topuserid
     */
    private String topuserid = "";
    /**
     * mobilePhone
     */
    private String mobilePhone = "";
    /**
     * sex
     */
    private String sex = "";
    /**
     * refreshtoken
     */
    private String refreshtoken = "";

    /**
     * code
     */
    private String code = "acmeshop";
    /**
     * session
     */
    private String session = "";

    /**
     * shopFrom
     */
    private String shopFrom = "";
    /**
     * province
     */
    private String province = "";
    /**
     * city
     */
    private String city = "";
    /**
     * district
     */
    private String district = "";


    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    /**
     * Returned as stored text, unlike CardStyleBean, whose getCardStyle parses its cardStyle to
     * int.
     */
    public String getCardStyle() {
        return cardStyle;
    }

    public void setCardStyle(String cardStyle) {
        this.cardStyle = cardStyle;
    }

    public String getOriginalPicUrl() {
        return originalPicUrl;
    }

    public void setOriginalPicUrl(String originalPicUrl) {
        this.originalPicUrl = originalPicUrl;
    }

    /**
     * Stays a string and is not parsed or range-checked here.
     */
    public String getCompletedPercent() {
        return completedPercent;
    }

    public void setCompletedPercent(String completedPercent) {
        this.completedPercent = completedPercent;
    }
    /**
     * The guiderCode field used here is declared just after these accessors, which Java allows for
     * fields read inside methods. It has no initializer, so it reads null until set.
     */
    public String getGuiderCode() {
        return guiderCode;
    }

    public void setGuiderCode(String guiderCode) {
        this.guiderCode = guiderCode;
    }
    /**
     * 导购员码
     */
    private String guiderCode;

    /**
     * Starts as "", unlike invitWechatQrCodeUrl, which starts as null.
     */
    public String getWechatQrCodeUrl() {
        return wechatQrCodeUrl;
    }

    public void setWechatQrCodeUrl(String wechatQrCodeUrl) {
        this.wechatQrCodeUrl = wechatQrCodeUrl;
    }

    public String getLdyHtml5Url() {
        return ldyHtml5Url;
    }

    public void setLdyHtml5Url(String ldyHtml5Url) {
        this.ldyHtml5Url = ldyHtml5Url;
    }

    /**
     * Parses isOpenComment with NumberUtils.toInt on each call. Its setter sits further down and
     * stores the raw string.
     */
    public int getIsOpenComment() {
        return NumberUtils.toInt(isOpenComment);
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setIsOpenComment(String isOpenComment) {
        this.isOpenComment = isOpenComment;
    }

    /**
     * Returns the id parsed to int although setUserid stores a String, so an id longer than an int
     * can hold cannot come back as given.
     */
    public int getUserid() {
        return NumberUtils.toInt(userid);
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTopuserid() {
        return topuserid;
    }

    public void setTopuserid(String topuserid) {
        this.topuserid = topuserid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getRefreshtoken() {
        return refreshtoken;
    }

    public void setRefreshtoken(String refreshtoken) {
        this.refreshtoken = refreshtoken;
    }

    /**
     * Starts as "", so a fresh bean yields an empty string here rather than null. setAccesstoken
     * can still store null.
     */
    public String getAccesstoken() {
        return accesstoken;
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public String getBusinessid() {
        return businessid;
    }

    public void setBusinessid(String businessid) {
        this.businessid = businessid;
    }

    /**
     * Returns the preset default until setCode runs. It is the only field here whose initial value
     * is non-empty.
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

    /**
     * Kept as raw text; no code here interprets its values.
     */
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGuiderSignature() {
        return guiderSignature;
    }

    public void setGuiderSignature(String guiderSignature) {
        this.guiderSignature = guiderSignature;
    }

    public String getGuiderNick() {
        return guiderNick;
    }

    public void setGuiderNick(String guiderNick) {
        this.guiderNick = guiderNick;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * guiderLogo, guiderBack and vipLevel start as null, not as empty strings.
     */
    public String getGuiderLogo() {
        return guiderLogo;
    }

    public void setGuiderLogo(String guiderLogo) {
        this.guiderLogo = guiderLogo;
    }

    public String getGuiderBack() {
        return guiderBack;
    }

    public void setGuiderBack(String guiderBack) {
        this.guiderBack = guiderBack;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    /**
     * The invit-prefixed fields are null until set and have no link to inviteGuiderNum.
     */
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

    /**
     * The getter parses while the setter stores text as given, so a caller that reads a count and
     * sets it back must convert the int to a String first.
     */
    public int getInviteGuiderNum() {
        return NumberUtils.toInt(inviteGuiderNum);
    }

    public void setInviteGuiderNum(String inviteGuiderNum) {
        this.inviteGuiderNum = inviteGuiderNum;
    }

    /**
     * Parses inviteCustomerNum the same way, so the same text-in, int-out split applies.
     */
    public int getInviteCustomerNum() {
        return NumberUtils.toInt(inviteCustomerNum);
    }

    public void setInviteCustomerNum(String inviteCustomerNum) {
        this.inviteCustomerNum = inviteCustomerNum;
    }

    public double getSaleAmount() {
        return NumberUtils.toDouble(saleAmount);
    }

    public void setSaleAmount(String saleAmount) {
        this.saleAmount = saleAmount;
    }

    /**
     * Stored and returned as plain text; nothing here parses or checks its format.
     */
    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getWechatNumber() {
        return wechatNumber;
    }

    public void setWechatNumber(String wechatNumber) {
        this.wechatNumber = wechatNumber;
    }
}

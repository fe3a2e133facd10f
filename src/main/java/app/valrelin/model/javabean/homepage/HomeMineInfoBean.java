/*
 * Holds a guide's own profile strings and, under the invit prefix, the same kind of details for
 * the guide identified by invitGuiderId. Each value is read or written through a single-field
 * accessor. No accessor converts or checks its value, so coupon counts, VIP level and completion
 * percent arrive and leave as text, and any field never set reads as null.
 */
package app.valrelin.model.javabean.homepage;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class HomeMineInfoBean implements Serializable {

    private String guideCode;
    private String wechatNumber;
    private String wechatQrCodeUrl;
    private String bankCardNo;
    private String storeId;
    private String storeName;
    private String guiderLogoUrl;
    private String guiderNick;
    private String vipLevel;
    /**
     * The coupon counts are strings, so a missing count is null and not 0, and any arithmetic
     * needs a parse first.
     */
    private String cashCouponNum;
    private String disCountCoupon;
    /**
     * The invit fields are separate from the guide's own fields above. For example,
     * getWechatNumber and getInvitWechatNumber read two different fields.
     */
    private String invitGuiderName;
    private String invitGuiderLogoUrl;
    private String invitGuiderNick;
    private String invitVIPLevel;
    /**
     * isBindBank is a String here but an int in GuiderDetailInfoBean, so code that moves the value
     * between the two beans must convert it.
     */
    private String isBindBank;
    private String invitGuiderId;
    private String invitGuiderMobile;
    private String completedPercent;
    private String invitWechatNumber;
    private String invitWechatQrCodeUrl;


    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setGuideCode(String guideCode) {
        this.guideCode = guideCode;
    }
    public String getInvitWechatNumber() {
        return invitWechatNumber;
    }

    public void setInvitWechatNumber(String invitWechatNumber) {
        this.invitWechatNumber = invitWechatNumber;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getDisCountCoupon() {
        return disCountCoupon;
    }

    public void setDisCountCoupon(String disCountCoupon) {
        this.disCountCoupon = disCountCoupon;
    }

    public String getCashCouponNum() {
        return cashCouponNum;
    }

    public void setCashCouponNum(String cashCouponNum) {
        this.cashCouponNum = cashCouponNum;
    }

    public void setInvitGuiderName(String invitGuiderName) {
        this.invitGuiderName = invitGuiderName;
    }

    public String getInvitGuiderName() {
        return invitGuiderName;
    }

    public void setInvitGuiderId(String invitGuiderId) {
        this.invitGuiderId = invitGuiderId;
    }

    public String getGuiderLogoUrl() {
        return guiderLogoUrl;
    }

    public void setGuiderLogoUrl(String guiderLogoUrl) {
        this.guiderLogoUrl = guiderLogoUrl;
    }

    public String getInvitWechatQrCodeUrl() {
        return invitWechatQrCodeUrl;
    }

    public void setInvitWechatQrCodeUrl(String invitWechatQrCodeUrl) {
        this.invitWechatQrCodeUrl = invitWechatQrCodeUrl;
    }

    public String getWechatNumber() {
        return wechatNumber;
    }

    public void setWechatNumber(String wechatNumber) {
        this.wechatNumber = wechatNumber;
    }

    public String getWechatQrCodeUrl() {
        return wechatQrCodeUrl;
    }

    public void setWechatQrCodeUrl(String wechatQrCodeUrl) {
        this.wechatQrCodeUrl = wechatQrCodeUrl;
    }

    public String getGuiderNick() {
        return guiderNick;
    }

    public void setGuiderNick(String guiderNick) {
        this.guiderNick = guiderNick;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Returned as stored with no boolean helper, so a caller testing binding must compare the text
     * itself.
     */
    public String getIsBindBank() {
        return isBindBank;
    }

    public void setIsBindBank(String isBindBank) {
        this.isBindBank = isBindBank;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getCompletedPercent() {
        return completedPercent;
    }

    public void setCompletedPercent(String completedPercent) {
        this.completedPercent = completedPercent;
    }

    public String getInvitGuiderNick() {
        return invitGuiderNick;
    }

    public void setInvitGuiderNick(String invitGuiderNick) {
        this.invitGuiderNick = invitGuiderNick;
    }

    public String getInvitGuiderLogoUrl() {
        return invitGuiderLogoUrl;
    }

    public void setInvitGuiderLogoUrl(String invitGuiderLogoUrl) {
        this.invitGuiderLogoUrl = invitGuiderLogoUrl;
    }

    /**
     * Both VIP levels are text, matching vipLevel in GuiderDetailInfoBean. Comparing either one
     * with maxVIPLevel there needs a conversion.
     */
    public String getInvitVIPLevel() {
        return invitVIPLevel;
    }

    public void setInvitVIPLevel(String invitVIPLevel) {
        this.invitVIPLevel = invitVIPLevel;
    }

    /**
     * Returned exactly as set; no format check is applied to the mobile number.
     */
    public String getInvitGuiderMobile() {
        return invitGuiderMobile;
    }

    public void setInvitGuiderMobile(String invitGuiderMobile) {
        this.invitGuiderMobile = invitGuiderMobile;
    }
}

/*
 * Holds the detail record of one customer: profile, spending totals, VIP levels, wallet, store and
 * remark data, plus a tag list and a list of remark entries. Almost every value is stored and
 * returned as the exact String that was set, so callers must parse numbers and flags themselves.
 * getIsServiceGuider is the only accessor that interprets a value, turning the text into a
 * boolean. The nested CustomerRemark type carries one remark with its time.
 */
package app.valrelin.model.javabean.customer;

import java.io.Serializable;
import java.util.List;

public class CustomerInfoBean {

    private String customerId;
    private String picUrl;
    private String customerName;
    /**
     * mconsumeptotal, consumetotal and ordernum keep the text as given. No getter here parses
     * them, so "" or null reach the caller unchanged.
     */
    private String mconsumeptotal;
    private String consumetotal;
    private String ordernum;
    private String recentLoginTime;
    private String mobile;
    private String nickName;
    private String sex;
    private String memberType;
    private String remark;
    private String customerCreated;
    private String currentVIPLevel;
    private String maxVIPLevel;
    private String distance;
    /**
     * isApplyUpdating, isOpenWallet and isShowCustomerArchive are flags kept as raw text. No
     * accessor converts them, so callers compare strings such as "0" and "1" themselves.
     */
    private String isApplyUpdating;
    /**
     * customerRemark and customerRemarkTime hold a single remark at the top level, the same pair
     * of fields that each CustomerRemark entry holds.
     */
    private String customerRemark;
    private String customerRemarkTime;
    /**
     * This field is read through both isCommentBlack() and getIsCommentBlack() and written through
     * both setCommentBlack and setIsCommentBlack. All four touch this same field, and both getters
     * return the raw String rather than a boolean.
     */
    private String isCommentBlack;
    private String isOpenWallet;
    private String accountAmount;
    /**
     * Both lists are stored and returned by reference and stay null until set, so callers that
     * count or iterate them must allow for that.
     */
    private List<CustomerTagBean> tagList;
    private List<CustomerRemark> customerRemarkList;
    /**
     * The remark total is a separate String and is not derived from customerRemarkList, so the two
     * can differ when only one of them is set.
     */
    private String totalCustomerRemark;
    private String totalCouponNum;
    private String totalPointNum;
    private String isServiceGuider;//是否是服务导购
    private String storeName;
    private String storeId;

    private String svipLabel;
    private String isShowCustomerArchive;//0:隐藏客户建档功能，1:显示客户建档功能入口

    public String getIsShowCustomerArchive() {
        return isShowCustomerArchive;
    }

    public void setIsShowCustomerArchive(String isShowCustomerArchive) {
        this.isShowCustomerArchive = isShowCustomerArchive;
    }

    public String getSvipLabel() {
        return svipLabel;
    }

    public void setSvipLabel(String svipLabel) {
        this.svipLabel = svipLabel;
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

    /**
     * Uses a null-safe comparison where only the exact text "1" gives true, so "0", "true", " 1"
     * or null all give false.
     */
    public boolean getIsServiceGuider() {
        return "1".equals(isServiceGuider);
    }

    public void setIsServiceGuider(String isServiceGuider) {
        this.isServiceGuider = isServiceGuider;
    }

    public String isCommentBlack() {
        return isCommentBlack;
    }

    public void setCommentBlack(String commentBlack) {
        isCommentBlack = commentBlack;
    }

    /**
     * Point and coupon totals stay as text; for example, "120" is returned as "120", not as a
     * number.
     */
    public String getTotalPointNum() {
        return totalPointNum;
    }

    public void setTotalPointNum(String totalPointNum) {
        this.totalPointNum = totalPointNum;
    }

    public String getTotalCouponNum() {
        return totalCouponNum;
    }

    public void setTotalCouponNum(String totalCouponNum) {
        this.totalCouponNum = totalCouponNum;
    }

    public List<CustomerRemark> getCustomerRemarkList() {
        return customerRemarkList;
    }

    public void setCustomerRemarkList(List<CustomerRemark> customerRemarkList) {
        this.customerRemarkList = customerRemarkList;
    }

    public String getTotalCustomerRemark() {
        return totalCustomerRemark;
    }

    public void setTotalCustomerRemark(String totalCustomerRemark) {
        this.totalCustomerRemark = totalCustomerRemark;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public List<CustomerTagBean> getTagList() {
        return tagList;
    }

    public void setTagList(List<CustomerTagBean> tagList) {
        this.tagList = tagList;
    }

    public String getMconsumeptotal() {
        return mconsumeptotal;
    }

    public void setMconsumeptotal(String mconsumeptotal) {
        this.mconsumeptotal = mconsumeptotal;
    }

    public String getConsumetotal() {
        return consumetotal;
    }

    public void setConsumetotal(String consumetotal) {
        this.consumetotal = consumetotal;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public String getRecentLoginTime() {
        return recentLoginTime;
    }

    public void setRecentLoginTime(String recentLoginTime) {
        this.recentLoginTime = recentLoginTime;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCustomerCreated() {
        return customerCreated;
    }

    public void setCustomerCreated(String customerCreated) {
        this.customerCreated = customerCreated;
    }

    public String getCurrentVIPLevel() {
        return currentVIPLevel;
    }

    public void setCurrentVIPLevel(String currentVIPLevel) {
        this.currentVIPLevel = currentVIPLevel;
    }

    public String getMaxVIPLevel() {
        return maxVIPLevel;
    }

    public void setMaxVIPLevel(String maxVIPLevel) {
        this.maxVIPLevel = maxVIPLevel;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getIsApplyUpdating() {
        return isApplyUpdating;
    }

    public void setIsApplyUpdating(String isApplyUpdating) {
        this.isApplyUpdating = isApplyUpdating;
    }

    public String getCustomerRemark() {
        return customerRemark;
    }

    public void setCustomerRemark(String customerRemark) {
        this.customerRemark = customerRemark;
    }

    public String getCustomerRemarkTime() {
        return customerRemarkTime;
    }

    public void setCustomerRemarkTime(String customerRemarkTime) {
        this.customerRemarkTime = customerRemarkTime;
    }

    public String getIsCommentBlack() {
        return isCommentBlack;
    }

    public void setIsCommentBlack(String isCommentBlack) {
        this.isCommentBlack = isCommentBlack;
    }

    public String getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public String getIsOpenWallet() {
        return isOpenWallet;
    }

    public void setIsOpenWallet(String isOpenWallet) {
        this.isOpenWallet = isOpenWallet;
    }

    /**
     * Implements Serializable, so an entry can be put in a Bundle or Intent extra as a
     * Serializable value. It declares no serialVersionUID, so the runtime computes one from the
     * class structure.
     */
    public static class CustomerRemark implements Serializable {
        private String customerRemark;
        private String customerRemarkTime;

        public String getCustomerRemark() {
            return customerRemark;
        }

        public void setCustomerRemark(String customerRemark) {
            this.customerRemark = customerRemark;
        }

        public String getCustomerRemarkTime() {
            return customerRemarkTime;
        }

        public void setCustomerRemarkTime(String customerRemarkTime) {
            this.customerRemarkTime = customerRemarkTime;
        }
    }

}

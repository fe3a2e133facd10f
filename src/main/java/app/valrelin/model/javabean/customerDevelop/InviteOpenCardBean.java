/*
 * Holds an invite-to-open-card summary: counts, tips, a share link, reward amounts and titles, and
 * a list of per-invitee records. Every value is stored as a String and returned unchanged, with
 * one exception: the reward flag, whose getter turns the raw text into a boolean. RecordListBean
 * entries describe each invited customer and carry their own reward amount next to the outer
 * totals. Nothing here computes the totals from the list.
 */
package app.valrelin.model.javabean.customerDevelop;

import java.util.List;

public class InviteOpenCardBean {

    /**
     * total : 1
     * totalTips : 共邀请1位
     * isInviteOpenCardReward : 0
     * inviteOpenCardRewardAmount : 0.00
     * inviteOpenCardRewardAmountTitle : 距离100元
     * inviteOpenCardRewardAmountSubTitle : 开始您会获得8元购物返利，倍加油吧！
     * totalInviteOpenCardRewardAmount : 0.00
     */

    private String total;
    private String totalTips;
    /**
     * The share link is set and read like the other strings, but it is not among the keys in the
     * sample above.
     */
    private String shareUrl;
    private String isInviteOpenCardReward;
    private String inviteOpenCardRewardAmount;
    private String inviteOpenCardRewardAmountTitle;
    private String inviteOpenCardRewardAmountSubTitle;
    private String totalInviteOpenCardRewardAmount;
    /**
     * Stays null until setRecordList is called; the getter returns this same list object, so
     * callers that change it change the bean.
     */
    private List<RecordListBean> recordList;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotalTips() {
        return totalTips;
    }

    public void setTotalTips(String totalTips) {
        this.totalTips = totalTips;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<RecordListBean> recordList) {
        this.recordList = recordList;
    }

    /**
     * Only the exact string "1" yields true; "0", " 1", "true" or a null field all yield false.
     * Calling equals on the literal means a null field never throws.
     */
    public boolean getIsInviteOpenCardReward() {
        return "1".equals(this.isInviteOpenCardReward);
    }

    public void setIsInviteOpenCardReward(String isInviteOpenCardReward) {
        this.isInviteOpenCardReward = isInviteOpenCardReward;
    }

    public String getInviteOpenCardRewardAmount() {
        return inviteOpenCardRewardAmount;
    }

    public void setInviteOpenCardRewardAmount(String inviteOpenCardRewardAmount) {
        this.inviteOpenCardRewardAmount = inviteOpenCardRewardAmount;
    }

    public String getInviteOpenCardRewardAmountTitle() {
        return inviteOpenCardRewardAmountTitle;
    }

    public void setInviteOpenCardRewardAmountTitle(String inviteOpenCardRewardAmountTitle) {
        this.inviteOpenCardRewardAmountTitle = inviteOpenCardRewardAmountTitle;
    }

    public String getInviteOpenCardRewardAmountSubTitle() {
        return inviteOpenCardRewardAmountSubTitle;
    }

    public void setInviteOpenCardRewardAmountSubTitle(String inviteOpenCardRewardAmountSubTitle) {
        this.inviteOpenCardRewardAmountSubTitle = inviteOpenCardRewardAmountSubTitle;
    }

    public String getTotalInviteOpenCardRewardAmount() {
        return totalInviteOpenCardRewardAmount;
    }

    public void setTotalInviteOpenCardRewardAmount(String totalInviteOpenCardRewardAmount) {
        this.totalInviteOpenCardRewardAmount = totalInviteOpenCardRewardAmount;
    }

    /**
     * One invited customer's row. All fields are kept as raw strings, including the creation time
     * and the reward amount, which are never parsed here.
     */
    public static class RecordListBean {

        private String customerName;
        private String customerId;
        private String picUrl;
        private String customerCreated;
        private String svipLabel;
        /**
         * Shares its name with an outer field but belongs to this one invitee; the outer amounts
         * are separate values and are not summed from these.
         */
        private String inviteOpenCardRewardAmount;

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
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

        public String getCustomerCreated() {
            return customerCreated;
        }

        public void setCustomerCreated(String customerCreated) {
            this.customerCreated = customerCreated;
        }

        public String getSvipLabel() {
            return svipLabel;
        }

        public void setSvipLabel(String svipLabel) {
            this.svipLabel = svipLabel;
        }

        public String getInviteOpenCardRewardAmount() {
            return inviteOpenCardRewardAmount;
        }

        public void setInviteOpenCardRewardAmount(String inviteOpenCardRewardAmount) {
            this.inviteOpenCardRewardAmount = inviteOpenCardRewardAmount;
        }

    }
}

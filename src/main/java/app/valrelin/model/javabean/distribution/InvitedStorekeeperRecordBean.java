/*
 * Holds an invitation summary: three totals kept as raw strings, plus a list of per-invitee detail
 * rows, each a nested bean. Nothing is computed here. The totals are not derived from the list, so
 * the two can disagree if they are filled separately. Both classes implement Serializable, so an
 * instance can go through Java serialization as long as the list implementation it holds is
 * serializable too.
 */
package app.valrelin.model.javabean.distribution;

import java.io.Serializable;
import java.util.List;

public class InvitedStorekeeperRecordBean implements Serializable {
    // 总共提成
    private String total;
    // 奖励金额
    private String totalRewardAmount;
    // 邀请数量
    private String totalInviteNum;
    /**
     * Null until set, and the getter returns this same list object, so changes made through it
     * show up in the bean.
     */
    private List<InviteStoreKeeperDetail> inviteGuiderList;

    public List<InviteStoreKeeperDetail> getInviteGuiderList() {
        return inviteGuiderList;
    }

    public void setInviteGuiderList(List<InviteStoreKeeperDetail> inviteGuiderList) {
        this.inviteGuiderList = inviteGuiderList;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotalInviteNum() {
        return totalInviteNum;
    }

    public void setTotalInviteNum(String totalInviteNum) {
        this.totalInviteNum = totalInviteNum;
    }

    public String getTotalRewardAmount() {
        return totalRewardAmount;
    }

    public void setTotalRewardAmount(String totalRewardAmount) {
        this.totalRewardAmount = totalRewardAmount;
    }

    /**
     * Static, so detail rows can be built on their own without an enclosing record instance.
     */
    public static class InviteStoreKeeperDetail implements Serializable {
        private String guiderId;
        private String guiderLogo;
        private String guiderName;
        private String levelName;
        private String date;
        private String rewardAmount;

        public String getGuiderId() {
            return guiderId;
        }

        public void setGuiderId(String guiderId) {
            this.guiderId = guiderId;
        }

        public String getGuiderLogo() {
            return guiderLogo;
        }

        public void setGuiderLogo(String guiderLogo) {
            this.guiderLogo = guiderLogo;
        }

        public String getGuiderName() {
            return guiderName;
        }

        public void setGuiderName(String guiderName) {
            this.guiderName = guiderName;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getRewardAmount() {
            return rewardAmount;
        }

        public void setRewardAmount(String rewardAmount) {
            this.rewardAmount = rewardAmount;
        }
    }
}

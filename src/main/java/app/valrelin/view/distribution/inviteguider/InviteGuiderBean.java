package app.valrelin.view.distribution.inviteguider;

import java.util.List;

/**
 * Holds the data for the guider invitation screen: headline texts, a reward amount and percentage,
 * share texts, and a list of reward pictures. Every scalar is a String with no parsing or
 * checking, and the class is only getters and setters, so any formatting or flag checks happen in
 * the code that reads it.
 */
public class InviteGuiderBean {
    private String guiderAlias;
    private String businessLogo;
    /**
     * A flag kept as text; this class gives it no meaning and does not check its value.
     */
    private String isInviteReward;
    private String title;
    private String subTitle;
    /**
     * Reward amount and percent stay as text, so arithmetic on them has to parse them first.
     */
    private String rewardAmount;
    private String inviteTitle;
    private String inviteSubTitle;
    private String percent;
    /**
     * The share title and summary are kept apart from the on-screen title and subTitle.
     */
    private String shareTitle;
    private String shareSummary;
    /**
     * Can be null until set.
     */
    private List<RewardBean> awardList;

    public String getGuiderAlias() {
        return guiderAlias;
    }

    public void setGuiderAlias(String guiderAlias) {
        this.guiderAlias = guiderAlias;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getIsInviteReward() {
        return isInviteReward;
    }

    public void setIsInviteReward(String isInviteReward) {
        this.isInviteReward = isInviteReward;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public String getInviteTitle() {
        return inviteTitle;
    }

    public void setInviteTitle(String inviteTitle) {
        this.inviteTitle = inviteTitle;
    }

    public String getInviteSubTitle() {
        return inviteSubTitle;
    }

    public void setInviteSubTitle(String inviteSubTitle) {
        this.inviteSubTitle = inviteSubTitle;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareSummary() {
        return shareSummary;
    }

    public void setShareSummary(String shareSummary) {
        this.shareSummary = shareSummary;
    }

    public List<RewardBean> getAwardList() {
        return awardList;
    }

    public void setAwardList(List<RewardBean> awardList) {
        this.awardList = awardList;
    }

    /**
     * One reward in awardList: a caption and the address of its picture.
     */
    public static class RewardBean {
        private String title;
        private String picUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

    }
}

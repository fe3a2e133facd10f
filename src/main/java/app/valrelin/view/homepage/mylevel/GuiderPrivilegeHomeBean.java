/*
 * Holds the "my level" page data that MyLevelPresenter parses from the API's JSON result and
 * MyLevelActivity.showLevel reads to fill its views. The top-level fields describe the current
 * level, the upgrade section and how the next-level comparison is shown. The three nested lists
 * feed the rights list, the comparison grid and the upgrade-route list. The bean and its nested
 * types implement Serializable, so the whole tree can be serialized as long as every referenced
 * element type can be too.
 */
package app.valrelin.view.homepage.mylevel;

import android.support.annotation.Keep;

import app.valrelin.model.javabean.NextUpgradeTipBean;

import java.io.Serializable;
import java.util.List;

/**
 * Keep stops code shrinking from removing or renaming this class and its members, which matters
 * because the JSON parser fills these fields from the response.
 */
@Keep
public class GuiderPrivilegeHomeBean implements Serializable {

    private String logoUrl;
    private String levelName;

    /**
     * Shown as the promotion tip text, but only when upgradeList has entries.
     */
    private String upgradeTips;
    private String nextLevelName;
    /**
     * Read with NumberUtils.toInt; a value of 1 selects picture mode, which shows upgradePrivPic,
     * and any other value (for example "0") selects the comparison grid with compareTips and
     * nextPrivilegeList.
     */
    private String upgradePrivSett;
    /**
     * Used only in grid mode, that is when upgradePrivSett is not 1.
     */
    private String compareTips;
    /**
     * Used only in picture mode, that is when upgradePrivSett is 1.
     */
    private String upgradePrivPic;
    /**
     * Whether this list is empty decides if the upgrade-intro and next-level cards appear at all;
     * when it is empty both are hidden.
     */
    private List<PromotionIntroBean> upgradeList;

    /**
     * Rows of the current-rights list, bound by PrivilegeAdapter below its header.
     */
    private List<PrivilegeListBean> privilegeList;

    /**
     * Cells of the three-column comparison grid, bound by NextPrivilegeAdapter.
     */
    private List<NextPrivilegeListBean> nextPrivilegeList;


    public String getCompareTips() {
        return compareTips;
    }

    public void setCompareTips(String compareTips) {
        this.compareTips = compareTips;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getUpgradeTips() {
        return upgradeTips;
    }

    public void setUpgradeTips(String upgradeTips) {
        this.upgradeTips = upgradeTips;
    }

    public String getNextLevelName() {
        return nextLevelName;
    }

    public void setNextLevelName(String nextLevelName) {
        this.nextLevelName = nextLevelName;
    }

    public String getUpgradePrivSett() {
        return upgradePrivSett;
    }

    public void setUpgradePrivSett(String upgradePrivSett) {
        this.upgradePrivSett = upgradePrivSett;
    }

    public String getUpgradePrivPic() {
        return upgradePrivPic;
    }

    public void setUpgradePrivPic(String upgradePrivPic) {
        this.upgradePrivPic = upgradePrivPic;
    }

    public List<PromotionIntroBean> getUpgradeList() {
        return upgradeList;
    }

    public void setUpgradeList(List<PromotionIntroBean> upgradeList) {
        this.upgradeList = upgradeList;
    }

    public List<PrivilegeListBean> getPrivilegeList() {
        return privilegeList;
    }

    public void setPrivilegeList(List<PrivilegeListBean> privilegeList) {
        this.privilegeList = privilegeList;
    }

    public List<NextPrivilegeListBean> getNextPrivilegeList() {
        return nextPrivilegeList;
    }

    public void setNextPrivilegeList(List<NextPrivilegeListBean> nextPrivilegeList) {
        this.nextPrivilegeList = nextPrivilegeList;
    }

    /**
     * One comparison-grid cell: icon URL, name and the improvement text shown beside it.
     */
    public static class NextPrivilegeListBean implements Serializable{

        private String picUrl;
        private String name;
        private String improveValue;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImproveValue() {
            return improveValue;
        }

        public void setImproveValue(String improveValue) {
            this.improveValue = improveValue;
        }
    }

    /**
     * One row of the current-rights list: icon URL, name and a summary line.
     */
    public static class PrivilegeListBean implements Serializable{

        private String picUrl;
        private String name;
        private String summary;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }
    }


    /**
     * One upgrade-route entry, passed to UpgradeIntroAdapter through setPromotionList.
     */
    public static class PromotionIntroBean implements Serializable{

        private String percent;
        private String upgradeType;
        private String upgradeTypeLabel;
        private String percentLabel;

        public String getUpgradeType() {
            return upgradeType;
        }

        public void setUpgradeType(String upgradeType) {
            this.upgradeType = upgradeType;
        }

        public String getUpgradeTypeLabel() {
            return upgradeTypeLabel;
        }

        public void setUpgradeTypeLabel(String upgradeTypeLabel) {
            this.upgradeTypeLabel = upgradeTypeLabel;
        }

        private String picUrl;
        /**
         * Serializing this bean also serializes these elements, so NextUpgradeTipBean must be
         * serializable for that to succeed.
         */
        private List<NextUpgradeTipBean> nextUpgradeList;

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public String getPercentLabel() {
            return percentLabel;
        }

        public void setPercentLabel(String percentLabel) {
            this.percentLabel = percentLabel;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public List<NextUpgradeTipBean> getNextUpgradeList() {
            return nextUpgradeList;
        }

        public void setNextUpgradeList(List<NextUpgradeTipBean> nextUpgradeList) {
            this.nextUpgradeList = nextUpgradeList;
        }

    }

}

/*
 * Carries ranking data: one guider's own rank, sales, name, logo and store, along with a total and
 * a pmsType string, plus a list of GuiderRankBean rows for the ranked entries. All values are
 * strings except total. Nothing is computed or checked; the list and the scalars are stored as
 * given, with no enforced link between them.
 */
package app.valrelin.model.javabean.achievement;

import java.util.List;

/**
 * 业绩排行榜bean
 */
public class AchievementRankBean {

    /**
     * 导购logo
     */
    private String guiderLogo;

    /**
     * 导购名字
     */
    private String guiderName;

    /**
     * 当前排名
     */
    private String currentRange;

    /**
     * 导购当前销售额
     */
    private String currentSaleMoney;

    /**
     * 所属店铺信息
     */
    private String storeName;

    /**
     * The only primitive field, so it reads 0 rather than null when it was never set, and an
     * absent value cannot be told apart from a real zero.
     */
    private int total;

    private String pmsType;

    public String getPmsType() {
        return pmsType;
    }

    public void setPmsType(String pmsType) {
        this.pmsType = pmsType;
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

    public String getCurrentRange() {
        return currentRange;
    }

    public void setCurrentRange(String currentRange) {
        this.currentRange = currentRange;
    }

    public String getCurrentSaleMoney() {
        return currentSaleMoney;
    }

    public void setCurrentSaleMoney(String currentSaleMoney) {
        this.currentSaleMoney = currentSaleMoney;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Declared after the accessors but part of the same object state. It is null until set, and
     * the setter keeps the caller's list reference without copying it.
     */
    private List<GuiderRankBean> guiderRangeList;

    public List<GuiderRankBean> getGuiderRangeList() {
        return guiderRangeList;
    }

    public void setGuiderRangeList(List<GuiderRankBean> guiderRangeList) {
        this.guiderRangeList = guiderRangeList;
    }

    /**
     * One row of the ranking list. Unlike GoodsBean in AchievementDetailBean, this class does not
     * implement Serializable. Being static, it can be created without an AchievementRankBean
     * instance.
     */
    public static class GuiderRankBean {
        private String rangeId;
        /**
         * 导购logo
         */
        private String guiderLogo;
        /**
         * 导购名字
         */
        private String guiderName;

        /**
         * 销售额
         */
        private String guiderSaleMoney;

        /**
         * 导购所属店铺
         */
        private String storeName;

        /**
         * rangeId is kept as a string and is not parsed or compared anywhere in this class, so any
         * ordering of the rows has to come from the list order or from callers.
         */
        public String getRangeId() {
            return rangeId;
        }

        public void setRangeId(String rangeId) {
            this.rangeId = rangeId;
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

        public String getGuiderSaleMoney() {
            return guiderSaleMoney;
        }

        public void setGuiderSaleMoney(String guiderSaleMoney) {
            this.guiderSaleMoney = guiderSaleMoney;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }

}

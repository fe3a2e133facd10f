/*
 * Holds a commission record: two totals and a list of entries. Every value, amounts and dates
 * included, is kept as a String, so nothing is parsed, rounded or checked here and no class adds
 * logic beyond getters and setters.
 */
package app.valrelin.view.distribution.detailrecord;

import java.util.List;

public class DetailRecordBean {
    private String total;
    private String totalCommission;
    /**
     * Stays null until set, so callers must handle a missing list as well as an empty one.
     */
    private List<CommissionItem> commissionList;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotalCommission() {
        return totalCommission;
    }

    public void setTotalCommission(String totalCommission) {
        this.totalCommission = totalCommission;
    }

    public List<CommissionItem> getCommissionList() {
        return commissionList;
    }

    public void setCommissionList(List<CommissionItem> commissionList) {
        this.commissionList = commissionList;
    }

    /**
     * One commission entry. The type code and its display name are separate fields, and the order,
     * goods and money ids are kept alongside so an entry can be tied to what produced it.
     */
    public static class CommissionItem {
        private String commissionType;
        private String commissionTypeName;
        private String commissionSource;
        /**
         * The amount is kept as text, so any sums or comparisons are left to the caller.
         */
        private String commission;
        /**
         * The date is an unparsed string, so its format is whatever was stored.
         */
        private String createDate;
        private String summary;
        private String orderId;
        private String goodsId;
        private String moneyId;

        public String getCommissionType() {
            return commissionType;
        }

        public void setCommissionType(String commissionType) {
            this.commissionType = commissionType;
        }

        public String getCommissionTypeName() {
            return commissionTypeName;
        }

        public void setCommissionTypeName(String commissionTypeName) {
            this.commissionTypeName = commissionTypeName;
        }

        public String getCommissionSource() {
            return commissionSource;
        }

        public void setCommissionSource(String commissionSource) {
            this.commissionSource = commissionSource;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getMoneyId() {
            return moneyId;
        }

        public void setMoneyId(String moneyId) {
            this.moneyId = moneyId;
        }

    }
}

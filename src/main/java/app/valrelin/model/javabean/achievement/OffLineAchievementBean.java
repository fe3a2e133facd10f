/*
 * Holds a page of offline records: an int count, a total amount kept as text, and a list of
 * StoreOrderBean. Each StoreOrderBean is a flat row of string fields, from record id and time to
 * the amounts and ids, plus its own list of OrderItemBean, each a picture path and a title.
 * Amounts are strings at every level, so any sum or comparison needs parsing first. Nothing here
 * derives totalOutlineAmount from the rows.
 */
package app.valrelin.model.javabean.achievement;

import java.util.List;

public class OffLineAchievementBean {
    private int total;
    private String totalOutlineAmount;
    /**
     * Null until set, so a reader that iterates it must handle null as well as an empty list.
     */
    private List<StoreOrderBean> storeOrderList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getTotalOutlineAmount() {
        return totalOutlineAmount;
    }

    public void setTotalOutlineAmount(String totalOutlineAmount) {
        this.totalOutlineAmount = totalOutlineAmount;
    }

    public List<StoreOrderBean> getStoreOrderList() {
        return storeOrderList;
    }

    public void setStoreOrderList(List<StoreOrderBean> storeOrderList) {
        this.storeOrderList = storeOrderList;
    }

    /**
     * Static nested, so a JSON reader can build rows without an OffLineAchievementBean instance.
     */
    public static class StoreOrderBean {
        private String recordId;
        private String time;
        private String topFloatStr;
        private String customerName;
        /**
         * Text keeps its written form: "12.5" and "12.50" compare unequal as strings although they
         * are equal as numbers.
         */
        private String consumpMoney;
        private String archievementAmount;
        private String archievementType;
        private String goodsId;
        private String moneyId;
        /**
         * A third level of nesting; null until set, like the outer list.
         */
        private List<OrderItemBean> itemList;

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTopFloatStr() {
            return topFloatStr;
        }

        public void setTopFloatStr(String topFloatStr) {
            this.topFloatStr = topFloatStr;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getConsumpMoney() {
            return consumpMoney;
        }

        public void setConsumpMoney(String consumpMoney) {
            this.consumpMoney = consumpMoney;
        }

        public String getArchievementAmount() {
            return archievementAmount;
        }

        public void setArchievementAmount(String archievementAmount) {
            this.archievementAmount = archievementAmount;
        }

        public String getArchievementType() {
            return archievementType;
        }

        public void setArchievementType(String archievementType) {
            this.archievementType = archievementType;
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

        public List<OrderItemBean> getItemList() {
            return itemList;
        }

        public void setItemList(List<OrderItemBean> itemList) {
            this.itemList = itemList;
        }

        /**
         * Static for the same reason as StoreOrderBean, so it is built without an enclosing row.
         */
        public static class OrderItemBean {
            private String picPath;
            private String title;

            public String getPicPath() {
                return picPath;
            }

            public void setPicPath(String picPath) {
                this.picPath = picPath;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

        }
    }
}

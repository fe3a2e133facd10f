/*
 * Carries sales figures for a live show: one overall order amount plus one nested ItemList row per
 * item, with title, picture, price, order amount and order count. The outer bean only owns the row
 * list and the overall amount. Every value, the numbers included, is a String, so callers must
 * parse before doing any arithmetic and must handle null or non-numeric text themselves.
 */
package app.valrelin.model.javabean.liveShow;

import java.util.List;

public class LiveItemStatisticBean {
    private String totalOrderAmount;
    private List<ItemList> itemList;

    public String getTotalOrderAmount() {
        return totalOrderAmount;
    }

    public void setTotalOrderAmount(String totalOrderAmount) {
        this.totalOrderAmount = totalOrderAmount;
    }

    public List<ItemList> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemList> itemList) {
        this.itemList = itemList;
    }

    /**
     * One item row of the statistics; each field stays null until a setter fills it, and no field
     * is derived from another.
     */
    public static class ItemList {
        private String title;
        private String picUrl;
        private String price;
        private String orderAmount;
        private String orderNum;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

    }
}

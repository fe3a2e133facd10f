/*
 * Describes one shipment: its tracking number and carrier, the goods inside as GoodsList rows, and
 * tracking events as LogisticList rows. The two nested types are independent value holders that
 * the outer bean owns as two lists, linked only by sharing this parent. Every value, quantity
 * included, is a String, so counting or sorting needs parsing first.
 */
package app.valrelin.model.javabean.order;

import java.util.List;

public class LogisticInfoBean {
    private String expressNo;
    private String expressCompany;
    private List<GoodsList> itemList;
    private List<LogisticList> expressList;

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public List<GoodsList> getItemList() {
        return itemList;
    }

    public void setItemList(List<GoodsList> itemList) {
        this.itemList = itemList;
    }

    public List<LogisticList> getExpressList() {
        return expressList;
    }

    public void setExpressList(List<LogisticList> expressList) {
        this.expressList = expressList;
    }

    /**
     * One packed item line; num is the quantity as text and must be parsed before it can be summed
     * or compared.
     */
    public static class GoodsList {
        private String picPath;
        private String title;
        private String productSKU;
        private String num;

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

        public String getProductSKU() {
            return productSKU;
        }

        public void setProductSKU(String productSKU) {
            this.productSKU = productSKU;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

    }

    /**
     * One tracking event holding a description and its time, both as text; no sorting happens
     * here, so list order is whatever the setter received.
     */
    public static class LogisticList {
        private String expressInfo;
        private String expressTime;

        public String getExpressInfo() {
            return expressInfo;
        }

        public void setExpressInfo(String expressInfo) {
            this.expressInfo = expressInfo;
        }

        public String getExpressTime() {
            return expressTime;
        }

        public void setExpressTime(String expressTime) {
            this.expressTime = expressTime;
        }

    }
}

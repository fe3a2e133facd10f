/*
 * Plain data holders for one detail record: a set of string fields describing the record, plus a
 * list of nested GoodsBean entries for its line items. Values are stored exactly as the setters
 * receive them, with no parsing, checks or defaults, so every field is null until it is set. Both
 * the outer class and GoodsBean implement Serializable, so a whole record, items included, can go
 * through Java serialization. The toString methods exist only to make the contents readable in
 * output.
 */
package app.valrelin.model.javabean.achievement;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes that id, and instances serialized before the change can no longer be
 * read back. Apart from the item list, every field is a String, including amounts, counts and ids,
 * so callers must parse them before doing any arithmetic.
 */
public class AchievementDetailBean implements Serializable {
    /**
     * 店铺名称
     */
    private String storeName;
    /**
     * 消费金额
     */
    private String consumpMoney;

    /**
     * 小票号
     */
    private String smallTicket;

    /**
     * 时间
     */
    private String time;

    /**
     * 记录id
     */
    private String recordId;

    /**
     * 积分数
     */
    private String integralNum;

    /**
     * For the record to serialize, the concrete List held here must itself be serializable, and so
     * must each GoodsBean in it. It stays null until setItemList is called.
     */
    private List<GoodsBean> itemList;

    /**
     * 商品id
     */
    private String goodsId;

    /**
     * 货币id
     */
    private String moneyId;

    /**
     * tid
     */
    private String tid;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getConsumpMoney() {
        return consumpMoney;
    }

    public void setConsumpMoney(String consumpMoney) {
        this.consumpMoney = consumpMoney;
    }

    public String getSmallTicket() {
        return smallTicket;
    }

    public void setSmallTicket(String smallTicket) {
        this.smallTicket = smallTicket;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getIntegralNum() {
        return integralNum;
    }

    public void setIntegralNum(String integralNum) {
        this.integralNum = integralNum;
    }

    /**
     * Returns the stored list reference itself, so a caller that adds or removes entries changes
     * this bean's contents.
     */
    public List<GoodsBean> getItemList() {
        return itemList;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list show up here.
     */
    public void setItemList(List<GoodsBean> itemList) {
        this.itemList = itemList;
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

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * These customer and amount fields are declared after the accessors above, but they belong to
     * the serialized state and toString output just like the earlier fields.
     */
    private String customerName;

    private String customerId;

    /**
     * The field and accessor names are used exactly as spelled, so a rename changes the property
     * name that callers and any property-based code see.
     */
    private String archievementAmount;

    private String archievementType;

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

    /**
     * Prints all 14 fields. String fields are wrapped in single quotes, so an unset field prints
     * as 'null'. The item list is printed unquoted through the list's own toString, which in turn
     * calls GoodsBean.toString for each entry. For example, one item gives
     * itemList=[GoodsBean{picPath='...', ...}].
     */
    @Override
    public String toString() {
        return "AchievementDetailBean{" +
                "storeName='" + storeName + '\'' +
                ", consumpMoney='" + consumpMoney + '\'' +
                ", smallTicket='" + smallTicket + '\'' +
                ", time='" + time + '\'' +
                ", recordId='" + recordId + '\'' +
                ", integralNum='" + integralNum + '\'' +
                ", itemList=" + itemList +
                ", goodsId='" + goodsId + '\'' +
                ", moneyId='" + moneyId + '\'' +
                ", tid='" + tid + '\'' +
                ", customerName='" + customerName + '\'' +
                ", customerId='" + customerId + '\'' +
                ", archievementAmount='" + archievementAmount + '\'' +
                ", archievementType='" + archievementType + '\'' +
                '}';
    }

    /**
     * Declared static so it can be created and serialized without an enclosing
     * AchievementDetailBean instance. It must stay Serializable, because instances sit inside
     * itemList of a serializable outer object.
     */
    public static class GoodsBean implements Serializable {

        /**
         * 商品图片
         */
        private String picPath;

        /**
         * 商品名称
         */
        private String title;

        /**
         * 商品id
         */
        private String localItemId;

        /**
         * productSKU
         */
        private String productSKU;

        /**
         * 商品价格
         */
        private String productPrice;

        /**
         * 商品数量
         */
        private String num;
        /**
         * 数量
         */
        private String itemNum;

        /**
         * 店铺id
         */
        private String storeId;

        /**
         * 优惠
         */
        private String discountTag;

        /**
         * originalPrice
         */
        private String originalPrice;

        /**
         * 业绩
         */
        private String itemArchivement;

        /**
         * num and itemNum are separate string fields with no link enforced between them; setting
         * one leaves the other unchanged.
         */
        public String getItemNum() {
            return itemNum;
        }

        public void setItemNum(String itemNum) {
            this.itemNum = itemNum;
        }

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

        public String getLocalItemId() {
            return localItemId;
        }

        public void setLocalItemId(String localItemId) {
            this.localItemId = localItemId;
        }

        public String getProductSKU() {
            return productSKU;
        }

        public void setProductSKU(String productSKU) {
            this.productSKU = productSKU;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getDiscountTag() {
            return discountTag;
        }

        public void setDiscountTag(String discountTag) {
            this.discountTag = discountTag;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getItemArchivement() {
            return itemArchivement;
        }

        public void setItemArchivement(String itemArchivement) {
            this.itemArchivement = itemArchivement;
        }

        /**
         * Prints ten of the eleven fields in declaration order; itemNum is not among them, so its
         * value does not show in this text.
         */
        @Override
        public String toString() {
            return "GoodsBean{" +
                    "picPath='" + picPath + '\'' +
                    ", title='" + title + '\'' +
                    ", localItemId='" + localItemId + '\'' +
                    ", productSKU='" + productSKU + '\'' +
                    ", productPrice='" + productPrice + '\'' +
                    ", num='" + num + '\'' +
                    ", storeId='" + storeId + '\'' +
                    ", discountTag='" + discountTag + '\'' +
                    ", originalPrice='" + originalPrice + '\'' +
                    ", itemArchivement='" + itemArchivement + '\'' +
                    '}';
        }
    }

}

/*
 * Carries one ordered goods line: picture, title, ids, SKU, prices, commission split, quantities
 * and store. Values are stored as strings as received. The getters for prices, commissions, num,
 * returnNum and itemType parse them into double or int through NumberUtils, while the other
 * getters return the raw string. It implements Serializable, so it can travel inside an Intent or
 * Bundle.
 */
package app.valrelin.model.javabean.order;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

public class OrderGoodsBean implements Serializable {
    private String    picPath;
    private String    title;
    private String    localItemId;
    private String    itemOrderId;
    private String    productSKU;
    private String    productPrice;
    private String    originalPrice;
    private String    commission;                 //佣金总额
    private String    serverCommission;           //服务者佣金
    private String    spreadCommission;           //推广佣金
    private String    num;
    private String    returnNum;
    private String    itemType;
    private String    itemArchivement;            //业绩
    private String    storeId;                    //商品所属门店id
    private String    discountTag;                //是否有优惠标签
    /**
     * Kept apart from num and returned as raw text; nothing here parses it.
     */
    private String    itemNum;                    //商品件数

    public String getItemNum() {
        return itemNum;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public double getServerCommission() {
        return NumberUtils.toDouble(serverCommission);
    }

    public void setServerCommission(String serverCommission) {
        this.serverCommission = serverCommission;
    }

    public double getSpreadCommission() {
        return NumberUtils.toDouble(spreadCommission);
    }

    public void setSpreadCommission(String spreadCommission) {
        this.spreadCommission = spreadCommission;
    }

    public String getItemArchivement() {
        return itemArchivement;
    }

    public void setItemArchivement(String itemArchivement) {
        this.itemArchivement = itemArchivement;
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

    /**
     * Parses the itemType text to int; unlike OrderOffLineBean.getItemType, this is a field of the
     * goods line and not a list layout type.
     */
    public int getItemType() {
        return NumberUtils.toInt(itemType);
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public double getOriginalPrice() {
        return NumberUtils.toDouble(originalPrice);
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getItemOrderId() {
        return itemOrderId;
    }

    public void setItemOrderId(String itemOrderId) {
        this.itemOrderId = itemOrderId;
    }

    /**
     * returnNum and num are parsed independently; nothing here relates one to the other.
     */
    public int getReturnNum() {
        return NumberUtils.toInt(returnNum);
    }

    public void setReturnNum(String returnNum) {
        this.returnNum = returnNum;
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

    public double getProductPrice() {
        return NumberUtils.toDouble(productPrice);
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public double getCommission() {
        return NumberUtils.toDouble(commission);
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public int getNum() {
        return NumberUtils.toInt(num);
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * Lists ten of the fields as raw strings; serverCommission, spreadCommission, itemType,
     * itemArchivement, storeId, discountTag and itemNum are left out.
     */
    @Override
    public String toString() {
        return "OrderGoodsBean [picPath=" + picPath + ", title=" + title + ", localItemId=" + localItemId + ", itemOrderId=" + itemOrderId + ", productSKU=" + productSKU + ", productPrice="
                + productPrice + ", originalPrice=" + originalPrice + ", commission=" + commission + ", num=" + num + ", returnNum=" + returnNum + "]";
    }
}

/*
 * A Serializable goods entry inside a decoration module. price, memberPrice and both commissions
 * are parsed to double, and itemStatus to int, through NumberUtils on every get. itemTradeType and
 * memberPriceLabel stay raw strings.
 */
package app.valrelin.model.javabean.storeDecorate;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

public class GoodsItemBean implements Serializable {
    private String picUrl;
    private String localItemId;
    private String title;
    private String price;
    private String memberPrice;
    private String itemTradeType;
    private String itemStatus;
    private String serverCommission;
    private String spreadCommission;
    private String memberPriceLabel;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns a double, whereas ShopGoodsBean.getPrice returns the raw string. Code that moves
     * data between the two beans must convert.
     */
    public double getPrice() {
        return NumberUtils.toDouble(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Parsed separately from price on every call. The two prices share no state.
     */
    public double getMemberPrice() {
        return NumberUtils.toDouble(memberPrice);
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    /**
     * A plain String here, while ShopGoodsBean parses its itemTradeType to int. Comparisons across
     * the two beans need a conversion.
     */
    public String getItemTradeType() {
        return itemTradeType;
    }

    public void setItemTradeType(String itemTradeType) {
        this.itemTradeType = itemTradeType;
    }

    /**
     * The status is stored as text and returned as int. The value is read fresh from the string on
     * each call.
     */
    public int getItemStatus() {
        return NumberUtils.toInt(itemStatus);
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }

    /**
     * Both commissions return double here. GroupItemBean returns the same-named fields as raw
     * strings.
     */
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

    public String getMemberPriceLabel() {
        return memberPriceLabel;
    }

    public void setMemberPriceLabel(String memberPriceLabel) {
        this.memberPriceLabel = memberPriceLabel;
    }

}

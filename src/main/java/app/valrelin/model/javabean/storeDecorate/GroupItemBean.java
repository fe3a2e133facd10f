/*
 * A Serializable group-buy entry inside a decoration module. groupPrice and price are parsed to
 * double, and itemStatus to int, via NumberUtils on each get. Group count, label, end time and
 * both commissions are returned as raw strings. isGroupEnd is derived from the isEnd text and
 * reports true only when that text parses to 1.
 */
package app.valrelin.model.javabean.storeDecorate;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

public class GroupItemBean implements Serializable {

    private String groupId;
    private String picUrl;
    private String localItemId;
    private String title;
    private String price;
    private String itemTradeType;
    private String itemStatus;
    /**
     * The group price is parsed independently of price. Both are read from their own strings on
     * each call.
     */
    private String groupPrice;
    /**
     * The group size is kept and returned as text. groupNumLabel is a separate string, and neither
     * is derived from the other.
     */
    private String groupNum;
    private String groupNumLabel;
    private String sellPointTips;
    /**
     * The end time is returned exactly as received. No parsing or time zone handling happens in
     * this class.
     */
    private String groupEndTime;

    public double getGroupPrice() {
        return NumberUtils.toDouble(groupPrice);
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }


    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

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

    public double getPrice() {
        return NumberUtils.toDouble(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getItemTradeType() {
        return itemTradeType;
    }

    public void setItemTradeType(String itemTradeType) {
        this.itemTradeType = itemTradeType;
    }

    public int getItemStatus() {
        return NumberUtils.toInt(itemStatus);
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }

    public String getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(String groupNum) {
        this.groupNum = groupNum;
    }

    public String getGroupNumLabel() {
        return groupNumLabel;
    }

    public void setGroupNumLabel(String groupNumLabel) {
        this.groupNumLabel = groupNumLabel;
    }

    public String getSellPointTips() {
        return sellPointTips;
    }

    public void setSellPointTips(String sellPointTips) {
        this.sellPointTips = sellPointTips;
    }

    public String getGroupEndTime() {
        return groupEndTime;
    }

    public void setGroupEndTime(String groupEndTime) {
        this.groupEndTime = groupEndTime;
    }

    /**
     * The raw end flag. isGroupEnd() parses this value rather than storing a boolean of its own.
     */
    private String isEnd;

    public String getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(String isEnd) {
        this.isEnd = isEnd;
    }

    /**
     * Both commissions are plain strings here. GoodsItemBean parses the same-named fields to
     * double.
     */
    private String spreadCommission;
    private String serverCommission;

    /**
     * Derived from isEnd on every call, so setIsEnd changes the result. "1" gives true, and "0" or
     * "2" give false.
     */
    public boolean isGroupEnd() {
        return NumberUtils.toInt(isEnd) == 1;
    }

    public void setGroupEnd(boolean groupEnd) {
        isGroupEnd = groupEnd;
    }

    private boolean isGroupEnd;

    public String getServerCommission() {
        return serverCommission;
    }

    public void setServerCommission(String serverCommission) {
        this.serverCommission = serverCommission;
    }

    public String getSpreadCommission() {
        return spreadCommission;
    }

    public void setSpreadCommission(String spreadCommission) {
        this.spreadCommission = spreadCommission;
    }
}

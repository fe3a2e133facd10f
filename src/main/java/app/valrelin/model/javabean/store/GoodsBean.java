/*
 * Represents one store item received in text form. Setters store strings, and the numeric getters
 * parse them on every call through NumberUtils into a double or an int, so reads return converted
 * values rather than the stored text. The price *Text methods call those getters and format the
 * parsed number with two decimals. Equality depends only on localItemId, and the class is
 * Serializable so an instance can be passed whole wherever Java serialization is used.
 */
package app.valrelin.model.javabean.store;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

public class GoodsBean implements Serializable {
    /**
     * This formatter is shared by every instance and by all three *Text getters; the pattern
     * always gives two decimals, so 12.5 formats as "12.50" and 3 as "3.00".
     */
    private static final DecimalFormat df = new DecimalFormat("0.00");

    /**
     * nick, picUrl, localItemId and tmallShopId start as empty strings rather than null, which
     * lets equals call localItemId.equals before any setter runs.
     */
    private String nick = "";

    private String picUrl = "";
    /***
     * 本地itemId
     */
    private String localItemId = "";
    /**
     * 天猫商品所属的卖家id
     */
    private String tmallShopId = "";

    /**
     * The price fields start at "0.0", so getPrice, getPromotionPrice, getCommission and
     * getMemberPrice return 0.0, and the *Text getters return "0.00", before a value is set.
     */
    private String promotionPrice = "0.0";

    private String price = "0.0";

    private String commission = "0.0";

    private String isPreSale = "";

    private String isSelected = "";

    private String memberPrice = "0.0";

    /**
     * From here on the string fields have no default, so their parsing getters pass null to
     * NumberUtils until a setter runs.
     */
    private String saleNum;

    /**
     * range is a plain int that defaults to 0 and is stored and returned without conversion.
     */
    private int range;

    private String serverCommission;

    private String spreadCommission;

    private String summary;

    private String title;

    /**
     * 商品的多图
     */
    private List<String> itemPicUrlList;

    private String itemType;

    private String itemTradeType;

    /**
     * 商品状态
     */
    private String itemStatus;

    /**
     * 折扣描述信息
     */
    private String discount;
    /**
     * 收藏数量
     */
    private String likeNum;
    /**
     * 是否收藏
     */
    private String hasLike;

    /**
     * 是否为推荐池首位商品：是1，否0
     */
    private int isFirstRecommItem;
    /**
     * 是否推荐商品
     */
    private int isRecommend;

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    /**
     * Parses serverCommission on each call; the setter takes text while this returns a double, so
     * the stored string is never read back as it is.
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

    /**
     * Reads shareTitle, a field declared at the end of the class, which has no default and is null
     * until set.
     */
    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public int getIsFirstRecommItem() {
        return isFirstRecommItem;
    }

    public void setIsFirstRecommItem(int isFirstRecommItem) {
        this.isFirstRecommItem = isFirstRecommItem;
    }

    /**
     * A boolean view of isFirstRecommItem that is true only for exactly 1, so 0 or any other value
     * counts as false.
     */
    public boolean isFirstRecommItem() {
        return isFirstRecommItem == 1;
    }


    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    public double getMemberPrice() {
        return NumberUtils.toDouble(memberPrice);
    }

    /**
     * Parses, then formats: a promotionPrice of "9.9" becomes 9.9 and then "9.90";
     * getMemberPriceText and getPriceText follow the same path.
     */
    public String getPromotionPriceText() {
        return "" + df.format(getPromotionPrice());
    }

    public String getMemberPriceText() {
        return "" + df.format(getMemberPrice());
    }

    public String getPriceText() {
        return "" + df.format(getPrice());
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    /**
     * Returns the parsed flag as an int, leaving callers to decide which values mean liked.
     */
    public int getHasLike() {
        return NumberUtils.toInt(hasLike);
    }

    public void setHasLike(String hasLike) {
        this.hasLike = hasLike;
    }

    public int getLikeNum() {
        return NumberUtils.toInt(likeNum);
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getItemStatus() {
        return NumberUtils.toInt(itemStatus);
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }

    public List<String> getItemPicUrlList() {
        return itemPicUrlList;
    }

    public void setItemPicUrlList(List<String> itemPicUrlList) {
        this.itemPicUrlList = itemPicUrlList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Pairs with setSaleNum near the top of the class; the count is stored as text and parsed
     * here.
     */
    public int getSaleNum() {
        return NumberUtils.toInt(saleNum);
    }

    public int getIsPreSale() {
        return NumberUtils.toInt(isPreSale);
    }

    public void setIsPreSale(String isPreSale) {
        this.isPreSale = isPreSale;
    }

    public int getItemType() {
        return NumberUtils.toInt(itemType);
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public double getPromotionPrice() {
        return NumberUtils.toDouble(promotionPrice);
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public double getCommission() {
        return NumberUtils.toDouble(commission);
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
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

    public String getTmallShopId() {
        return tmallShopId;
    }

    public void setTmallShopId(String tmallShopId) {
        this.tmallShopId = tmallShopId;
    }

    public double getPrice() {
        return NumberUtils.toDouble(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getItemTradeType() {
        return NumberUtils.toInt(itemTradeType);
    }

    public void setItemTradeType(String itemTradeType) {
        this.itemTradeType = itemTradeType;
    }

    /**
     * Prints the raw stored strings, not the parsed values, and leaves out isSelected, range,
     * serverCommission, spreadCommission, isFirstRecommItem and shareTitle.
     */
    @Override
    public String toString() {
        return "GoodsBean{" +
                "nick='" + nick + "" +
                picUrl + '\'' +
                ", localItemId='" + localItemId + '\'' +
                ", tmallShopId='" + tmallShopId + '\'' +
                ", promotionPrice='" + promotionPrice + '\'' +
                ", price='" + price + '\'' +
                ", commission='" + commission + '\'' +
                ", summary='" + summary + '\'' +
                ", itemType='" + itemType + "" +
                isPreSale + '\'' +
                ", itemPicUrlList=" + itemPicUrlList +
                ", saleNum='" + saleNum + '\'' +
                ", title='" + title + '\'' +
                ", itemTradeType='" + itemTradeType + '\'' +
                ", itemStatus='" + itemStatus + '\'' +
                ", discount='" + discount + '\'' +
                ", likeNum='" + likeNum + '\'' +
                ", hasLike='" + hasLike + '\'' +
                ", memberPrice='" + memberPrice + '\'' +
                ", isRecommend=" + isRecommend +
                '}';
    }

    /**
     * Two beans are equal when their localItemId strings match, whatever their other fields hold,
     * so a copy with a different price still counts as equal; any other object falls back to
     * Object identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof GoodsBean) {
            GoodsBean bean = (GoodsBean) obj;
            // Needs this bean's localItemId to be non-null, which the empty-string default ensures
            // until a setter replaces it.
            return localItemId.equals(bean.getLocalItemId());
        }
        return super.equals(obj);
    }

    private String shareTitle;
}

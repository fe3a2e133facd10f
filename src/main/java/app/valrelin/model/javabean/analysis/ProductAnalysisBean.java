/*
 * Carries one product's analysis figures: each value is stored as the string it was set with, and
 * the price and count getters turn those strings into numbers through NumberUtils on every call,
 * so setter and getter types differ. The id and member price label pass through unchanged.
 */
package app.valrelin.model.javabean.analysis;

import app.valrelin.model.javabean.BaseBean;

import com.sylarix.androidframe.common.number.NumberUtils;

public class ProductAnalysisBean extends BaseBean {


    /**
     * Java serialization reads this value when the class is serialized through its superclass;
     * changing it makes previously written instances fail to load.
     */
    private static final long serialVersionUID = 2488461562136482470L;

    /**
     * 商品id
     */
    private String localItemId;
    /**
     * 促销价
     */
    private String promotionPrice;
    /**
     * 累计订单
     */
    private String totalOrderCount;
    /**
     * 累计访客人数
     */
    private String totalVisitorCount;
    /**
     * 累计喜欢喜欢人数
     */
    private String totalFavorCount;

    private String memberPriceLabel;

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    /**
     * Parses the stored text on each call rather than caching it, so a later setPromotionPrice is
     * seen at once.
     */
    public double getPromotionPrice() {
        return NumberUtils.toDouble(promotionPrice);
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public int getTotalOrderCount() {
        return NumberUtils.toInt(totalOrderCount);
    }

    public void setTotalOrderCount(String totalOrderCount) {
        this.totalOrderCount = totalOrderCount;
    }

    public int getTotalVisitorCount() {
        return NumberUtils.toInt(totalVisitorCount);
    }

    public void setTotalVisitorCount(String totalVisitorCount) {
        this.totalVisitorCount = totalVisitorCount;
    }

    public int getTotalFavorCount() {
        return NumberUtils.toInt(totalFavorCount);
    }

    public void setTotalFavorCount(String totalFavorCount) {
        this.totalFavorCount = totalFavorCount;
    }

    public String getMemberPriceLabel() {
        return memberPriceLabel;
    }

    public void setMemberPriceLabel(String memberPriceLabel) {
        this.memberPriceLabel = memberPriceLabel;
    }

}

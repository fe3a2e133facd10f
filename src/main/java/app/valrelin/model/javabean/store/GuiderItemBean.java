/*
 * Holds one item's data for building a share: id, title, picture, prices and a promotion flag,
 * plus poster, share-code and mini program images. getPrice and getMemberPrice parse the price
 * strings to double, and getIsPromotion parses the promotion flag to an int. Every other getter
 * returns its string unchanged. No field has a default, so each getter sees null until its setter
 * runs.
 */
package app.valrelin.model.javabean.store;

import com.sylarix.androidframe.common.number.NumberUtils;

public class GuiderItemBean {

    private String levelName;
    /**
     * 商品id
     */
    private String localItemId;
    /**
     * 商品标题
     */
    private String title;
    /**
     * 商品图片
     */
    private String picUrl;
    /**
     * 商品价格
     */
    private String price;
    /**
     * 商品会员价格
     */
    private String memberPrice;
    /**
     * 会员价格标示
     */
    private String memberPriceLabel;
    /**
     * 是否限时促销
     */
    private String isPromotion;
    /**
     * 分享topImg
     */
    private String publicZonePicUrl;
    /**
     * 分享bottomImg
     */
    private String bottomPublicZonePicUrl;
    /**
     * 小程序用户名
     */
    private String wxMiniProgramUserName;
    /**
     * 小程序二维码地址
     */
    private String wxMiniProgramQrCode;
    /**
     * 商品详情页海报地址
     */
    private String itemDetailPosterUrl;
    /**
     * 分享二维码图片
     */
    private String shareCodeUrl;

    /**
     * The poster sell point is plain text with no default, returned exactly as set.
     */
    private String posterSellPoint;

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getItemDetailPosterUrl() {
        return itemDetailPosterUrl;
    }

    public void setItemDetailPosterUrl(String itemDetailPosterUrl) {
        this.itemDetailPosterUrl = itemDetailPosterUrl;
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

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Parses the price on each read, so after setPrice("19.9") this returns 19.9; no getter
     * exposes the unparsed string.
     */
    public double getPrice() {
        return NumberUtils.toDouble(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Parses the member price the same way; its label stays a separate string in memberPriceLabel.
     */
    public double getMemberPrice() {
        return NumberUtils.toDouble(memberPrice);
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    /**
     * Returns the parsed flag as an int, not a boolean, so callers must compare it against the
     * value they expect.
     */
    public int getIsPromotion() {
        return NumberUtils.toInt(isPromotion);
    }

    public void setIsPromotion(String isPromotion) {
        this.isPromotion = isPromotion;
    }

    public String getWxMiniProgramQrCode() {
        return wxMiniProgramQrCode;
    }

    public void setWxMiniProgramQrCode(String wxMiniProgramQrCode) {
        this.wxMiniProgramQrCode = wxMiniProgramQrCode;
    }

    public String getWxMiniProgramUserName() {
        return wxMiniProgramUserName;
    }

    public void setWxMiniProgramUserName(String wxMiniProgramUserName) {
        this.wxMiniProgramUserName = wxMiniProgramUserName;
    }

    public String getShareCodeUrl() {
        return shareCodeUrl;
    }

    public void setShareCodeUrl(String shareCodeUrl) {
        this.shareCodeUrl = shareCodeUrl;
    }

    public String getPosterSellPoint() {
        return posterSellPoint;
    }

    public void setPosterSellPoint(String posterSellPoint) {
        this.posterSellPoint = posterSellPoint;
    }

    /**
     * The top share image; its bottom counterpart is held in bottomPublicZonePicUrl and set
     * independently.
     */
    public String getPublicZonePicUrl() {
        return publicZonePicUrl;
    }

    public void setPublicZonePicUrl(String publicZonePicUrl) {
        this.publicZonePicUrl = publicZonePicUrl;
    }

    public String getBottomPublicZonePicUrl() {
        return bottomPublicZonePicUrl;
    }

    public void setBottomPublicZonePicUrl(String bottomPublicZonePicUrl) {
        this.bottomPublicZonePicUrl = bottomPublicZonePicUrl;
    }

    public String getMemberPriceLabel() {
        return memberPriceLabel;
    }

    public void setMemberPriceLabel(String memberPriceLabel) {
        this.memberPriceLabel = memberPriceLabel;
    }
}

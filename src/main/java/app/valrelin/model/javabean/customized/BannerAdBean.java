package app.valrelin.model.javabean.customized;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

public class BannerAdBean implements Serializable {
    private String advertisementId;
    private String title;
    private String memo;
    private String bannerUrl;
    private String content;
    private String advertisementTitle;//模块小标题
    private String advertisementType;
    private String linkId;
    private String linkValue;
    private String itemType;
    private boolean isCollect;
    private String price;
    private String memberPrice;
    private boolean isPreSale;
    private String width;
    private String height;
    private String advertisementWidth;//模块每个item宽度


    public int getAdvertisementId() {
        // The first argument, 0, is the fallback for text that cannot be read as a number.
        return NumberUtils.toIntOrDefault(0,advertisementId);
    }

    public void setAdvertisementId(String advertisementId) {
        this.advertisementId = advertisementId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAdvertisementType() {
        return NumberUtils.toIntOrDefault(0,advertisementType);
    }

    public void setAdvertisementType(String advertisementType) {
        this.advertisementType = advertisementType;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public int getItemType() {
        return NumberUtils.toIntOrDefault(0,itemType);
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public double getPrice() {
        // Parsed again on each call; returns a double, so rounding and currency formatting are
        // left to the caller.
        return NumberUtils.toDouble(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public double getMemberPrice() {
        return NumberUtils.toDouble(memberPrice);
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public boolean isPreSale() {
        return isPreSale;
    }

    public void setIsPreSale(boolean isPreSale) {
        this.isPreSale = isPreSale;
    }

    public String getAdvertisementTitle() {
        return advertisementTitle;
    }

    public void setAdvertisementTitle(String advertisementTitle) {
        this.advertisementTitle = advertisementTitle;
    }

    public int getHeight() {
        return NumberUtils.toIntOrDefault(0,height);
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public int getWidth() {
        // Uses toInt rather than toIntOrDefault, so what missing or bad text yields here depends
        // on toInt, not on the explicit 0 used by getHeight.
        return NumberUtils.toInt(width);
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public int getAdvertisementWidth() {
        // The width of each item in the module, parsed with the same 0 fallback as the height.
        return NumberUtils.toIntOrDefault(0,advertisementWidth);
    }

    public void setAdvertisementWidth(String advertisementWidth) {
        this.advertisementWidth = advertisementWidth;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }
}

/*
 * Describes one shop sign entry (logo, background, name, notice, a show-shop-info flag and a
 * scale), with every field stored as a string and the flag converted to a number when read.
 */
package app.valrelin.model.javabean.storeDecorate;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

public class ShopSignItemBean implements Serializable {
    private String logoUrl;
    private String shopBack;
    private String shopName;
    private String shopNotice;
    /**
     * Kept as the raw string; getIsShowShopInfo converts it, so callers compare numbers, not text.
     */
    private String isShowShopInfo;
    private String modularScale;

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getShopBack() {
        return shopBack;
    }

    public void setShopBack(String shopBack) {
        this.shopBack = shopBack;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopNotice() {
        return shopNotice;
    }

    public void setShopNotice(String shopNotice) {
        this.shopNotice = shopNotice;
    }

    /**
     * Uses NumberUtils.toInt on the stored string, so "1" reads as 1; the setter still takes a
     * string.
     */
    public int getIsShowShopInfo() {
        return NumberUtils.toInt(isShowShopInfo);
    }

    public void setIsShowShopInfo(String isShowShopInfo) {
        this.isShowShopInfo = isShowShopInfo;
    }

    public String getModularScale() {
        return modularScale;
    }

    public void setModularScale(String modularScale) {
        this.modularScale = modularScale;
    }

    /**
     * Prints the stored strings as they are, so isShowShopInfo appears before any number
     * conversion.
     */
    @Override
    public String toString() {
        return "ShopSignItemBean{" +
                "logoUrl='" + logoUrl + '\'' +
                ", shopBack='" + shopBack + '\'' +
                ", shopName='" + shopName + '\'' +
                ", shopNotice='" + shopNotice + '\'' +
                ", isShowShopInfo='" + isShowShopInfo + '\'' +
                ", modularScale='" + modularScale + '\'' +
                '}';
    }
}

/*
 * Response for one goods module: its title, id, banner image, a shopping-cart display flag and ad
 * height as text, a list of items and a total. The items reuse HomeGoodsModulesBean.ModularData as
 * their element type. The flag and the height stay strings here, unlike total, which is an int.
 */
package app.valrelin.model.javabean.customized;

import java.util.List;

public class GoodsBeanResponse {
    private String modularTitle;
    private String modularId;
    private String isShowShoppingCart;
    private String advertisementHeight;
    private String modularBannerUrl;
    /**
     * Stays null until set; the getter returns the stored list itself, not a copy.
     */
    private List<HomeGoodsModulesBean.ModularData> modularItemList;
    /**
     * A primitive int that defaults to 0 when never set; it is stored separately and never checked
     * against the size of modularItemList.
     */
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getModularBannerUrl() {
        return modularBannerUrl;
    }

    public void setModularBannerUrl(String modularBannerUrl) {
        this.modularBannerUrl = modularBannerUrl;
    }

    public String getIsShowShoppingCart() {
        return isShowShoppingCart;
    }

    public void setIsShowShoppingCart(String isShowShoppingCart) {
        this.isShowShoppingCart = isShowShoppingCart;
    }

    public String getAdvertisementHeight() {
        return advertisementHeight;
    }

    public void setAdvertisementHeight(String advertisementHeight) {
        this.advertisementHeight = advertisementHeight;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public String getModularId() {
        return modularId;
    }

    public void setModularId(String modularId) {
        this.modularId = modularId;
    }

    public List<HomeGoodsModulesBean.ModularData> getModularItemList() {
        return modularItemList;
    }

    public void setModularItemList(List<HomeGoodsModulesBean.ModularData> modularItemList) {
        this.modularItemList = modularItemList;
    }
}

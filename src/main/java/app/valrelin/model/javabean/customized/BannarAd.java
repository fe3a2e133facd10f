/*
 * Wraps one banner-ad module: its title, subtitle, a bottom-spacing flag, its height and its list
 * of BannerAdBean items, and it is Serializable.
 */
package app.valrelin.model.javabean.customized;

import java.io.Serializable;
import java.util.List;

public class BannarAd implements Serializable {
    private String modularTitle;//模块标题
    private String modularSubTitle;//模块副标题
    /**
     * Defaults to 0, so spacing stays off unless the data sets it to 1.
     */
    private int isShowSpace=0;//是否显示模块底部间距 0：不需要，1：需要
    private int modularHeight;//模块高度

    public int getModularHeight() {
        return modularHeight;
    }
    /**
     * Stays null until set; the getter returns the stored list itself, not a copy.
     */
    private List<BannerAdBean> modularDataList;//广告本

    public List<BannerAdBean> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<BannerAdBean> modularDataList) {
        this.modularDataList = modularDataList;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public String getModularSubTitle() {
        return modularSubTitle;
    }

    public void setModularSubTitle(String modularSubTitle) {
        this.modularSubTitle = modularSubTitle;
    }

    public int getIsShowSpace() {
        return isShowSpace;
    }

    public void setIsShowSpace(int isShowSpace) {
        this.isShowSpace = isShowSpace;
    }
}

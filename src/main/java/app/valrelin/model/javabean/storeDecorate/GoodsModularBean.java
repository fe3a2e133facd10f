/*
 * A Serializable decoration module of goods: id, type, style, icon, title, an item count and an
 * icon type, all kept as strings, plus the list of GoodsItemBean it shows.
 */
package app.valrelin.model.javabean.storeDecorate;

import java.io.Serializable;
import java.util.List;

public class GoodsModularBean implements Serializable {

    /**
     * The list is public as well as having a getter and a setter, so it can be assigned without
     * going through setModularDataList.
     */
    public List<GoodsItemBean> modularDataList;

    private String modularId;
    private String modularType;
    private String modularStyle;
    private String modularIcon;
    private String modularTitle;
    /**
     * Returned as raw text, unlike the parsed totals in the store beans. Nothing here ties it to
     * the size of modularDataList.
     */
    private String itemTotal;
    /**
     * Held as a String, while GoodsModuleIconBean.getIconType returns an int. Matching a module to
     * its icon therefore needs a conversion on one side.
     */
    private String modularIconType;

    public List<GoodsItemBean> getModularDataList() {
        return modularDataList;
    }

    public String getModularId() {
        return modularId;
    }

    public void setModularId(String modularId) {
        this.modularId = modularId;
    }

    public String getModularType() {
        return modularType;
    }

    public void setModularType(String modularType) {
        this.modularType = modularType;
    }

    public String getModularStyle() {
        return modularStyle;
    }

    public void setModularStyle(String modularStyle) {
        this.modularStyle = modularStyle;
    }

    public String getModularIcon() {
        return modularIcon;
    }

    public void setModularIcon(String modularIcon) {
        this.modularIcon = modularIcon;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public String getItemTotal() {
        return itemTotal;
    }

    public void setItemTotal(String itemTotal) {
        this.itemTotal = itemTotal;
    }

    public String getModularIconType() {
        return modularIconType;
    }

    public void setModularIconType(String modularIconType) {
        this.modularIconType = modularIconType;
    }

    public void setModularDataList(List<GoodsItemBean> modularDataList) {
        this.modularDataList = modularDataList;
    }
}

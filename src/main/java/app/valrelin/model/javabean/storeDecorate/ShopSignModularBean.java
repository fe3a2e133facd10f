/*
 * Describes a shop sign module: the same id, type, style, icon and title fields as HomeDataBean,
 * plus a scale and a list of ShopSignItemBean entries holding the sign's logo, name, notice and
 * display settings.
 */
package app.valrelin.model.javabean.storeDecorate;

import java.io.Serializable;
import java.util.List;

public class ShopSignModularBean implements Serializable {
    /**
     * Public as well as having accessors; code that writes the field directly and code that uses
     * setModularDataList change the same list.
     */
    public List<ShopSignItemBean> modularDataList;
    /**
     * 模块唯一标识
     */
    private String modularId;
    /**
     * 模块类型
     */
    private String modularType;
    /**
     * 模块样式
     */
    private String modularStyle;
    /**
     * 模块图标
     */
    private String modularIcon;
    /**
     * 模块标题
     */
    private String modularTitle;
    /**
     * Kept as a raw string with no conversion; ShopSignItemBean carries a field of the same name.
     */
    private String modularScale;

    public List<ShopSignItemBean> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<ShopSignItemBean> modularDataList) {
        this.modularDataList = modularDataList;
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

    public String getModularScale() {
        return modularScale;
    }

    public void setModularScale(String modularScale) {
        this.modularScale = modularScale;
    }
}

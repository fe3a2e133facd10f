/*
 * A Serializable decoration module of group-buy entries. It has the same id, type, style, icon and
 * title strings as CouponModularBean, plus a list of GroupItemBean.
 */
package app.valrelin.model.javabean.storeDecorate;

import java.io.Serializable;
import java.util.List;

public class GroupModularBean implements Serializable {
    /**
     * The list is public as well as having accessors, so it can be set directly. It stays null
     * until assigned.
     */
    public List<GroupItemBean> modularDataList;
    private String modularId;
    private String modularType;
    private String modularStyle;
    private String modularIcon;
    private String modularTitle;

    public List<GroupItemBean> getModularDataList() {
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

    /**
     * Stores the given list reference as is, replacing any previous list.
     */
    public void setModularDataList(List<GroupItemBean> modularDataList) {
        this.modularDataList = modularDataList;
    }
}

/*
 * Describes one module as a type, a style and a list of entries, each carrying only a picture URL.
 */
package app.valrelin.model.javabean.commission.donate;

import java.util.List;

public class DonateHomeAdBean {
    private String moduleType;
    private String moduleStyle;
    /**
     * Null until setModuleDataList is called; the setter stores the caller's list without copying,
     * so later changes to that list show through getModuleDataList.
     */
    private List<DonateHomeAdModularBean> moduleDataList;

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String getModuleStyle() {
        return moduleStyle;
    }

    public void setModuleStyle(String moduleStyle) {
        this.moduleStyle = moduleStyle;
    }

    public List<DonateHomeAdModularBean> getModuleDataList() {
        return moduleDataList;
    }

    public void setModuleDataList(List<DonateHomeAdModularBean> moduleDataList) {
        this.moduleDataList = moduleDataList;
    }

    /**
     * Static nested, so it can be built on its own with new
     * DonateHomeAdBean.DonateHomeAdModularBean().
     */
    public static class DonateHomeAdModularBean {
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

    }
}

/*
 * Describes one module as a type, a style and a name, plus a list of entries that each pair a
 * picture URL with a video URL; it has the shape of DonateHomeAdBean with a name and a second URL
 * added.
 */
package app.valrelin.model.javabean.commission.donate;

import java.util.List;

public class DonateHomeVideoBean {
    private String moduleType;
    private String moduleStyle;
    private String moduleName;
    /**
     * Null until set; the list is stored and returned as the same object, so adding to the
     * returned list changes this bean's contents.
     */
    private List<DonateHomeVideoModularBean> moduleDataList;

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

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public List<DonateHomeVideoModularBean> getModuleDataList() {
        return moduleDataList;
    }

    public void setModuleDataList(List<DonateHomeVideoModularBean> moduleDataList) {
        this.moduleDataList = moduleDataList;
    }

    /**
     * Static nested, so entries are created without an outer instance; the two URLs are set
     * independently and either may be null.
     */
    public static class DonateHomeVideoModularBean {
        private String picUrl;
        private String videoUrl;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

    }
}

/*
 * Icon choices for goods modules: a list of entries, each with a selected image URL, an unselected
 * image URL, a name, and an icon type string read back as int through NumberUtils.
 */
package app.valrelin.model.javabean.storeDecorate;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.util.ArrayList;

public class GoodsModuleIconListBean {

    /**
     * Declared as the concrete ArrayList rather than List, so the setter accepts only an
     * ArrayList. The fully qualified type and the imported ArrayList name the same class.
     */
    private java.util.ArrayList<GoodsModuleIconBean> modularIconList;

    public ArrayList<GoodsModuleIconBean> getModularIconList() {
        return modularIconList;
    }

    public void setModularIconList(ArrayList<GoodsModuleIconBean> modularIconList) {
        this.modularIconList = modularIconList;
    }

    /**
     * A static nested class, so entries can be created without an outer GoodsModuleIconListBean
     * instance.
     */
    public static class GoodsModuleIconBean {
        private String unSelectedIconUrl;
        private String selectedIconUrl;
        private String iconName;
        private String iconType;

        public String getUnSelectedIconUrl() {
            return unSelectedIconUrl;
        }

        public void setUnSelectedIconUrl(String unSelectedIconUrl) {
            this.unSelectedIconUrl = unSelectedIconUrl;
        }

        public String getSelectedIconUrl() {
            return selectedIconUrl;
        }

        public void setSelectedIconUrl(String selectedIconUrl) {
            this.selectedIconUrl = selectedIconUrl;
        }

        public String getIconName() {
            return iconName;
        }

        public void setIconName(String iconName) {
            this.iconName = iconName;
        }


        /**
         * Parsed from the stored string on each call. It is the numeric side when compared with
         * GoodsModularBean's icon type string.
         */
        public int getIconType() {
            return NumberUtils.toInt(iconType);
        }

        public void setIconType(String iconType) {
            this.iconType = iconType;
        }
    }
}

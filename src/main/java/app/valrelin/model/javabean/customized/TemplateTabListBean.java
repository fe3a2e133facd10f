/*
 * Holds the bottom tab-bar configuration and the share texts for a templated page, with one nested
 * TabListBean per tab button. All values are raw Strings passed through plain accessors with no
 * conversion. The outer class does not implement Serializable while TabListBean does. A single tab
 * can therefore go through Java serialization, but a whole TemplateTabListBean cannot.
 */
package app.valrelin.model.javabean.customized;

import java.io.Serializable;
import java.util.List;

public class TemplateTabListBean {



    private String businessLogo;//  底部按钮的logo
    private String shareTitle;//  微信分享小标题
    private String title;//  微信分享大标题
    private String selectedTemplateId;//底部选中的模板页面id
    private String shareSubTitle;//分享副标题
    private String shareIconUrl;//分享的小图标icon
    /**
     * Stored as the caller's list reference and returned unchanged; it is null until
     * setTemplateTabList is called.
     */
    private List<TabListBean> templateTabList;//底部按钮列表

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSelectedTemplateId() {
        return selectedTemplateId;
    }

    public void setSelectedTemplateId(String selectedTemplateId) {
        this.selectedTemplateId = selectedTemplateId;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public void setShareSubTitle(String shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }

    public String getShareIconUrl() {
        return shareIconUrl;
    }

    public void setShareIconUrl(String shareIconUrl) {
        this.shareIconUrl = shareIconUrl;
    }

    public List<TabListBean> getTemplateTabList() {
        return templateTabList;
    }

    public void setTemplateTabList(List<TabListBean> templateTabList) {
        this.templateTabList = templateTabList;
    }

    /**
     * One tab button: its icon, icon width, name, bound template id, delivery type id and a
     * shopping-cart flag, each kept as text.
     */
    public static class TabListBean  implements Serializable{

        /**
         * The flag is returned as a String, so callers compare text rather than a number; no
         * default is applied when it was never set, which leaves it null.
         */
        private String isShowShoppingCart;

        public String getIsShowShoppingCart() {
            return isShowShoppingCart;
        }

        public void setIsShowShoppingCart(String isShowShoppingCart) {
            this.isShowShoppingCart = isShowShoppingCart;
        }

        private  String deliveryTypeId;//物流类型id
        private String tabPicUrl;//底部图标
        /**
         * Width is text and must be parsed before it can size the icon.
         */
        private String picWidth;//图标宽度
        private String tabName;//底部按钮标题
        /**
         * Kept as text like selectedTemplateId on the outer bean, so comparing the two needs no
         * conversion.
         */
        private String templateId;//底部按钮绑定的templateId

        public String getDeliveryTypeId() {
            return deliveryTypeId;
        }

        public void setDeliveryTypeId(String deliveryTypeId) {
            this.deliveryTypeId = deliveryTypeId;
        }

        public String getTabPicUrl() {
            return tabPicUrl;
        }

        public void setTabPicUrl(String tabPicUrl) {
            this.tabPicUrl = tabPicUrl;
        }

        public String getPicWidth() {
            return picWidth;
        }

        public void setPicWidth(String picWidth) {
            this.picWidth = picWidth;
        }

        public String getTabName() {
            return tabName;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        public String getTemplateId() {
            return templateId;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
        }
    }
}

/*
 * Wraps a list of tags, each a SubGuiderBean holding only a tag name and a shop tag id as strings.
 * Unlike NewCustomerTagBean.Tag, it has no type or selection flags and is not Serializable. The
 * list is null until setTagList is called.
 */
package app.valrelin.model.javabean.customer;

import java.util.List;

public class TagFromOtherGuiderBean {

    /**
     * 标签列表
     */
    private List<SubGuiderBean> tagList;

    public List<SubGuiderBean> getTagList() {
        return tagList;
    }

    public void setTagList(List<SubGuiderBean> tagList) {
        this.tagList = tagList;
    }

    public static class SubGuiderBean {
        /**
         * 标签名称
         */
        private String tagName;
        /**
         * 标签Id
         */
        private String shopTagId;

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getShopTagId() {
            return shopTagId;
        }

        public void setShopTagId(String shopTagId) {
            this.shopTagId = shopTagId;
        }
    }
}

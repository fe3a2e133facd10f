/*
 * Splits tags into two lists, noHasTagList and hasTagList, of the nested Tag type, which carries
 * an id, name, type and two view-state flags. Both classes are Serializable. The setters only
 * store what they get, so the caller decides which tags go in which list, and either list is null
 * until set.
 */
package app.valrelin.model.javabean.customer;

import java.io.Serializable;
import java.util.List;

public class NewCustomerTagBean implements Serializable {

    private List<Tag> noHasTagList;
    private List<Tag> hasTagList;

    public List<Tag> getNoHasTagList() {
        return noHasTagList;
    }

    public void setNoHasTagList(List<Tag> noHasTagList) {
        this.noHasTagList = noHasTagList;
    }

    public List<Tag> getHasTagList() {
        return hasTagList;
    }

    public void setHasTagList(List<Tag> hasTagList) {
        this.hasTagList = hasTagList;
    }

    /**
     * Id, name and type are kept as strings with no parsing. ischecked and lastItem are plain
     * flags that default to false and change only through their setters, so a freshly built Tag is
     * unchecked and not last.
     */
    public static class Tag implements Serializable {
        /**
         * 标签ID
         */
        private String shopTagId;
        /**
         * 标签名称
         */
        private String tagName;
        /**
         * 标签类型
         */
        private String tagType;
        /**
         * 是否选中
         */
        private boolean ischecked;

        /**
         * Has no descriptive comment of its own; it is a stored flag read back through isLastItem.
         */
        private boolean lastItem;

        public String getShopTagId() {
            return shopTagId;
        }

        public void setShopTagId(String shopTagId) {
            this.shopTagId = shopTagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getTagType() {
            return tagType;
        }

        public void setTagType(String tagType) {
            this.tagType = tagType;
        }

        public boolean ischecked() {
            return ischecked;
        }

        public void setIschecked(boolean ischecked) {
            this.ischecked = ischecked;
        }

        public boolean isLastItem() {
            return lastItem;
        }

        public void setLastItem(boolean lastItem) {
            this.lastItem = lastItem;
        }
    }

}

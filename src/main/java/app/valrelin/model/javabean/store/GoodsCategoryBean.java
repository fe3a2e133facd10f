/*
 * Models a three-level goods category tree: the root holds FirstLevel entries, each FirstLevel
 * holds SecondLevel entries, and each SecondLevel holds ThirdLevel entries. CategoryPresenterImpl
 * walks exactly this nesting to build CategoryNode rows. It uses each level's id as the node id
 * and skips any null child list. The nested types are Serializable as well, because serializing a
 * root whose lists hold non-Serializable objects throws NotSerializableException.
 */
package app.valrelin.model.javabean.store;

import java.io.Serializable;
import java.util.List;

public class GoodsCategoryBean implements Serializable {
    private List<FirstLevel> firstLevelList;

    public List<FirstLevel> getFirstLevelList() {
        return firstLevelList;
    }

    public void setFirstLevelList(List<FirstLevel> firstLevelList) {
        this.firstLevelList = firstLevelList;
    }

    public static class FirstLevel implements Serializable {
        private String firstLevelId;
        private String firstLevelName;
        /**
         * An int flag kept as received; the category tree builder ignores it and looks only at
         * whether the child lists are null.
         */
        private int isThirdLevel;
        /**
         * When this is null the tree builder still adds the first-level node, just with no
         * children.
         */
        private List<SecondLevel> secondLevelList;

        public String getFirstLevelId() {
            return firstLevelId;
        }

        public void setFirstLevelId(String firstLevelId) {
            this.firstLevelId = firstLevelId;
        }

        public String getFirstLevelName() {
            return firstLevelName;
        }

        public void setFirstLevelName(String firstLevelName) {
            this.firstLevelName = firstLevelName;
        }

        public int getIsThirdLevel() {
            return isThirdLevel;
        }

        public void setIsThirdLevel(int isThirdLevel) {
            this.isThirdLevel = isThirdLevel;
        }

        public List<SecondLevel> getSecondLevelList() {
            return secondLevelList;
        }

        public void setSecondLevelList(List<SecondLevel> secondLevelList) {
            this.secondLevelList = secondLevelList;
        }

    }

    public static class SecondLevel implements Serializable {
        private String secondLevelId;
        private String secondLevelName;
        /**
         * The second and third levels carry a picture URL; the first level doesn't.
         */
        private String picUrl;
        /**
         * Null or empty means this second-level node gets no children when the tree is built.
         */
        private List<ThirdLevel> thirdLevelList;

        public String getSecondLevelId() {
            return secondLevelId;
        }

        public void setSecondLevelId(String secondLevelId) {
            this.secondLevelId = secondLevelId;
        }

        public String getSecondLevelName() {
            return secondLevelName;
        }

        public void setSecondLevelName(String secondLevelName) {
            this.secondLevelName = secondLevelName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public List<ThirdLevel> getThirdLevelList() {
            return thirdLevelList;
        }

        public void setThirdLevelList(List<ThirdLevel> thirdLevelList) {
            this.thirdLevelList = thirdLevelList;
        }

    }

    public static class ThirdLevel implements Serializable {
        private String thirdLevelId;
        private String thirdLevelName;
        private String picUrl;
        /**
         * A single String, not a list. The tree builder never reads it, and attaches a third level
         * only under the SecondLevel whose thirdLevelList contains it.
         */
        private String secondLevelIds;

        public String getThirdLevelId() {
            return thirdLevelId;
        }

        public void setThirdLevelId(String thirdLevelId) {
            this.thirdLevelId = thirdLevelId;
        }

        public String getThirdLevelName() {
            return thirdLevelName;
        }

        public void setThirdLevelName(String thirdLevelName) {
            this.thirdLevelName = thirdLevelName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getSecondLevelIds() {
            return secondLevelIds;
        }

        public void setSecondLevelIds(String secondLevelIds) {
            this.secondLevelIds = secondLevelIds;
        }

    }
}

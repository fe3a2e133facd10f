/*
 * Describes brands grouped by class. The outer object holds a total and a list of brand groups,
 * and each group holds its id, name, show-more flag, brand count and a list of brands. Each brand
 * holds an id, name, logo, tag, first-class id, show-more text and a position. Only the outer
 * total is parsed to an int; every other value is returned as stored.
 */
package app.valrelin.model.javabean.store;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.util.List;

public class GoodsClassBrandBean {
    private String total;
    private List<GoodsBrandBean> brandClassList;

    /**
     * The total is stored as text and parsed on each read, so after setTotal("12") this returns
     * 12.
     */
    public int getTotal() {
        return NumberUtils.toInt(total);
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<GoodsBrandBean> getBrandClassList() {
        return brandClassList;
    }

    public void setBrandClassList(List<GoodsBrandBean> brandClassList) {
        this.brandClassList = brandClassList;
    }

    /**
     * One brand group; unlike the outer total, brandTotal stays a string, and no method interprets
     * isShowMore, which remains a raw flag.
     */
    public static class GoodsBrandBean {
        private String brandClassId;
        private String brandClassName;
        private List<BrandList> brandList;
        private String isShowMore;
        private String brandTotal;

        public List<BrandList> getBrandList() {
            return brandList;
        }

        public void setBrandList(List<BrandList> brandList) {
            this.brandList = brandList;
        }

        public String getBrandTotal() {
            return brandTotal;
        }

        public void setBrandTotal(String brandTotal) {
            this.brandTotal = brandTotal;
        }

        public String getBrandClassId() {
            return brandClassId;
        }

        public void setBrandClassId(String brandClassId) {
            this.brandClassId = brandClassId;
        }

        public String getBrandClassName() {
            return brandClassName;
        }

        public void setBrandClassName(String brandClassName) {
            this.brandClassName = brandClassName;
        }

        public String getIsShowMore() {
            return isShowMore;
        }

        public void setIsShowMore(String isShowMore) {
            this.isShowMore = isShowMore;
        }

        /**
         * A single brand entry inside a group's brandList.
         */
        public static class BrandList {

            private String brandId;
            private String brandName;
            private String brandLogo;
            private String otherTag;
            private String firstClassId;
            /**
             * showMore parallels the group's isShowMore but is stored for each brand, again as
             * unparsed text.
             */
            private String  showMore;
            /**
             * position is a plain int that defaults to 0 until setPosition runs; nothing here
             * derives it from the brand's place in the list.
             */
            private int position;

            public String getShowMore() {
                return showMore;
            }

            public void setShowMore(String showMore) {
                this.showMore = showMore;
            }

            public String getFirstClassId() {
                return firstClassId;
            }

            public void setFirstClassId(String firstClassId) {
                this.firstClassId = firstClassId;
            }

            public String getOtherTag() {
                return otherTag;
            }

            public void setOtherTag(String otherTag) {
                this.otherTag = otherTag;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public String getBrandId() {
                return brandId;
            }

            public void setBrandId(String brandId) {
                this.brandId = brandId;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getBrandLogo() {
                return brandLogo;
            }

            public void setBrandLogo(String brandLogo) {
                this.brandLogo = brandLogo;
            }
        }
    }
}

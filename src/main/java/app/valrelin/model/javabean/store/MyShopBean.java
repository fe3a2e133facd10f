/*
 * Holds one shop page: header fields, a list of goods, three shop-level commission tip strings and
 * Tmall authorization fields, plus the nested goods type. Every field is stored exactly as the
 * string received. The numeric getters, such as getTotal, getShopType and several ShopGoodsBean
 * getters, convert that string through NumberUtils on every read, so setters take String while
 * those getters return int or double. createTest fills this instance's own list with forty
 * generated goods and returns the same instance, so callers read the result from the object they
 * called it on.
 */
package app.valrelin.model.javabean.store;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no constructor, so every field stays null until its setter or createTest assigns it.
 * Most pairs are plain field accessors. The exceptions are getters whose return type differs from
 * the stored String.
 */
public class MyShopBean {
    /**
     * These tips cover the whole shop. ShopGoodsBean has its own serverCommissionTips and
     * spreadCommissionTips per goods entry. The two levels are separate fields, and nothing here
     * copies one into the other.
     */
    private String serverCommissionTips;
    private String spreadCommissionTips;
    private String commissionCalculateTips;

    public String getServerCommissionTips() {
        return serverCommissionTips;
    }

    public void setServerCommissionTips(String serverCommissionTips) {
        this.serverCommissionTips = serverCommissionTips;
    }

    public String getSpreadCommissionTips() {
        return spreadCommissionTips;
    }

    public void setSpreadCommissionTips(String spreadCommissionTips) {
        this.spreadCommissionTips = spreadCommissionTips;
    }

    public String getCommissionCalculateTips() {
        return commissionCalculateTips;
    }

    public void setCommissionCalculateTips(String commissionCalculateTips) {
        this.commissionCalculateTips = commissionCalculateTips;
    }

    private String logoUrl;
    private String shopBack;
    private String shopName;
    private String shopNotice;
    /**
     * The count is kept as text. getTotal parses it on each call instead of caching, so a later
     * setTotal shows up on the next read. It is not tied to list.size().
     */
    private String total;
    /**
     * Null until setList or createTest runs. createTest replaces it with a new ArrayList rather
     * than appending to an existing one.
     */
    private List<ShopGoodsBean> list;
    //店铺类型
    private String shopType;
    //店铺授权信息 天猫
    private String tmallShopLogo;
    /**
     * This shop-level tmallShopId is independent of the tmallShopId inside each ShopGoodsBean.
     * Neither is filled from the other in this class.
     */
    private String tmallShopIdName;
    private String tmallShopId;

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getShopBack() {
        return shopBack;
    }

    public void setShopBack(String shopBack) {
        this.shopBack = shopBack;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopNotice() {
        return shopNotice;
    }

    public void setShopNotice(String shopNotice) {
        this.shopNotice = shopNotice;
    }

    /**
     * Converts the raw total string with NumberUtils.toInt each time it is called. What a null or
     * non-numeric value turns into is decided by that utility, not here.
     */
    public int getTotal() {
        return NumberUtils.toInt(total);
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<ShopGoodsBean> getList() {
        return list;
    }

    public void setList(List<ShopGoodsBean> list) {
        this.list = list;
    }

    /**
     * shopType is stored as a String but returned as an int through the same NumberUtils
     * conversion. Callers compare numbers, not the original text.
     */
    public int getShopType() {
        return NumberUtils.toInt(shopType);
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getTmallShopLogo() {
        return tmallShopLogo;
    }

    public void setTmallShopLogo(String tmallShopLogo) {
        this.tmallShopLogo = tmallShopLogo;
    }

    public String getTmallShopIdName() {
        return tmallShopIdName;
    }

    public void setTmallShopIdName(String tmallShopIdName) {
        this.tmallShopIdName = tmallShopIdName;
    }

    public String getTmallShopId() {
        return tmallShopId;
    }

    public void setTmallShopId(String tmallShopId) {
        this.tmallShopId = tmallShopId;
    }

    @Override
    public String toString() {
        // Prints the raw stored strings, not the parsed numbers, so total and shopType appear
        // exactly as set. The list is rendered by List.toString, which calls each
        // ShopGoodsBean.toString in turn.
        return "MyShopBean{" +
                "logoUrl='" + logoUrl + '\'' +
                ", shopBack='" + shopBack + '\'' +
                ", shopName='" + shopName + '\'' +
                ", shopNotice='" + shopNotice + '\'' +
                ", total='" + total + '\'' +
                ", list=" + list +
                ", shopType='" + shopType + '\'' +
                ", tmallShopLogo='" + tmallShopLogo + '\'' +
                ", tmallShopIdName='" + tmallShopIdName + '\'' +
                ", tmallShopId='" + tmallShopId + '\'' +
                ", serverCommissionTips='" + serverCommissionTips + '\'' +
                ", spreadCommissionTips='" + spreadCommissionTips + '\'' +
                ", commissionCalculateTips='" + commissionCalculateTips + '\'' +
                '}';
    }

    /**
     * One goods entry in the shop list. Getters are not uniform. promotionPrice, commission and
     * outLineCommission come back as double. isRecommend, saleNum, itemType, isPreSale and
     * itemTradeType come back as int. price, serverCommission and spreadCommission come back as
     * the raw string.
     */
    public static class ShopGoodsBean {
        private String localItemId;
        private String tmallShopId;
        private String picUrl;
        private String title;
        private String promotionPrice;
        private String price;
        private String commission;
        private String outLineCommission;
        private String isRecommend;
        private String saleNum;
        private String itemType;
        private String itemTradeType;
        private String isPreSale;
        private String shareTitle;
        private List<String> itemPicUrlList;
        private String serverCommission;
        private String spreadCommission;
        private String serverCommissionTips;
        private String spreadCommissionTips;
        private String memberPriceLabel;

        /**
         * index is set only through setIndex and is not part of toString. Whatever position it
         * holds comes from the caller, not from the data.
         */
        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        private int index;

        public void setServerCommission(String serverCommission) {
            this.serverCommission = serverCommission;
        }

        public String getSpreadCommission() {
            return spreadCommission;
        }

        public void setSpreadCommission(String spreadCommission) {
            this.spreadCommission = spreadCommission;
        }

        public void setServerCommissionTips(String serverCommissionTips) {
            this.serverCommissionTips = serverCommissionTips;
        }

        public String getSpreadCommissionTips() {
            return spreadCommissionTips;
        }

        public void setSpreadCommissionTips(String spreadCommissionTips) {
            this.spreadCommissionTips = spreadCommissionTips;
        }

        public String getServerCommission() {
            return serverCommission;
        }

        public String getServerCommissionTips() {
            return serverCommissionTips;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public List<String> getItemPicUrlList() {
            return itemPicUrlList;
        }

        public void setItemPicUrlList(List<String> itemPicUrlList) {
            this.itemPicUrlList = itemPicUrlList;
        }

        /**
         * Parsed to double on every call, like getCommission. The stored value stays the original
         * string.
         */
        public double getOutLineCommission() {
            return NumberUtils.toDouble(outLineCommission);
        }

        public void setOutLineCommission(String outLineCommission) {
            this.outLineCommission = outLineCommission;
        }

        public String getLocalItemId() {
            return localItemId;
        }

        public void setLocalItemId(String localItemId) {
            this.localItemId = localItemId;
        }

        public String getTmallShopId() {
            return tmallShopId;
        }

        public void setTmallShopId(String tmallShopId) {
            this.tmallShopId = tmallShopId;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Returns a double, while getPrice just below returns the raw String. Code that shows both
         * must format them differently.
         */
        public double getPromotionPrice() {
            return NumberUtils.toDouble(promotionPrice);
        }

        public void setPromotionPrice(String promotionPrice) {
            this.promotionPrice = promotionPrice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public double getCommission() {
            return NumberUtils.toDouble(commission);
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }


        /**
         * Returns an int rather than a boolean, so callers compare it against a number instead of
         * testing it directly.
         */
        public int getIsRecommend() {
            return NumberUtils.toInt(isRecommend);
        }

        public void setIsRecommend(String isRecommend) {
            this.isRecommend = isRecommend;
        }

        /**
         * Parsed on each call through NumberUtils.toInt. The stored text is left unchanged.
         */
        public int getSaleNum() {
            return NumberUtils.toInt(saleNum);
        }

        public void setSaleNum(String saleNum) {
            this.saleNum = saleNum;
        }

        public int getItemType() {
            return NumberUtils.toInt(itemType);
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public int getIsPreSale() {
            return NumberUtils.toInt(isPreSale);
        }

        public void setIsPreSale(String isPreSale) {
            this.isPreSale = isPreSale;
        }

        /**
         * Stored as text but returned as int. GoodsItemBean and GroupItemBean keep the same-named
         * field as a String getter.
         */
        public int getItemTradeType() {
            return NumberUtils.toInt(itemTradeType);
        }

        public void setItemTradeType(String itemTradeType) {
            this.itemTradeType = itemTradeType;
        }

        public String getMemberPriceLabel() {
            return memberPriceLabel;
        }

        public void setMemberPriceLabel(String memberPriceLabel) {
            this.memberPriceLabel = memberPriceLabel;
        }

        @Override
        public String toString() {
            // Uses the raw strings, not the parsed numbers. It omits index and memberPriceLabel.
            return "ShopGoodsBean{" +
                    "localItemId='" + localItemId + '\'' +
                    ", tmallShopId='" + tmallShopId +
                    picUrl + '\'' +
                    ", title='" + title + '\'' +
                    ", promotionPrice='" + promotionPrice + '\'' +
                    ", price='" + price + '\'' +
                    ", commission='" + commission + '\'' +
                    ", outLineCommission='" + outLineCommission + '\'' +
                    ", isRecommend='" + isRecommend + '\'' +
                    ", saleNum='" + saleNum + '\'' +
                    ", itemType='" + itemType +
                    isPreSale + '\'' +
                    ", itemTradeType='" + itemTradeType + '\'' +
                    ", shareTitle='" + shareTitle + '\'' +
                    ", itemPicUrlList=" + itemPicUrlList +
                    ", serverCommission='" + serverCommission + '\'' +
                    ", spreadCommission='" + spreadCommission + '\'' +
                    ", serverCommissionTips='" + serverCommissionTips + '\'' +
                    ", spreadCommissionTips='" + spreadCommissionTips + '\'' +
                    '}';
        }
    }


    /**
     * Rebuilds this bean's list in place with forty sample goods and returns this. No new shop
     * bean is returned. Ids run from start to start + 39; for example, start 20 gives "20" through
     * "59". Shop fields other than total and list are left as they were.
     */
    public MyShopBean createTest(int start) {
        MyShopBean myShopBean;
        // Overwrites the stored count text. The forty generated entries are not written into
        // total.
        total = "";
        list = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            myShopBean = new MyShopBean();
            ShopGoodsBean bean = new ShopGoodsBean();
            // start + i is evaluated as int addition before the string concatenation. So start 20
            // with i 3 gives "23", not "203".
            bean.setLocalItemId(start + i + "");
            bean.setPicUrl("");
            // The title repeats the id string. Appending "" to a non-null String leaves its
            // content the same.
            bean.setTitle(bean.getLocalItemId() + "");
            // Every sample entry gets the same price text. promotionPrice, commission and the
            // other fields stay null.
            bean.setPrice("60.99");
            list.add(bean);
        }
        return this;
    }
}

package app.valrelin.model.javabean.customized;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;
import java.util.List;

public class HomeGoodsModulesBean implements Serializable{
    private String modularId;//自定义模块Id
    private String modularType;//模块类型 1 首页模板 2 品类列表 3商品专辑模板 4单品开团
    private String modularStyle;//设值{modularType:1,modularStyle:1}样式  {modularType:2,modularStyle:1}横版列表，{modularType:2,modularStyle:2}竖版列表  {modularType:3,modularStyle:1}轻商品模板，{modularType:3,modularStyle:2}重商品模板
    private String modularIcon;//模块小图标（顶部如果是首页模块的话  logo地址modularTitle为logo点击跳转说明）
    private String modularTitle;//模块标题  如果是顶部边模块,则是logo 地址 ,
    private String advertisementPicUrl;//顶部广告图片URL
    private String itemTotal;//顶部小图标数
    private String isShowMore;//显示商品更多 1显示
    private String advertisementHeight;//顶部广告图高度
    /**
     * Read together with linkId and linkValue. This type code picks the link kind, while linkId
     * and linkValue are kept and returned as raw text with no conversion.
     */
    private String advertisementType;//顶部广告链接类型 0图片链接 1详情分区 2商品分区

    private String linkId;//顶部广告链接的区域保存切区id
    private String linkValue;//顶部广告链接值 activityId：【商品id】；categoryId：【商品id】localItemId： 【商品id】；

    /**
     * Prints the twelve scalar fields as their stored text, so an unset field shows as null rather
     * than as a converted number. It then appends modularDataList, whose toString prints each
     * ModularData entry through that entry's own toString.
     */
    @Override
    public String toString() {
        return "HomeGoodsModulesBean{" +
                "modularId='" + modularId + '\'' +
                ", modularType='" + modularType + '\'' +
                ", modularStyle='" + modularStyle + '\'' +
                ", modularIcon='" + modularIcon + '\'' +
                ", modularTitle='" + modularTitle + '\'' +
                ", advertisementPicUrl='" + advertisementPicUrl + '\'' +
                ", itemTotal='" + itemTotal + '\'' +
                ", isShowMore='" + isShowMore + '\'' +
                ", advertisementHeight='" + advertisementHeight + '\'' +
                ", advertisementType='" + advertisementType + '\'' +
                ", linkId='" + linkId + '\'' +
                ", linkValue='" + linkValue + '\'' +
                ", modularDataList=" + modularDataList +
                '}';
    }

    public String getAdvertisementType() {
        return advertisementType;
    }

    public void setAdvertisementType(String advertisementType) {
        this.advertisementType = advertisementType;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    /**
     * Returns the stored height text converted by NumberUtils.toInt on every call. The setter
     * takes text, so a height known only as an int must be turned into a String before it is set.
     */
    public int getAdvertisementHeight() {
        return NumberUtils.toInt(advertisementHeight);
    }

    public void setAdvertisementHeight(String advertisementHeight) {
        this.advertisementHeight = advertisementHeight;
    }

    /**
     * The id comes back as an int here, while InfoBean keeps its modularId as a String, so code
     * handling both kinds of module must convert one side before comparing ids.
     */
    public int getModularId() {
        return NumberUtils.toInt(modularId);
    }

    public void setModularId(String modularId) {
        this.modularId = modularId;
    }

    /**
     * Callers match this int against the type codes in the field note. modularStyle only has
     * meaning together with this value, since the same style number marks different layouts under
     * different types.
     */
    public int getModularType() {
        return NumberUtils.toInt(modularType);
    }

    public void setModularType(String modularType) {
        this.modularType = modularType;
    }

    public int getModularStyle() {
        return NumberUtils.toInt(modularStyle);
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

    public String getAdvertisementPicUrl() {
        return advertisementPicUrl;
    }

    public void setAdvertisementPicUrl(String advertisementPicUrl) {
        this.advertisementPicUrl = advertisementPicUrl;
    }

    public int getItemTotal() {
        return NumberUtils.toInt(itemTotal);
    }

    public void setItemTotal(String itemTotal) {
        this.itemTotal = itemTotal;
    }

    /**
     * Returns an int flag, so the show-more check is a numeric comparison with 1, unlike
     * InfoBean.getIsShowMore, which returns the text.
     */
    public int getIsShowMore() {
        return NumberUtils.toInt(isShowMore);
    }

    public void setIsShowMore(String isShowMore) {
        this.isShowMore = isShowMore;
    }

    /**
     * Returns the list that was set, not a copy, so changes made through it alter this bean; it
     * stays null until setModularDataList is called.
     */
    public List<ModularData> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<ModularData> modularDataList) {
        this.modularDataList = modularDataList;
    }

    private List<ModularData> modularDataList;//自定义的商品数组;




    /**
     * One goods entry inside a module. Prices come back as double, and the status, share, pre-sale
     * and trade-type flags as int. Commission, discount, reduce-price values and their labels stay
     * as raw text for direct display.
     */
    public static class ModularData implements Serializable{



        private  List<String> itemPicUrlList;//首页模块集合图片列表
        private String commission;//佣金的值
        private String commissionLabel;//佣金的标签

        private String isShare;
        private String reducePriceLabel;//减价的标签
        private String reducePrice;//减价的率

        public List<String> getItemPicUrlList() {
            return itemPicUrlList;
        }

        public void setItemPicUrlList(List<String> itemPicUrlList) {
            this.itemPicUrlList = itemPicUrlList;
        }




        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getCommissionLabel() {
            return commissionLabel;
        }

        public void setCommissionLabel(String commissionLabel) {
            this.commissionLabel = commissionLabel;
        }

        public int getIsShare() {
            return NumberUtils.toInt(isShare);
        }

        public void setIsShare(String isShare) {
            this.isShare = isShare;
        }

        public String getReducePriceLabel() {
            return reducePriceLabel;
        }

        public void setReducePriceLabel(String reducePriceLabel) {
            this.reducePriceLabel = reducePriceLabel;
        }

        public String getReducePrice() {
            return reducePrice;
        }

        public void setReducePrice(String reducePrice) {
            this.reducePrice = reducePrice;
        }

        /**
         * The status text is converted to int; the field note names 4 and 7, and any other value
         * is passed through here without a check.
         */
        public int getItemStatus() {
            return NumberUtils.toInt(itemStatus);
        }

        public void setItemStatus(String itemStatus) {
            this.itemStatus = itemStatus;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        private String itemStatus;//商品状态。4：商品下架；7：商品删除
        private String discount;//商品折扣
        private String picUrl;//商品图片
        private String localItemId;//商品ID
        private String title;//商品标题
        private String price;//商品原价
        private String memberPrice;//会员价

        private String isPreSale;//是否预售品，0否，1是
        /**
         * Both isPreSale and itemTradeType carry pre-sale information and are set independently,
         * so nothing in this bean keeps the two consistent with each other.
         */
        private String itemTradeType;//商品类型，0普通商品，1积分商品，2预售商品 （下同）

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getLocalItemId() {
            return localItemId;
        }

        public void setLocalItemId(String localItemId) {
            this.localItemId = localItemId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Converted to double on each read; unlike memberPrice, no getter returns the stored price
         * text.
         */
        public double getPrice() {
            return NumberUtils.toDouble(price);
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setMemberPrice(String memberPrice) {
            this.memberPrice = memberPrice;
        }

        public double getMemberPrice() {
            return NumberUtils.toDouble(memberPrice);
        }

        /**
         * Returns the raw member price text, kept next to the double getter because a double
         * cannot hold the original formatting, such as trailing zeros, when the value is shown.
         */
        public String getStringMemberPrice() {
            return memberPrice;
        }

        public int getIsPreSale() {
            return NumberUtils.toInt(isPreSale);
        }

        public void setIsPreSale(String isPreSale) {
            this.isPreSale = isPreSale;
        }

        public int getItemTradeType() {
            return NumberUtils.toInt(itemTradeType);
        }

        public void setItemTradeType(String itemTradeType) {
            this.itemTradeType = itemTradeType;
        }

        /**
         * Prints fourteen fields as stored text; itemPicUrlList is not part of the output, so logs
         * give no sign of the image list.
         */
        @Override
        public String toString() {
            return "ModularData{" +
                    "picUrl='" + picUrl + '\'' +
                    ", localItemId='" + localItemId + '\'' +
                    ", title='" + title + '\'' +
                    ", price='" + price + '\'' +
                    ", memberPrice='" + memberPrice + '\'' +
                    ", isPreSale='" + isPreSale + '\'' +
                    ", itemTradeType='" + itemTradeType + '\'' +
                    ", itemStatus='" + itemStatus + '\'' +
                    ", discount='" + discount + '\'' +
                    ", reducePrice='" + reducePrice + '\'' +
                    ", reducePriceLabel='" + reducePriceLabel + '\'' +
                    ", commission='" + commission + '\'' +
                    ", commissionLabel='" + commissionLabel + '\'' +
                    ", isShare='" + isShare + '\'' +
                    '}';
        }
    }



}

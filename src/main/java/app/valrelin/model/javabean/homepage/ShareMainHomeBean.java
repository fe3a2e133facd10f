/*
 * Carries the data for the main sharing screen: shop details and poster links, share text and
 * images, counters, WeChat program links, a Tmall shop name and logo, and two lists. operateList
 * holds OperatorBean entries. choiceShareList holds ChooseShareBean entries, which implement
 * MultiItemEntity from BaseRecyclerViewAdapterHelper so a multi-type adapter can ask each one for
 * its view type. That view type is the entry's type text, converted by NumberUtils.toInt on each
 * call. All other values are kept as text and returned unchanged, and lists are passed by
 * reference.
 */
package app.valrelin.model.javabean.homepage;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.util.List;

/**
 * 导购主页面分享实体bean
 */
public class ShareMainHomeBean {

    /**
     * Many shop-level fields match ShareInfoListBean by name, but the two classes share no
     * supertype, so moving data between them means copying field by field.
     */
    private String shopCodeUrl;
    private String shopBack;
    //活码连接
    private String shopPosterUrl;
    private String posterPicUrl;   //分享海报背景图
    private String shopName;
    private String shopNotice;

    //分享内容
    private String shareTitle;
    /**
     * isUseDefault is stored as text and never interpreted here. The four share fields below are
     * kept whatever its value, so choosing between default and custom share content is the
     * caller's job.
     */
    private String isUseDefault;  //是否使用默认分享信息
    private String shareSubTitle;
    private String shareIconUrl;
    private String sharePicUrl;

    private List<String> itemPicUrlList;  //shopPosterUrl 里面的商品图标
    /**
     * The two picture lists are independent; filling picUrlList does not fill itemPicUrlList, or
     * the other way round.
     */
    private List<String> picUrlList;    //商品图标
    /**
     * These six counters are text with no parsing, formatting or checks; any sum, comparison or
     * display format has to be done by the caller.
     */
    private String yesterdaySaleAmount;
    private String thisWeekSaleAmount;
    private String thisWeekVisitorNum;
    private String yesterdayVisitorNum;
    private String thisWeekRegisterNum;
    private String yesterdayRegisterNum;

    /**
     * Both lists are stored and handed back by reference and stay null until set, so code that
     * builds adapters from them should be ready for null.
     */
    private List<OperatorBean> operateList;
    private List<ChooseShareBean> choiceShareList;
    /**
     * total is text and is not computed from operateList or choiceShareList, so the two can
     * disagree.
     */
    private String total;

    //微信小程序
    private String wxMiniProgramUserName;
    private String wxMiniProgramQrCode;

    //微信内购小程序
    private String wxChoiceShopCodeUrl;
    private String wxChoiceProgramUserName;
    private String wxChoiceProgramTitle;
    private String wxChoiceShopPosterUrl;
    private String wxChoiceProgramPicUrl;
    private String wxChoiceProgramQrCode;

    //微信小程序码
    private String wxMiniProgramTitle;
    private String wxMiniProgramPicUrl;

    private String wxChoiceAppQrCodePicUrl;

    //天猫小店
    private String tmallShopName;
    private String tmallShopLogo;

    /**
     * Returns the same list object that was stored, or null; edits made through it change the
     * bean's list.
     */
    public List<String> getPicUrlList() {
        return picUrlList;
    }

    public void setPicUrlList(List<String> picUrlList) {
        this.picUrlList = picUrlList;
    }

    public String getTmallShopLogo() {
        return tmallShopLogo;
    }

    public void setTmallShopLogo(String tmallShopLogo) {
        this.tmallShopLogo = tmallShopLogo;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }

    public void setTmallShopName(String tmallShopName) {
        this.tmallShopName = tmallShopName;
    }

    public String getWxChoiceAppQrCodePicUrl() {
        return wxChoiceAppQrCodePicUrl;
    }

    public void setWxChoiceAppQrCodePicUrl(String wxChoiceAppQrCodePicUrl) {
        this.wxChoiceAppQrCodePicUrl = wxChoiceAppQrCodePicUrl;
    }

    public String getWxMiniProgramTitle() {
        return wxMiniProgramTitle;
    }

    public void setWxMiniProgramTitle(String wxMiniProgramTitle) {
        this.wxMiniProgramTitle = wxMiniProgramTitle;
    }

    public String getWxMiniProgramPicUrl() {
        return wxMiniProgramPicUrl;
    }

    public void setWxMiniProgramPicUrl(String wxMiniProgramPicUrl) {
        this.wxMiniProgramPicUrl = wxMiniProgramPicUrl;
    }

    public String getWxMiniProgramUserName() {
        return wxMiniProgramUserName;
    }

    public void setWxMiniProgramUserName(String wxMiniProgramUserName) {
        this.wxMiniProgramUserName = wxMiniProgramUserName;
    }

    public String getShopCodeUrl() {
        return shopCodeUrl;
    }

    public void setShopCodeUrl(String shopCodeUrl) {
        this.shopCodeUrl = shopCodeUrl;
    }

    public String getWxMiniProgramQrCode() {
        return wxMiniProgramQrCode;
    }

    public void setWxMiniProgramQrCode(String wxMiniProgramQrCode) {
        this.wxMiniProgramQrCode = wxMiniProgramQrCode;
    }

    public String getShopPosterUrl() {
        return shopPosterUrl;
    }

    public void setShopPosterUrl(String shopPosterUrl) {
        this.shopPosterUrl = shopPosterUrl;
    }

    public String getWxChoiceProgramTitle() {
        return wxChoiceProgramTitle;
    }

    public void setWxChoiceProgramTitle(String wxChoiceProgramTitle) {
        this.wxChoiceProgramTitle = wxChoiceProgramTitle;
    }

    public String getWxChoiceProgramPicUrl() {
        return wxChoiceProgramPicUrl;
    }

    public void setWxChoiceProgramPicUrl(String wxChoiceProgramPicUrl) {
        this.wxChoiceProgramPicUrl = wxChoiceProgramPicUrl;
    }

    public String getWxChoiceProgramUserName() {
        return wxChoiceProgramUserName;
    }

    public void setWxChoiceProgramUserName(String wxChoiceProgramUserName) {
        this.wxChoiceProgramUserName = wxChoiceProgramUserName;
    }

    public String getWxChoiceShopCodeUrl() {
        return wxChoiceShopCodeUrl;
    }

    public void setWxChoiceShopCodeUrl(String wxChoiceShopCodeUrl) {
        this.wxChoiceShopCodeUrl = wxChoiceShopCodeUrl;
    }

    public String getWxChoiceProgramQrCode() {
        return wxChoiceProgramQrCode;
    }

    public void setWxChoiceProgramQrCode(String wxChoiceProgramQrCode) {
        this.wxChoiceProgramQrCode = wxChoiceProgramQrCode;
    }

    public String getWxChoiceShopPosterUrl() {
        return wxChoiceShopPosterUrl;
    }

    public void setWxChoiceShopPosterUrl(String wxChoiceShopPosterUrl) {
        this.wxChoiceShopPosterUrl = wxChoiceShopPosterUrl;
    }

    /**
     * Returns the raw flag text; callers decide which strings select the default share content.
     */
    public String getIsUseDefault() {
        return isUseDefault;
    }

    public void setIsUseDefault(String isUseDefault) {
        this.isUseDefault = isUseDefault;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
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

    public String getSharePicUrl() {
        return sharePicUrl;
    }

    public void setSharePicUrl(String sharePicUrl) {
        this.sharePicUrl = sharePicUrl;
    }

    public String getPosterPicUrl() {
        return posterPicUrl;
    }

    public void setPosterPicUrl(String posterPicUrl) {
        this.posterPicUrl = posterPicUrl;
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

    public List<String> getItemPicUrlList() {
        return itemPicUrlList;
    }

    public void setItemPicUrlList(List<String> itemPicUrlList) {
        this.itemPicUrlList = itemPicUrlList;
    }

    public String getYesterdaySaleAmount() {
        return yesterdaySaleAmount;
    }

    public void setYesterdaySaleAmount(String yesterdaySaleAmount) {
        this.yesterdaySaleAmount = yesterdaySaleAmount;
    }

    public String getThisWeekSaleAmount() {
        return thisWeekSaleAmount;
    }

    public void setThisWeekSaleAmount(String thisWeekSaleAmount) {
        this.thisWeekSaleAmount = thisWeekSaleAmount;
    }

    public String getThisWeekVisitorNum() {
        return thisWeekVisitorNum;
    }

    public void setThisWeekVisitorNum(String thisWeekVisitorNum) {
        this.thisWeekVisitorNum = thisWeekVisitorNum;
    }

    public String getYesterdayVisitorNum() {
        return yesterdayVisitorNum;
    }

    public void setYesterdayVisitorNum(String yesterdayVisitorNum) {
        this.yesterdayVisitorNum = yesterdayVisitorNum;
    }

    public String getThisWeekRegisterNum() {
        return thisWeekRegisterNum;
    }

    public void setThisWeekRegisterNum(String thisWeekRegisterNum) {
        this.thisWeekRegisterNum = thisWeekRegisterNum;
    }

    public String getYesterdayRegisterNum() {
        return yesterdayRegisterNum;
    }

    public void setYesterdayRegisterNum(String yesterdayRegisterNum) {
        this.yesterdayRegisterNum = yesterdayRegisterNum;
    }

    /**
     * Returns the stored list by reference, or null when none was set.
     */
    public List<OperatorBean> getOperateList() {
        return operateList;
    }

    public void setOperateList(List<OperatorBean> operateList) {
        this.operateList = operateList;
    }

    /**
     * The entries returned here are what a multi-type adapter consumes; each entry's view type
     * comes from its own type field.
     */
    public List<ChooseShareBean> getChoiceShareList() {
        return choiceShareList;
    }

    public void setChoiceShareList(List<ChooseShareBean> choiceShareList) {
        this.choiceShareList = choiceShareList;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * One entry of operateList. Its type is returned only as text and, unlike ChooseShareBean's,
     * is not turned into a view type here.
     */
    public static class OperatorBean {
        private String type;
        private String title;
        private String subTitle;
        private String picUrl;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }

    //列表项类型取自分享类型 type
    public static class ChooseShareBean implements MultiItemEntity {
        /**
         * type is both stored data and the source of getItemType, which reparses it on every call,
         * so setType also changes the view type the entry reports.
         */
        private String type;
        private String picUrl;
        private String subTitle;
        private String localItemId;
        private String title;
        /**
         * scale and itemNum are kept as text and not converted, unlike type.
         */
        private String scale;
        private String itemNum;
        private String sellPointTips;
        private String shareTips;
        /**
         * memberPrice is text here, while RecommendItemListBean in ShareInfoListBean exposes its
         * price as a double, so code moving values between the two has to convert.
         */
        private String memberPrice;
        private String memberPriceLabel;
        private String commission;
        private String commissionLabel;
        /**
         * These per-entry Tmall fields are separate from the shop-level ones on the outer class.
         */
        private String tmallShopLogo;
        private String tmallShopName;
        private List<String> itemPicUrlList;
        /**
         * shareList holds GuiderLogoBean entries and is stored and returned by reference.
         */
        private List<GuiderLogoBean> shareList;
        //内购天猫分享类商品字段
        private String typeId;
        //内购分享类商品字段
        private String publisherNick;
        private String publisherLogo;

        public String getMemberPriceLabel() {
            return memberPriceLabel;
        }

        public void setMemberPriceLabel(String memberPriceLabel) {
            this.memberPriceLabel = memberPriceLabel;
        }

        public String getPublisherNick() {
            return publisherNick;
        }

        public void setPublisherNick(String publisherNick) {
            this.publisherNick = publisherNick;
        }

        public String getPublisherLogo() {
            return publisherLogo;
        }

        public void setPublisherLogo(String publisherLogo) {
            this.publisherLogo = publisherLogo;
        }

        /**
         * Returns scale exactly as stored; any numeric use needs the caller to parse it.
         */
        public String getScale() {
            return scale;
        }

        public void setScale(String scale) {
            this.scale = scale;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getTmallShopName() {
            return tmallShopName;
        }

        public void setTmallShopName(String tmallShopName) {
            this.tmallShopName = tmallShopName;
        }

        public String getTmallShopLogo() {
            return tmallShopLogo;
        }

        public void setTmallShopLogo(String tmallShopLogo) {
            this.tmallShopLogo = tmallShopLogo;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLocalItemId() {
            return localItemId;
        }

        public void setLocalItemId(String localItemId) {
            this.localItemId = localItemId;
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
         * Returns itemNum as stored text, with no conversion to a count.
         */
        public String getItemNum() {
            return itemNum;
        }


        public void setItemNum(String itemNum) {
            this.itemNum = itemNum;
        }

        public String getSellPointTips() {
            return sellPointTips;
        }

        public void setSellPointTips(String sellPointTips) {
            this.sellPointTips = sellPointTips;
        }

        public String getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(String memberPrice) {
            this.memberPrice = memberPrice;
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


        public List<String> getItemPicUrlList() {
            return itemPicUrlList;
        }

        public void setItemPicUrlList(List<String> itemPicUrlList) {
            this.itemPicUrlList = itemPicUrlList;
        }

        public String getShareTips() {
            return shareTips;
        }

        public void setShareTips(String shareTips) {
            this.shareTips = shareTips;
        }

        public List<GuiderLogoBean> getShareList() {
            return shareList;
        }

        public void setShareList(List<GuiderLogoBean> shareList) {
            this.shareList = shareList;
        }

        /**
         * Called by the multi-item adapter to choose a layout for this entry. The result is
         * whatever NumberUtils.toInt returns for the type text, computed fresh on each call and
         * not cached. For example, if that utility parses decimal text, an entry with type "2"
         * reports 2, and the adapter looks up the layout registered under 2. A type it cannot
         * parse gives whatever value the utility uses for that case, and that value is then looked
         * up in the same way.
         */
        @Override
        public int getItemType() {
            return NumberUtils.toInt(type);
        }

        /**
         * Entry of a choice entry's sharer list, holding only a logo URL. It has the same shape as
         * ShareGuiderItem in ShareInfoListBean but is a separate type, so values must be copied
         * between the two by hand.
         */
        public static class GuiderLogoBean {
            private String guiderLogoUrl;

            /**
             * Returns the stored logo URL, or null if it was never set.
             */
            public String getGuiderLogoUrl() {
                return guiderLogoUrl;
            }

            public void setGuiderLogoUrl(String guiderLogoUrl) {
                this.guiderLogoUrl = guiderLogoUrl;
            }

        }
    }


}

/*
 * Holds what a screen needs to open a web page: the full URL, a title, an id, a page-type code
 * taken from the integer constants below, a store flag, two sharing flags and a separate
 * filter-page URL. It is Serializable, so the whole set can travel as one object. Most members are
 * plain getters and setters over private fields. Two read methods add logic: getMiniAppType fills
 * in a default when the field is read, and isStore turns the integer store flag into a boolean.
 */
package app.valrelin.model.javabean.H5;

import java.io.Serializable;

/**
 * function:webView页面信息bean
 */

public class WebPageBean implements Serializable{
    /**
     * 业务类型,表示这个webView是做啥的
     */
    private int webPageType;
    /** 网页全地址 */
    private String webPageUrl;
    /** 页面标题 */
    private String title;
    /** 动态id */
    private String id;
    /** 是否是专卖店 */
    private int isStore;
    /** app分享时用的，表示是否需要分享 */
    private boolean isSharePage;
    /**
     * showShare is kept apart from isSharePage and nothing here links the two, so callers must set
     * each flag on its own.
     */
    private boolean showShare;

    /** 未设置（0）时按 4 处理 */
    private int miniAppType;

    public boolean isShowShare() {
        return showShare;
    }

    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
    }

    /**
     * The default is written back into the field, not only returned. On a new bean, the first call
     * sees 0, stores 4 and returns 4. From then on the field itself holds 4, so later reads and
     * any serialized copy carry 4 instead of 0.
     */
    public int getMiniAppType() {
        if (miniAppType == 0) {
            miniAppType = 4;
        }
        return miniAppType;
    }

    public void setMiniAppType(int miniAppType) {
        this.miniAppType = miniAppType;
    }

    public boolean isSharePage() {
        return isSharePage;
    }

    /**
     * The setter drops the "is" prefix so that it pairs with isSharePage() as one boolean bean
     * property.
     */
    public void setSharePage(boolean sharePage) {
        isSharePage = sharePage;
    }

    /** 筛选页面地址 */
    private String filterPageUrl;

    public String getFilterPageUrl() {
        return filterPageUrl;
    }

    public void setFilterPageUrl(String filterPageUrl) {
        this.filterPageUrl = filterPageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * These codes run from 1 to 43 with 29 skipped, so no constant matches 29. They are plain ints
     * and setWebPageType does not check them, so the field can hold any number, not only one of
     * these codes.
     */
    public final static int WEB_ARTICLE_PAGE = 1;//普通H5页面

    public final static int WEB_ORDER_CHECK = 2;//订单审核页面

    public final static int WEB_DYNAMIC_DETAIL = 3;//动态详情页面

    public final static int WEB_ORDER_PAY = 4;//订单支付页面

    public final static int WEB_ORDER_DETAIL = 5;//订单详情页面

    public final static int WEB_APPLY_REFUND = 6;//申请退货页面

    public final static int WEB_ORDER_PAY_SUCCESS = 7;//支付成功页面

    public final static int WEB_ORDER_PAY_FAILED = 8;//支付失败页面

    public final static int WEB_GO_TO_MAP = 9;//跳转到地图页面

    public final static int WEB_STORE_LIST = 10;//跳转到门店列表页面

    public final static int WEB_SHOPPING_CART = 11;//跳转到购物车页面

    public final static int WEB_PRODUCT_DETAIL = 12;//跳转到商品详情页面

    public final static int WEB_STORE_PREVIEW = 13;//跳转到店铺页面

    public final static int WEB_COUPON_USING = 14;//优惠券使用页面

    public final static int WEB_CATEGARY_SEACHING = 15;

    public final static int WEB_GUIDE_SERVICE_PROTOCOL = 16;//导购师服务协议

    public final static int WEB_COMMON_QUESTION = 17;//常见问题网页展示

    public final static int WEB_ABOUT_DG = 18;//关于 DG

    public final static int WEB_INVITE_MEMBER_INTRUDUCTION = 19;//邀请会员介绍

    public final static int WEB_WHOLESALEHOME = 20;

    public final static int WEB_NET_BANK_PAY = 21;//网银支付页面

    public final static int WEB_BRAND_LIST = 22;//品牌uv

    public final static int WEB_PAGE_OTHERS = 23;//其他页面

    public final static int WEB_PAGE_BUSINESS_HOME = 24;

    public final static int WEB_SEARCH_GOODS = 25;

    public final static int WEB_DECORATE_HOME = 26;//微页面装修

    public final static int WEB_CARD_DETAIL = 27;//卡项详情页面

    public final static int WEB_EASY_PROMOTION_GROUP = 28;//拼团活动

    public final static int WEB_EASY_PROMOTION_BARGAIN = 30;//砍价活动

    public final static int WEB_BARGAIN_ITEM_DETAIL = 31;//砍价活动最终详情

    public final static int WEB_BARGAIN_DETAIL = 32;//砍价活动商品详情

    public final static int WEB_GUIDER_INVITE_INTRO = 33;//个人中心 邀请数据统计等

    public final static int WEB_GUIDER_LEVEL_INTRO = 34;//导购员成长历程

    public final static int WEB_GUIDER_REGISTER_INTRODUCTION_PAGE = 35;//注册导购员 录入邀请码 之后弹出来的提示界面

    public final static int WEB_PRIVACY_POLICY_PAGE = 36;//隐私协议界面

    public final static int EASY_AGENT_PROMOTION = 37;//渠道推广-分销（待审核/新审核）

    public final static int EASY_PROMOTION_FULL_CUT = 38;//渠道推广-满减

    public final static int EASY_PROMOTION_NOPTIONAL = 39;//渠道推广-优惠券还能

    public final static int SHOPPING_EXCLUSIVE_GUIDE = 40;//消费专享导购员

    public final static int WEB_CUSTOM_PAGE = 41;

    public final static int WEB_INVITE_MEMBER = 42;//邀请新会员

    public final static int WEB_ARCHIVE_PAGE = 43;//档案详情

    public int getWebPageType() {
        return webPageType;
    }

    /**
     * Returns the raw integer as it was set; isStore() below gives the same flag as a boolean.
     */
    public int getIsStore() {
        return isStore;
    }

    public void setIsStore(int isStore) {
        this.isStore = isStore;
    }

    /**
     * Only the exact value 1 counts as a store; 0, 2 or -1 all give false.
     */
    public boolean isStore() {
        return isStore == 1;
    }

    public void setWebPageType(int webPageType) {
        this.webPageType = webPageType;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }

    public void setWebPageUrl(String webPageUrl) {
        this.webPageUrl = webPageUrl;
    }
}

/*
 * Classifies a web page URL into a WebPageBean page type and share flag, and decides what a back
 * action does for the hosting ModuleBaseActivity. applyPageType runs an ordered chain of substring
 * checks on the URL, most of which also require the configured H5 base URL to appear in it, and
 * the first match wins. isNavigable treats the order-pay, pay-failed and order-check types as
 * blocking. navigateBack calls isNavigable: blocked pages only notify the PageListener, while
 * other pages finish the host, with broadcasts, result codes or follow-up activities depending on
 * the type. The listener is optional and is set with setListener after construction.
 */
package app.valrelin.presenter.H5;

import android.content.Intent;

import app.valrelin.core.App;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.H5.WebPageBean;
import app.valrelin.nav.AppConstants;
import app.valrelin.nav.AppNavigator;
import app.valrelin.view.homepage.main.DgMainActivity;
import app.valrelin.view.order.orderList.OrdersListActivity;

import com.sylarix.androidframe.common.intent.IntentUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.ModuleBaseActivity;

/**
 * H5页面的页面路由助手类。
 * 调用[applyPageType()]方法根据H5链接设置WebPageType
 * 调用[isNavigable()]判断H5页面是否允许默认返回逻辑
 * 调用[navigateBack()]实现返回逻辑
 * 当H5页面不允许默认返回时回调[onBackBlocked()]接口方法
 */
public class WebPageRouter {

    /**
     * Substrings matched with String.contains in applyPageType; a leading slash or trailing
     * question mark narrows a key to a path segment followed by a query, so "/paySuccess?" does
     * not match "paySuccessList".
     */
    public static final String shoppingGuideKey = "shoppingExclusiveGuide?";
    public static final String inviteMemberKey = "paidMember/inviteMember";
    private static final String mapKey = "goToMap";
    private static final String itemStoreListKey = "itemStoreList";
    public static final String articleDetailKey = "articleDetail";
    public static final String dynamicDetailKey = "dynamicDetail";
    public static final String shopDynamicListKey = "shop/dynamicList";
    public static final String dynamicListKey = "/dynamicList?";
    public static final String articleDetailPathKey = "/articleDetail?";
    public static final String orderCheckKey = "pay/orderCheck?";
    public static final String genOrderKey = "/genOrder?";
    public static final String tradeDetailKey = "tradeDetail";
    public static final String refundKey = "requestRefend?";
    public static final String paySuccessKey = "/paySuccess?";
    public static final String payFailedKey = "/payFailed?";
    /**
     * Unlike most keys, this one is tested in applyPageType without the H5 base URL check, so it
     * also matches pages on other hosts.
     */
    public static final String serviceHotlineKey = "95516.com";
    public static final String couponUseKey = "pay/usecoupon";
    public static final String classicSearchKey = "/classicNoSearch?";
    public static final String shopCartKey = "shopCart";
    public static final String businessItemDetailKey = "businessItemDetail";
    public static final String wholeSaleHomeKey = "wholeSaleHome";
    public static final String brandItemListKey = "brandItemList";
    public static final String cardDetailKey = "cardDetail?";
    public static final String easyPromotionGroupKey = "easyPromotionGroup?";
    public static final String easyPromotionBargainKey = "easyPromotionBargain?";
    public static final String bargainItemDetailKey = "bargainItemDetail?";
    public static final String bargainDetailKey = "bargainDetail?";
    public static final String easyAgentPromotionKey = "easyAgentPromotion?";
    public static final String easyPromotionFullCutKey = "easyPromotionFullCut?";
    public static final String easyPromotionOptionalDetailKey = "easyPromotionNOptionalDetail?";

    /**
     * Activity that navigateBack and finishToMain finish, send broadcasts from, start activities
     * from and set results on.
     */
    private ModuleBaseActivity host;
    /**
     * Optional; while null, back presses are not intercepted and a blocked back press does
     * nothing.
     */
    private PageListener pageListener;

    public WebPageRouter(ModuleBaseActivity activityHost) {
        host = activityHost;
    }

    public void setListener(PageListener listener) {
        pageListener = listener;
    }


    /**
     * Stores the URL, clears sharing, then walks the chain, where order matters because keys
     * overlap. Example: an H5 URL containing "shop/dynamicList?" also contains "/dynamicList?",
     * but the second branch excludes it, so it reaches the third branch and gets
     * WEB_DYNAMIC_DETAIL with sharing on.
     */
    public void applyPageType(WebPageBean webPageBean, String url) {
        webPageBean.setWebPageUrl(url);

        // Read on each call, so a changed H5 base applies to the next classification; this value
        // and url must both be non-null, since both go through String.contains.
        String h5Url = AppConfig.getH5Url();
        // Cleared first so that a reused bean does not keep sharing from an earlier page; only the
        // branches that call setSharePage(true) turn it back on.
        webPageBean.setSharePage(false);

        if (url.contains(articleDetailKey) && url.contains(h5Url)) {
            webPageBean.setSharePage(true);
            webPageBean.setWebPageType(WebPageBean.WEB_ARTICLE_PAGE);
        } else if (url.contains(dynamicListKey) && !url.contains(shopDynamicListKey) && url.contains(h5Url)) {
            webPageBean.setSharePage(true);
            webPageBean.setWebPageType(WebPageBean.WEB_STORE_PREVIEW);
        } else if ((url.contains(dynamicDetailKey) || url.contains(shopDynamicListKey)) && url.contains(h5Url)) {
            webPageBean.setSharePage(true);
            webPageBean.setWebPageType(WebPageBean.WEB_DYNAMIC_DETAIL);
        } else if (url.contains(dynamicListKey) && url.contains(h5Url)) {
            webPageBean.setWebPageType(WebPageBean.WEB_STORE_PREVIEW);
        } else if (url.contains(orderCheckKey) && url.contains(h5Url)) {
            webPageBean.setWebPageType(WebPageBean.WEB_ORDER_CHECK);
        } else if (url.contains(genOrderKey) && url.contains(h5Url)) {
            webPageBean.setWebPageType(WebPageBean.WEB_ORDER_PAY);
        } else if (url.contains(tradeDetailKey) && url.contains(h5Url)) {
            webPageBean.setWebPageType(WebPageBean.WEB_ORDER_DETAIL);
        } else if (url.contains(refundKey) && url.contains(h5Url)) {
            webPageBean.setWebPageType(WebPageBean.WEB_APPLY_REFUND);
        } else if (url.contains(paySuccessKey) && url.contains(h5Url)) {
            webPageBean.setWebPageType(WebPageBean.WEB_ORDER_PAY_SUCCESS);
        } else if (url.contains(payFailedKey) && url.contains(h5Url)) {
            webPageBean.setWebPageType(WebPageBean.WEB_ORDER_PAY_FAILED);
        } else if (url.contains(mapKey) && url.contains(h5Url)) {
            webPageBean.setWebPageType(WebPageBean.WEB_GO_TO_MAP);
        } else if (url.contains(itemStoreListKey) && url.contains(h5Url)) {
            webPageBean.setWebPageType(WebPageBean.WEB_STORE_LIST);
        } else if (url.contains(couponUseKey) && url.contains(h5Url)) {
            webPageBean.setWebPageType(WebPageBean.WEB_COUPON_USING);
        } else if (url.contains(classicSearchKey) && url.contains(h5Url)) {
            webPageBean.setWebPageType(WebPageBean.WEB_CATEGARY_SEACHING);
        } else if (url.contains(shopCartKey) && url.contains(h5Url)) {
            webPageBean.setWebPageType(WebPageBean.WEB_SHOPPING_CART);
        } else if (url.contains(businessItemDetailKey) && url.contains(h5Url)) {
            webPageBean.setSharePage(true);
            webPageBean.setWebPageType(WebPageBean.WEB_PRODUCT_DETAIL);
        } else if (url.contains(wholeSaleHomeKey) && url.contains(h5Url)) {
            webPageBean.setSharePage(true);
            webPageBean.setWebPageType(WebPageBean.WEB_WHOLESALEHOME);
        } else if (url.contains(serviceHotlineKey)) {
            webPageBean.setWebPageType(WebPageBean.WEB_NET_BANK_PAY);
        } else if (url.contains(brandItemListKey)) {
            webPageBean.setWebPageType(WebPageBean.WEB_BRAND_LIST);
        } else if (url.contains(cardDetailKey) && url.contains(h5Url)) {
            webPageBean.setSharePage(true);
            webPageBean.setWebPageType(WebPageBean.WEB_CARD_DETAIL);
        } else if (url.contains(easyPromotionGroupKey) && url.contains(h5Url)) {
            webPageBean.setSharePage(true);
            webPageBean.setWebPageType(WebPageBean.WEB_EASY_PROMOTION_GROUP);
        } else if (url.contains(easyPromotionBargainKey) && url.contains(h5Url)) {
            webPageBean.setSharePage(true);
            webPageBean.setWebPageType(WebPageBean.WEB_EASY_PROMOTION_BARGAIN);
        } else if (url.contains(bargainItemDetailKey) && url.contains(h5Url)) {
            webPageBean.setSharePage(true);
            webPageBean.setWebPageType(WebPageBean.WEB_BARGAIN_ITEM_DETAIL);
        } else if (url.contains(bargainDetailKey) && url.contains(h5Url)) {
            webPageBean.setSharePage(true);
            webPageBean.setWebPageType(WebPageBean.WEB_BARGAIN_DETAIL);
        } else if (url.contains(easyAgentPromotionKey) && url.contains(h5Url)) {
            webPageBean.setSharePage(true);
            webPageBean.setWebPageType(WebPageBean.EASY_AGENT_PROMOTION);
        } else if (url.contains(easyPromotionFullCutKey) && url.contains(h5Url)) {
            webPageBean.setSharePage(true);
            webPageBean.setWebPageType(WebPageBean.EASY_PROMOTION_FULL_CUT);
        } else if (url.contains(easyPromotionOptionalDetailKey) && url.contains(h5Url)) {
            webPageBean.setSharePage(true);
            webPageBean.setWebPageType(WebPageBean.EASY_PROMOTION_NOPTIONAL);
        } else if (url.contains(shoppingGuideKey) && url.contains(h5Url)) {
            webPageBean.setSharePage(true);
            webPageBean.setWebPageType(WebPageBean.SHOPPING_EXCLUSIVE_GUIDE);
        } else if (webPageBean.getWebPageType() == WebPageBean.WEB_PAGE_BUSINESS_HOME) {
            webPageBean.setSharePage(true);
        } else if (StringUtils.isEmpty(webPageBean.getFilterPageUrl())) {
            webPageBean.setWebPageType(WebPageBean.WEB_PAGE_OTHERS);
        }
    }

    /**
     * Returns false for exactly three types (WEB_ORDER_PAY, WEB_ORDER_PAY_FAILED, WEB_ORDER_CHECK)
     * and true for every other value, including types never set by applyPageType.
     */
    public boolean isNavigable(WebPageBean webPageBean) {
        return !(WebPageBean.WEB_ORDER_PAY == webPageBean.getWebPageType()
                || WebPageBean.WEB_ORDER_PAY_FAILED == webPageBean.getWebPageType()
                || WebPageBean.WEB_ORDER_CHECK == webPageBean.getWebPageType());
    }

    /**
     * Branches on the bean's stored page type, so applyPageType should have run for the current
     * URL first; blocked types go to onBackBlocked and are never finished here.
     */
    public void navigateBack(WebPageBean webPageBean) {
        int pageType = webPageBean.getWebPageType();
        if (isNavigable(webPageBean)) {
            // Page type 7 closes the order list and order detail screens through broadcasts, opens
            // a new OrdersListActivity, then finishes the host, and the listener is not asked.
            if (pageType == 7) {
                host.sendBroadcast(new Intent().setAction(AppConstants.ACTION_CLOSE_ORDER_LIST));
                host.sendBroadcast(new Intent().setAction(AppConstants.ACTION_CLOSE_ORDER_DETAIL));
                Intent startIntent = new Intent();
                startIntent.setClass(host, OrdersListActivity.class);
                host.startActivity(startIntent);
                host.finishPage();
            } else if (2 == pageType) {
                host.finishPage();
            } else {
                if (pageListener != null) {
                    // A listener returning true takes over the back action: nothing is finished
                    // and no result is set.
                    if (pageListener.interceptBack()) {
                        return;
                    }
                }

                Intent intent = new Intent();
                // Each setResult replaces the previous one, so the host ends with result code 7;
                // the same empty intent is later reused to start DgMainActivity.
                host.setResult(6, intent);
                host.setResult(5, intent);
                host.setResult(7, intent);
                // The flag is read before finishPage, for the host's EXTRA_IS_BACK extra.
                boolean isBack = IntentUtils.getBooleanExtra(host, AppConstants.EXTRA_IS_BACK);
                host.finishPage();
                // The main screen is reopened only when that flag was true and App reports push as
                // disabled.
                if (isBack && !App.getInstance().isPushEnabled()) {
                    intent.setClass(host, DgMainActivity.class);
                    host.startActivity(intent);
                }
            }
        } else {
            if (pageListener != null) {
                // Called instead of finishing for the three blocked types; with no listener the
                // back press has no visible effect.
                pageListener.onBackBlocked();
            }
        }
    }

    /**
     * Finishes the host and opens the orders list through AppNavigator with argument 0, whatever
     * the current page type.
     */
    public void finishToMain() {
        host.finishPage();
        AppNavigator.openOrdersList(host, 0);
    }

    /**
     * Callbacks for navigateBack: interceptBack is asked only on the default path (navigable types
     * other than 7 and 2), and onBackBlocked only when isNavigable returns false.
     */
    public interface PageListener {
        boolean interceptBack();

        void onBackBlocked();
    }
}

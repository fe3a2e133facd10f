/*
 * Builds WebPageBean page descriptions through WebPageFactory and starts U1CityWebViewNewActivity
 * with the bean as an intent extra, so callers ask for a page by feature rather than by URL. Each
 * open method makes one factory call and hands the bean to launchPage, or to launchPageSlide for
 * the slide-up page; some first check their argument or set the mini-app type. Both launch methods
 * use the context given to the constructor. A ModuleBaseActivity starts the page through its own
 * two-argument startActivity, while any other context gets FLAG_ACTIVITY_NEW_TASK and, if it is an
 * Activity, a transition animation.
 */
package app.valrelin.presenter.H5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.valrelin.R;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.H5.WebPageBean;
import app.valrelin.model.urlparam.WebPageFactory;
import app.valrelin.view.H5.U1CityWebViewNewActivity;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.ModuleBaseActivity;

/**
 * 导航到H5网页的页面启动助手类。
 * 调用[openXX()]系列方法去启动H5网页，应用程序无需关注URL地址，转而关注用户功能需求。
 * <p/>
 */
public class WebPageLauncher {
    /**
     * Every launch and goBack go through this context, and its runtime type picks the start path
     * and decides whether an animation or finish can be applied.
     */
    private Context context;

    public WebPageLauncher(Context fromCtx) {
        context = fromCtx;
    }

    /**
     * Goes through launchPageSlide rather than launchPage, so outside a ModuleBaseActivity this
     * page enters with the bottom slide animation.
     */
    public void openSlideByKeyWithHost(String shopId) {
        WebPageBean webPage = WebPageFactory.slideUpPage(shopId);
        launchPageSlide(webPage);
    }

    /**
     * Each no-argument method here opens whatever page its WebPageFactory call builds, with the
     * push-left animation of launchPage.
     */
    public void openGuiderPage() {
        WebPageBean webPage = WebPageFactory.classificationGoods();
        launchPage(webPage);
    }

    public void openWalletPage() {
        WebPageBean webPage = WebPageFactory.guideLevelDescription();
        launchPage(webPage);
    }

    public void openStorekeeperInfo() {
        WebPageBean webPage = WebPageFactory.storekeeperInfo();
        launchPage(webPage);
    }

    public void openCoupons() {
        WebPageBean webPage = WebPageFactory.ldyUserRegister();
        launchPage(webPage);
    }

    public void openDonateHome(String shopId) {
        WebPageBean webPage = WebPageFactory.donateHome(shopId);
        launchPage(webPage);
    }

    public void openBusinessPage() {
        WebPageBean webPage = WebPageFactory.privacyPolicy();
        launchPage(webPage);
    }

    public void openSettingsPage() {
        WebPageBean webPage = WebPageFactory.aboutGuideCommission();
        launchPage(webPage);
    }

    public void openCategories() {
        WebPageBean webPage = WebPageFactory.ourMembers();
        launchPage(webPage);
    }


    public void openMiniAppHome() {
        WebPageBean webPage = WebPageFactory.shopHomeCustom();
        // Mini-app type 2 is written onto the bean before launch, so the web activity receives it
        // inside the bean extra.
        webPage.setMiniAppType(2);
        launchPage(webPage);
    }

    public void openIntegralCenter(String shopId, String phone) {
        // Both values go to the factory unchecked, without the empty-or-"0" guard used by some
        // other methods.
        WebPageBean webPage = WebPageFactory.getIntegralShopUrl(shopId, phone);
        launchPage(webPage);
    }

    public void openMyCoupons() {
        WebPageBean webPage = WebPageFactory.guideServiceAgreement();
        launchPage(webPage);
    }

    public void openInvitationReward() {
        WebPageBean webPage = WebPageFactory.jumpInvitationRecord();
        launchPage(webPage);
    }

    public void openByName(String phone) {
        // An empty phone or the literal "0" launches nothing; for example openByName("0") returns
        // without starting any activity.
        if (!(StringUtils.isEmpty(phone) || "0".equals(phone))) {
            WebPageBean wbean = WebPageFactory.dynamicDetail(phone);
            launchPage(wbean);
        }
    }

    public void openById(String phone) {
        // Unlike the neighbouring methods there is no guard, so an empty or "0" value reaches
        // WebPageFactory.question unchanged.
        WebPageBean wbean = WebPageFactory.question(phone);
        launchPage(wbean);
    }

    public void openByKey(String phone) {
        // Same guard as openByName: empty or "0" input opens nothing.
        if (!(StringUtils.isEmpty(phone) || "0".equals(phone))) {
            WebPageBean wbean = WebPageFactory.paySuccess(phone);
            launchPage(wbean);
        }
    }

    public void openByCode(String phone) {
        if (!(StringUtils.isEmpty(phone) || "0".equals(phone))) {
            WebPageBean wbean = WebPageFactory.payFailed(phone);
            launchPage(wbean);
        }
    }


    public void openPairByCode(String code, String id) {
        WebPageBean wbean = WebPageFactory.storeHome(code, id);
        launchPage(wbean);
    }

    public void openByToken(String phone) {
        WebPageBean wbean = WebPageFactory.tradeDetail(phone);
        launchPage(wbean);
    }

    public void openPairById(String id, String keyword) {
        WebPageBean wbean = WebPageFactory.templateHome(id, keyword);
        launchPage(wbean);
    }

    public void openByUrl(String h5Url, String phone) {
        // Only h5Url is checked; phone is passed on as given, even when empty.
        if (!(StringUtils.isEmpty(h5Url) || "0".equals(h5Url))) {
            WebPageBean wbean = WebPageFactory.articleDetail(h5Url, phone);
            launchPage(wbean);
        }
    }

    public void openFromActivity() {
        // The factory needs an Activity, so with an application or service context this method
        // does nothing.
        if (context instanceof Activity) {
            WebPageBean wbean = WebPageFactory.aboutGuideUs((Activity) context);
            launchPage(wbean);
        }
    }

    public void openRecommendPage() {
        WebPageBean wbean = WebPageFactory.wholesaleHome();
        launchPage(wbean);
    }

    public void openCustomer() {
        WebPageBean wbean = WebPageFactory.classicSearch();
        launchPage(wbean);
    }

    public void openSearchResult(String phone) {
        WebPageBean wbean = WebPageFactory.archiveList(phone);
        launchPage(wbean);
    }

    public void openGoodsModule() {
        // The business id is read from AppConfig.guider at call time, so that object has to be set
        // before this runs.
        launchPage(WebPageFactory.goodsModule(AppConfig.guider.getBusinessId()));
    }

    public void openWithMiniApp(String businessItemId, String tmallShopId, int miniAppType,
                                boolean sharePage) {
        if (!(StringUtils.isEmpty(businessItemId) || "0".equals(businessItemId))) {
            // The caller's miniAppType is applied after the factory builds the bean, replacing
            // whatever type the factory set.
            WebPageBean wbean = WebPageFactory.businessItemDetail(businessItemId, tmallShopId, sharePage);
            wbean.setMiniAppType(miniAppType);
            launchPage(wbean);
        }
    }

    public void openWebsite(String url) {
        launchPage(WebPageFactory.rawUrlPage(url));
    }

    public void openSingle(String agreementUrl) {
        launchPage(WebPageFactory.agreementPage(agreementUrl));
    }

    public void openHome() {
        launchPage(WebPageFactory.shopHome());
    }

    public void openMessages() {
        launchPage(WebPageFactory.inviteMember(AppConfig.guider.getBusinessId()));
    }

    public void openRanking() {
        launchPage(WebPageFactory.guideInvitationDescription());
    }

    public void openWithParams(String url, String params) {
        // nullToEmpty keeps a null params from being appended as text: "page?x=1" with params null
        // stays "page?x=1" instead of becoming "page?x=1null".
        launchPage(WebPageFactory.rawUrlPage(url + StringUtils.nullToEmpty(params)));
    }

    /**
     * Closes the page the launcher was built with, when that is an Activity.
     */
    public void goBack() {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Same start path as launchPage; only the plain-context branch differs, using
     * slide_in_from_bottom with no exit animation.
     */
    public void launchPageSlide(WebPageBean wbean) {
        Intent intent = new Intent(context, U1CityWebViewNewActivity.class);
        intent.putExtra(U1CityWebViewNewActivity.EXTRA_WEB_PAGE_BEAN, wbean);

        if (context instanceof ModuleBaseActivity) {
            ModuleBaseActivity mbaseCtx = (ModuleBaseActivity) context;
            // The base activity's own startActivity overload is used here, so no
            // overridePendingTransition call is made on this path.
            mbaseCtx.startActivity(intent, false);
        } else {
            // Starting an activity from a context that is not an Activity requires a new task; the
            // flag is also added for plain Activities reaching this branch.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // overridePendingTransition exists only on Activity and has to follow startActivity to
            // affect this transition.
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.slide_in_from_bottom, 0);
            }
        }
    }

    /**
     * Common launcher for almost every open method: wraps the bean in an intent for
     * U1CityWebViewNewActivity and starts it from the stored context.
     */
    public void launchPage(WebPageBean wbean) {

        Intent intent = new Intent(context, U1CityWebViewNewActivity.class);
        intent.putExtra(U1CityWebViewNewActivity.EXTRA_WEB_PAGE_BEAN, wbean);

        if (context instanceof ModuleBaseActivity) {
            ModuleBaseActivity mbaseCtx = (ModuleBaseActivity) context;
            mbaseCtx.startActivity(intent, false);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // Enter and exit use the push-left pair, unlike the bottom slide in launchPageSlide.
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        }
    }

}

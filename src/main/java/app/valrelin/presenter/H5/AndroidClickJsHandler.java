/*
 * Serves a web page as a JavaScript bridge: the page calls clickOnAndroid with an action code and
 * a parameter, and the handler posts the work to the Looper that created mHandler, where it goes
 * back, opens screens, pays, shows an order, shares, or loads SVIP card share data. The SVIP path
 * calls the shop support API under a loading dialog, parses the result into SvipCardShareBean,
 * builds poster share info with fallbacks from AppConfig, and shows a share dialog whose poster
 * platform opens a PosterDialog.
 */
package app.valrelin.presenter.H5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.helper.ShareHelper;
import app.valrelin.model.decorate.TextCountHolder;
import app.valrelin.model.javabean.guider.SvipCardShareBean;
import app.valrelin.model.javabean.order.OrderBean;
import app.valrelin.model.urlparam.UrlParamBuilder;
import app.valrelin.nav.AppNavigator;
import app.valrelin.nav.SharePlatforms;
import app.valrelin.presenter.GuiderDisplayHelper;
import app.valrelin.sdk.pay.PayManager;
import app.valrelin.view.H5.U1CityWebViewNewActivity;
import app.valrelin.view.homepage.main.DgMainActivity;
import app.valrelin.view.poster.PosterDialog;
import app.valrelin.view.store.MyNewShopActivity;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.dialog.loading.DefaultLoadingDialog;
import com.sylarix.androidframe.widget.loading.LoadingDialog;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.ModuleBaseActivity;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.PosterShareInfo;
import moncity.umengcenter.share.ShareListener;
import moncity.umengcenter.share.dialog.ShareDialog;
import moncity.umengcenter.share.model.MiniProgramShareParams;

import org.greenrobot.eventbus.EventBus;

public class AndroidClickJsHandler {
    /**
     * Built with the constructing thread's Looper; JavascriptInterface calls arrive on a WebView
     * background thread, so posting here moves the activity work onto that Looper.
     */
    private Handler mHandler = new Handler();

    private ModuleBaseActivity baseActivity;

    /**
     * Created on the first payment and reused for later ones.
     */
    private PayManager payAction;

    public AndroidClickJsHandler(ModuleBaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    /**
     * Codes: 88 and 4 go back; 3 opens MyNewShopActivity; 1 and 2 pay with param; 12 opens the
     * order detail for param; 13 shares when hosted by U1CityWebViewNewActivity; 17 loads SVIP
     * share data with param as commission; 21 opens the main screen and goes back; other codes do
     * nothing.
     */
    @JavascriptInterface
    public void clickOnAndroid(final int actionType, final String param) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (actionType) {
                    case 88:
                        //回上一页
                        baseActivity.goBack();
                        break;
                    case 3:
                        baseActivity.openActivity(new Intent(baseActivity, MyNewShopActivity.class),true);
                        break;
                    case 4:
                        //回上一页
                        baseActivity.goBack();
                        break;
                    case 1:
                        // Payment runs only with a non-empty param, which PayManager receives
                        // along with the action code.
                        if (!StringUtils.isEmpty(param)) {
                            orderPay(actionType, param);
                        }
                        break;
                    case 2:
                        if (!StringUtils.isEmpty(param)) {
                            orderPay(actionType, param);
                        }
                        break;
                    case 12:
                        if (!StringUtils.isEmpty(param)) {
                            // The OrderBean only carries param as the tid, and the detail screen
                            // receives that same string back.
                            OrderBean orderBean = new OrderBean();
                            orderBean.setTid(param);
                            AppNavigator.openOrderDetail((Context) baseActivity, orderBean.getTid());
                        }
                        break;
                    case 13:
                        // Sharing needs the concrete web activity; in any other host this code
                        // does nothing.
                        if (baseActivity instanceof U1CityWebViewNewActivity) {
                            ((U1CityWebViewNewActivity) baseActivity).shareData(null);
                        }
                        break;
                    case 17:
                        getSvipCardShareData(baseActivity, param);
                        break;
                    case 21:
                        // Starts the main activity and posts a TextCountHolder(2) event before
                        // closing this page with goBack.
                        baseActivity.startActivity(new Intent(baseActivity, DgMainActivity.class));
                        EventBus.getDefault().post(new TextCountHolder(2));
                        //回上一页
                        baseActivity.goBack();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Package-private; lazily creates the PayManager on the first call, then passes the action
     * code and param through.
     */
    void orderPay(int actionType, String param) {
        if (payAction == null) {
            payAction = new PayManager(baseActivity);
        }
        payAction.pay(actionType, param);
    }


    /**
     * 导购SVIP卡邀请分享
     */
    public void getSvipCardShareData(final Activity activity, final String commission) {
        // The dialog is dismissed in both onResult and onError, so it closes whether the request
        // succeeds or fails.
        final LoadingDialog loadingDialog = new DefaultLoadingDialog(activity);
        loadingDialog.showLoading();
        ShopSupportApi.getInstance().getGuiderSVIPMiniAppShareInfo(new ApiCallback(activity) {

            @Override
            public void onResult(JsonResponse response) throws Exception {
                loadingDialog.dismissLoading();
                // A null bean makes svipCardShare return without showing anything.
                SvipCardShareBean bean = JsonUtils.getInstance().fromJson(response.getResult(), SvipCardShareBean.class);
                svipCardShare(activity, bean, commission);
            }

            @Override
            public void onError(int errorCode) {
                loadingDialog.dismissLoading();
            }

        });
    }

    private void svipCardShare(final Activity activity, SvipCardShareBean bean, String commission) {
        if (bean == null) {
            return;
        }
        final PosterShareInfo shareInfo = new PosterShareInfo();
        // Each text falls back when the server value is empty: the title becomes the guider
        // display name, an invitation phrase and the VIP label; the content a default phrase; the
        // image the business logo.
        shareInfo.setTitle(StringUtils.isEmpty(bean.getShareTitle()) ? GuiderDisplayHelper.getGuiderDisplayName() + "邀请您加入" + AppConfig.getVipLabel() : bean.getShareTitle());
        shareInfo.setContent(StringUtils.isEmpty(bean.getShareSubTitle()) ? "现在开卡即可享受" + AppConfig.getVipLabel() + "权益" : bean.getShareSubTitle());
        shareInfo.setImageUrl(StringUtils.isEmpty(bean.getSharePicUrl()) ? AppConfig.guider.getBusinessLogo() : bean.getSharePicUrl());
        // Target is the H5 base URL, then /home with the business id (empty if null) and
        // fromType=5, then buildParamsNoApp; base B and id 7 gives B/home?tmallShopId=7&fromType=5
        // followed by those params.
        shareInfo.setTargetUrl((new StringBuffer(AppConfig.getH5Url())).append(String.format("/home?tmallShopId=%s&fromType=5", StringUtils.nullToEmpty(AppConfig.guider.getBusinessId()))).append(UrlParamBuilder.buildParamsNoApp()).toString());
        shareInfo.setPosterUrl(bean.getPosterPicUrl());
        shareInfo.setGuiderLogo(bean.getGuiderLogo());
        shareInfo.setGuiderName(bean.getGuiderName());
        shareInfo.setShopLogo(bean.getTmallShopLogo());
        shareInfo.setShopName(bean.getTmallShopIdName());

        MiniProgramShareParams miniProgramParams = new MiniProgramShareParams();
        miniProgramParams.setShopCodeUrl(bean.getWxChoiceShopCodeUrl());
        miniProgramParams.setUserName(bean.getWxChoiceProgramUserName());
        miniProgramParams.setQrCodeUrl(bean.getWxChoiceAppQrCodePicUrl());
        shareInfo.setMiniProgramParams(miniProgramParams);

        ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.setShareType(2);
        // With a commission, the title and subtitle state the amount earned per invited customer;
        // without one, the title is empty and the subtitle is a generic message.
        shareDialog.setTitle(StringUtils.isEmpty(commission) ? "" : String.format("马上邀请，赚%s元", commission));
        shareDialog.setSubTitle(StringUtils.isEmpty(commission) ? "邀请顾客开卡促进顾客长期消费，可获得更多佣金" : String.format("每成功邀请一位顾客开卡，即可获得%s元现金奖励哦~", commission));
        shareDialog.setCommission(commission);

        // The platform list is chosen from the mini program user name and QR code URL, the same
        // values placed in the mini program params above.
        ShareHelper.sharePlatforms(activity, shareInfo, SharePlatforms.getPlatformsByKeys(bean.getWxChoiceProgramUserName(), bean.getWxChoiceAppQrCodePicUrl()), shareDialog, new ShareListener() {

            @Override
            public void onPlatformClick(int id, Platform platform) {
                // Platform id 8 opens the poster dialog for the SVIP card with the same share
                // info; other ids get no extra handling here.
                if (id == 8) {
                    new PosterDialog(activity).checkPermissionAndShow(shareInfo, PosterDialog.TYPE_SVIP_CARD);
                }
            }

        });
    }
}

/*
 * Shows the screen reached after a dynamic is submitted, with a Done button and poster and WeChat
 * share options. initViews reads the id, title and picture from the intent into a ShareContent
 * kept by the activity, and closes the screen if the id is empty; otherwise it sets up the toolbar
 * and requests the mini-program config for that id. The config response adds the QR code and
 * mini-program parameters to the same ShareContent and reveals each option it has data for. A
 * click then hands that ShareContent to the poster dialog or the WeChat share, once the guider
 * profile is complete.
 */
package app.valrelin.view.guiderTalking.dynamicDetail;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.guiderTalking.DynamicWechatMiniAppConfigBean;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.nav.AppNavigator;
import app.valrelin.view.poster.PosterDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.mvp.RequestView;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.model.MiniProgramShareParams;
import moncity.umengcenter.share.ShareContent;
import moncity.umengcenter.share.ShareManager;

import rx.Observable;
import rx.Subscriber;

public class DynamicSubmitSuccessActivity extends DgBaseActivity {
    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.poster_ll)
    LinearLayout mPosterLl;
    @Bind(R.id.wechat_ll)
    LinearLayout mWechatLl;
    /**
     * Set only in loadIntentData; used both in the share link and in the config request.
     */
    private String dynamicId;
    /**
     * Filled in two stages, first from the intent, then from the config response, and read when a
     * share option is clicked.
     */
    private ShareContent shareContent = new ShareContent();

    @Override
    public void initToolbar() {
        getToolbarHelper().setupToolbar(mToolbar, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_submit_success;
    }

    @Override
    protected void initViews() {
        // Must run before the id check, because it is the only place dynamicId is set.
        loadIntentData();

        // Without an id there is nothing to share or request, so the screen shows a toast and
        // closes before any toolbar setup.
        if (StringUtils.isEmpty(dynamicId)) {
            showToast("动态id为空");
            finish();
            return;
        }
        initToolbar();
        // Clears the navigation icon, leaving the toolbar with only the title and the Done text.
        mToolbar.setNavigationIcon(null);
        setToolbarTitle(mToolbar, "发布成功");
        mToolbarRightTv.setText("完成");
        mToolbarRightTv.setVisibility(View.VISIBLE);

        loadWechatConfig();
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        dynamicId = intent.getStringExtra("dynamicId");
        String title = intent.getStringExtra("title");
        String picUrl = intent.getStringExtra("picUrl");


        String guiderAlias = AppConfig.getGuiderAlias(activity);
        // An empty alias falls back to a fixed default word, so the share text never contains an
        // empty name.
        guiderAlias = StringUtils.isEmpty(guiderAlias) ? "导购" : guiderAlias;
        shareContent.setText("快来看看专属" + guiderAlias + "的推荐吧~");

        if (!StringUtils.isEmpty(title)) {
            shareContent.setTitle(title);
        }

        // A missing picture falls back to the app-wide default share image, so the share still has
        // an image URL when none was passed.
        if (!StringUtils.isEmpty(picUrl)) {
            shareContent.setImageUrl(picUrl);
        } else {
            shareContent.setImageUrl(AppConfig.getDefaultShareImageUrl());
        }

        // Example: id 42 and guider id 7 give the H5 base URL followed by
        // /dynamicDetail?id=42&guideId=7.
        if (!StringUtils.isEmpty(dynamicId)) {
            shareContent.setTargetUrl(AppConfig.getH5BaseUrl() + "/dynamicDetail?id=" + dynamicId + "&guideId=" + AppConfig.getGuiderInfo().getGuiderId());
        }

    }

    private void loadWechatConfig() {
        // Same guard as in initViews, so a call without an id sends no request.
        if (StringUtils.isEmpty(dynamicId)) return;

        // Wraps the callback-style API call in an Observable so it can pass through the loading
        // and lifecycle transformer applied below.
        Observable.unsafeCreate(new Observable.OnSubscribe<DynamicWechatMiniAppConfigBean>() {
            @Override
            public void call(Subscriber<? super DynamicWechatMiniAppConfigBean> subscriber) {
                requestConfig(subscriber);
            }

            public void requestConfig(final Subscriber<? super DynamicWechatMiniAppConfigBean> subscriber) {
                ShopSupportApi.getInstance().getDyanmicWechatMiniAppConfigInfo(dynamicId, "2", new ApiCallback(activity, true) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        // The result is parsed into the bean, emitted once, then the stream is
                        // completed.
                        DynamicWechatMiniAppConfigBean bean = JsonUtils.getInstance().fromJson(response.getResult(), DynamicWechatMiniAppConfigBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        // Only the error code is known here, and it is not carried in the
                        // Throwable.
                        subscriber.onError(new Throwable());
                    }
                });
            }

        }).compose(RequestTransformers.<DynamicWechatMiniAppConfigBean>bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) activity, (RequestView) activity))
                .subscribe(new LoadingSubscriber<DynamicWechatMiniAppConfigBean>((RequestView) activity) {
                    @Override
                    public void _onNext(DynamicWechatMiniAppConfigBean dynamicWechatMiniAppConfigBean) {
                        applyConfig(dynamicWechatMiniAppConfigBean);
                    }

                    // On a failed request nothing is applied, so the share content gets no QR code
                    // or mini-program data and no option is revealed.
                    @Override
                    public void _onError(Throwable error) {

                    }

                    public void applyConfig(DynamicWechatMiniAppConfigBean bean) {
                        // A QR code picture both reveals the poster option and gives the poster
                        // its code image.
                        if (!StringUtils.isEmpty(bean.getWxMiniAppQrCodePicUrl())) {
                            shareContent.setQrCodeImageUrl(bean.getWxMiniAppQrCodePicUrl());
                            mPosterLl.setVisibility(View.VISIBLE);
                        }

                        // Mini-program sharing needs the app-wide switch on plus both a shop code
                        // URL and a mini-program user name; the QR code value is copied without
                        // its own check.
                        if (AppConfig.isMiniProgramShareEnabled()) {
                            if (!StringUtils.isEmpty(bean.getShopCodeUrl()) && !StringUtils.isEmpty(bean.getWxMiniProgramUserName())) {
                                MiniProgramShareParams shareParams = new MiniProgramShareParams();
                                shareParams.setUserName(bean.getWxMiniProgramUserName());
                                shareParams.setQrCode(bean.getWxMiniProgramQrCode());
                                shareParams.setShopCodeUrl(bean.getShopCodeUrl());

                                shareContent.setMiniProgramParams(shareParams);

                                mWechatLl.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                });
    }

    /**
     * One handler serves all three clickable views, told apart by view id.
     */
    @OnClick({R.id.toolbar_right_tv, R.id.poster_ll, R.id.wechat_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_tv:
                finish();
                break;
            case R.id.poster_ll:
                // Each share option first sends the user to edit the guider profile while it is
                // incomplete, and shares only once it is complete.
                if (AppConfig.isGuiderInfoIncomplete()) {
                    AppNavigator.openModifyGuiderInfo(this);
                } else {
                    // The dialog receives the ShareContent as filled so far, including any QR code
                    // from the config.
                    new PosterDialog(activity).checkPermissionAndShow(shareContent, PosterDialog.TYPE_DYNAMIC);
                }
                break;
            case R.id.wechat_ll://微信
                if (AppConfig.isGuiderInfoIncomplete()) {
                    AppNavigator.openModifyGuiderInfo(this);
                } else {
                    // Shares the same ShareContent to WeChat, carrying the mini-program parameters
                    // if the config supplied them.
                    ShareManager.getInstance().share(activity, Platform.WEIXIN, shareContent, null);
                }
                break;
        }
    }
}

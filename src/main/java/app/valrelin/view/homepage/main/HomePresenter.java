package app.valrelin.view.homepage.main;

import android.content.Context;
import android.support.annotation.CheckResult;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.RongTokenBean;
import app.valrelin.model.javabean.UpdateInfoBean;
import app.valrelin.model.javabean.homepage.BottomTabBean;
import app.valrelin.nav.AppPreferences;
import app.valrelin.sdk.udesk.UdeskHelper;

import com.sylarix.androidframe.common.prefs.PreferenceUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.androidframe.utils.json.builder.JsonParserBuilder;
import com.sylarix.androidframe.utils.log.DebugSwitch;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.sylarix.module.net.VolleyResponseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

/**
 * Home screen presenter: builds the bottom tabs and fires the start-up network calls for login
 * time, IM token, H5 url, unread count and version checks.
 */
public class HomePresenter extends BasePresenter<MainContract.MainView> {
    private final String loginDateKey = "CUSTOMER_LOGIN_DATE";

    HomePresenter(Context mContext) {
        super(mContext);
    }

    void loadTabs() {
        getView().showBottomTabs(buildTabs());
    }

    /**
     * Order matters: the view maps tab positions to pages, so the third entry (empty title, same
     * icon for both states) must stay in the middle.
     */
    private List<BottomTabBean> buildTabs() {
        List<BottomTabBean> list = new ArrayList<>();
        list.add(new BottomTabBean("经营", R.drawable.main_workbench_icon_normal, R.drawable.main_workbench_icon_selected));
        list.add(new BottomTabBean("顾客", R.drawable.main_cuetomer_icon_normal, R.drawable.main_cuetomer_icon_selected));
        list.add(new BottomTabBean("", R.drawable.main_fa_icon, R.drawable.main_fa_icon));
        list.add(new BottomTabBean("消息", R.drawable.main_msg_icon_normal, R.drawable.main_msg_icon_selected));
        list.add(new BottomTabBean("我的", R.drawable.main_mine_icon_normal, R.drawable.main_mine_icon_selected));
        return list;
    }

    /**
     * Reports the login time at most once per calendar day; the server's time is stored so later
     * calls on the same day skip the request.
     */
    void recordLogin() {
        if (shouldRecordLogin()) {
            Observable.unsafeCreate(new Observable.OnSubscribe<JsonResponse>() {
                @Override
                public void call(Subscriber<? super JsonResponse> subscriber) {
                    // The guider id is sent as a decimal string, for example 1024 becomes "1024".
                    ShopSupportApi.getInstance().updateGuiderLoginTime(Integer.toString(AppConfig.UserSession.getGuiderId()), new ApiCallback(mContext, false, false) {
                        @Override
                        public void onResult(JsonResponse response) {
                            subscriber.onNext(response);
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onError(JsonResponse response) {
                            super.onError(response);
                            subscriber.onError(new Throwable(response.getMessage()));
                        }

                        // Integer error codes are swallowed, so the subscriber never terminates on
                        // that path and no error callback runs.
                        @Override
                        public void onError(int code) {

                        }
                    });
                }
            }).compose(RequestTransformers.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(), false))
                    .subscribe(new LoadingSubscriber<JsonResponse>(getView()) {
                        @Override
                        public void _onNext(JsonResponse response) {
                            saveServerTime(response);
                        }

                        // If "serverTime" is missing the stored value becomes null, which never
                        // equals today's date, so the next check records again.
                        private void saveServerTime(JsonResponse response) {
                            String serverTime = null;
                            try {
                                serverTime = response.getString("serverTime");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            PreferenceUtils.putString(HomePresenter.this.mContext, loginDateKey, serverTime);
                        }

                        @Override
                        public void _onError(Throwable e) {
                            DebugSwitch.debug(new Object[]{e.getMessage()});
                        }
                    });
        }
    }

    /**
     * True when guider setup is complete and the stored date differs from today, formatted as
     * "yyyy-MM-dd" such as "2020-03-07".
     */
    @CheckResult
    private boolean shouldRecordLogin() {
        // An account still needing guider setup never reports its login.
        if (AppConfig.needsGuiderSetup(mContext)) {
            return false;
        }
        String recordedDate = PreferenceUtils.getString(mContext, loginDateKey);
        String nowDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // The comparison only matches if the server returns its time in the same "yyyy-MM-dd"
        // form; any other form records on every call.
        return !nowDate.equals(recordedDate);
    }

    void fetchRongToken() {
        Observable.unsafeCreate(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber<? super JsonResponse> subscriber) {
                ShopSupportApi.getInstance().getGuiderIMToken(new ApiCallback(mContext) {

                    @Override
                    public void onResult(JsonResponse response) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        super.onError(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onError(int code) {

                    }
                });
            }
        }).compose(RequestTransformers.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(), false))
                .subscribe(new LoadingSubscriber<JsonResponse>(getView()) {
                    @Override
                    public void _onNext(JsonResponse response) {
                        saveRongToken(response);
                    }

                    // IM token and key are always saved; the Udesk client is initialised only when
                    // domain, app id and app key are all non-empty.
                    private void saveRongToken(JsonResponse response) {
                        RongTokenBean rongTokenBean = new JsonParserBuilder().build().fromJson(response.getResult(), RongTokenBean.class);
                        AppPreferences.setLoginToken(rongTokenBean.getGuiderIMToken());
                        AppPreferences.setRcKey(rongTokenBean.getGuiderIMKey());
                        if (!StringUtils.isEmpty(rongTokenBean.getDomain()) && !StringUtils.isEmpty(rongTokenBean.getAppId()) && !StringUtils.isEmpty(rongTokenBean.getAppKey())) {
                            AppPreferences.setUdeskToken(true);
                            UdeskHelper.getInstance().init(HomePresenter.this.mContext, rongTokenBean.getDomain(), rongTokenBean.getAppId(), rongTokenBean.getAppKey());
                        }
                    }

                    @Override
                    public void _onError(Throwable e) {
                        DebugSwitch.error(new Object[]{"获取融云token失败:" + e.getMessage()});
                    }
                });
    }

    void fetchLdyHtml5Url() {
        Observable.unsafeCreate(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber<? super JsonResponse> subscriber) {
                ShopSupportApi.getInstance().getGuiderPrivateInfo(AppConfig.UserSession.getGuiderId(), (VolleyResponseHandler) new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse response) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        super.onError(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onError(int code) {

                    }
                });
            }
        }).compose(RequestTransformers.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(), false))
                .subscribe(new LoadingSubscriber<JsonResponse>(getView()) {
                    @Override
                    public void _onNext(JsonResponse response) {
                        saveLdyHtml5Url(response);
                    }

                    // An empty result is ignored; a result without "ldyHtml5Url" leaves the
                    // current H5 url unchanged.
                    private void saveLdyHtml5Url(JsonResponse response) {
                        if (!StringUtils.isEmpty(response.getResult())) {
                            try {
                                AppConfig.setH5Url(response.getString("ldyHtml5Url"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void _onError(Throwable e) {
                        DebugSwitch.error(new Object[]{e.getMessage()});
                    }
                });
    }

    void fetchUnreadCount() {
        Observable.unsafeCreate(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber<? super JsonResponse> subscriber) {
                ShopSupportApi.getInstance().getGuiderNoReadMessageCount(Integer.toString(AppConfig.UserSession.getGuiderId()), new ApiCallback(mContext, false, false) {
                    @Override
                    public void onResult(JsonResponse response) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        super.onError(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onError(int code) {

                    }
                });
            }
        })
                .compose(RequestTransformers.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(), false))
                .subscribe(new LoadingSubscriber<JsonResponse>(getView()) {
                    @Override
                    public void _onNext(JsonResponse response) {
                        handleUnreadCount(response);
                    }

                    // The count falls back to 0 when the field is missing, so the view is told
                    // zero rather than left unchanged.
                    private void handleUnreadCount(JsonResponse response) {
                        if (!StringUtils.isEmpty(response.getResult())) {
                            int msgCount = 0;
                            try {
                                msgCount = response.getInt("noReadMessageCount");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            HomePresenter.this.getView().setUnreadCount(msgCount);
                        }
                    }

                    @Override
                    public void _onError(Throwable e) {
                        DebugSwitch.error(new Object[]{e.getMessage()});
                    }
                });
    }

    /**
     * Uses the loading transformer that shows progress, unlike the silent start-up calls above.
     */
    void checkAppVersion() {
        Observable.unsafeCreate(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber<? super JsonResponse> subscriber) {
                ShopSupportApi.getInstance().getGuiderVersionInfo(com.blankj.utilcode.util.AppUtils.getAppVersionName(), "android", AppConfig.getAppVersion(), (VolleyResponseHandler) new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse response) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        super.onError(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onError(int code) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView()))
                .subscribe(new LoadingSubscriber<JsonResponse>(getView()) {
                    @Override
                    public void _onNext(JsonResponse response) {
                        handleVersionInfo(response);
                    }

                    private void handleVersionInfo(JsonResponse response) {
                        UpdateInfoBean updateInfoBean = JsonUtils.getInstance().fromJson(response.getResult(), UpdateInfoBean.class);
                        HomePresenter.this.getView().showUpdateInfo(updateInfoBean);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        // Errors here reach the user as a message; the other start-up calls only
                        // log them.
                        HomePresenter.this.getView().showMessage(e.getMessage());
                    }
                });
    }

    void checkAppUpdate() {
        Observable.unsafeCreate(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber<? super JsonResponse> subscriber) {
                ShopSupportApi.getInstance().getGuiderAppDownloadTips(com.blankj.utilcode.util.AppUtils.getAppVersionName(), (VolleyResponseHandler) new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse response) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        super.onError(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onError(int code) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView()))
                .subscribe(new LoadingSubscriber<JsonResponse>(getView()) {
                    @Override
                    public void _onNext(JsonResponse response) {
                        handleAppUpdate(response);
                    }

                    private void handleAppUpdate(JsonResponse response) {
                        UpdateInfoBean updateInfoBean = JsonUtils.getInstance().fromJson(response.getResult(), UpdateInfoBean.class);
                        HomePresenter.this.getView().showDownloadTips(updateInfoBean);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        HomePresenter.this.getView().showLoadError(e.getMessage());
                    }
                });
    }

    @Override
    public void destroy() {

    }
}

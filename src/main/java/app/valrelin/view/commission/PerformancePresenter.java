/*
 * Loads two independent pieces of data for the performance screen: commission figures for the
 * current guider and the guider's authentication info. Each method turns a ShopSupportApi callback
 * into an RxJava Observable, parses the JSON result with JsonUtils into a bean, binds the stream
 * to the activity lifecycle and hands the bean to the view through a LoadingSubscriber. Both
 * subscribers have empty _onError bodies, so a failed request leaves the view untouched. The
 * methods share no state and can be called in either order.
 */
package app.valrelin.view.commission;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.achievement.PerformanceAndCommissionBean;
import app.valrelin.model.javabean.commission.GuiderAllInPayAuthenticBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

public class PerformancePresenter extends BasePresenter<PerformanceContract.PerformanceView> {

    public PerformancePresenter(Context context) {
        super(context);
    }

    //获取业绩数据和佣金
    public void loadPerformance() {
        // mContext is cast to RxAppCompatActivity below, so the presenter must be created with
        // such an activity.
        Observable.unsafeCreate(new Observable.OnSubscribe<PerformanceAndCommissionBean>() {
            @Override
            public void call(final Subscriber<? super PerformanceAndCommissionBean> subscriber) {
                // The performance and commission figures are read from the result of
                // getGuiderCommissionInfo for the current guider.
                ShopSupportApi.getInstance().getGuiderCommissionInfo(AppConfig.UserSession.getGuiderId(), new ApiCallback(mContext) {
                    // Status-code failures end the stream with an error.
                    @Override
                    public void onError(int statusCode) {
                        subscriber.onError(new Throwable());
                    }

                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        // The result JSON is parsed into PerformanceAndCommissionBean before
                        // emitting, so the view receives a typed bean rather than the raw string.
                        PerformanceAndCommissionBean result = JsonUtils.getInstance().fromJson(response.getResult(), PerformanceAndCommissionBean.class);
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        // ApiCallback's own error handling runs first, then the server message
                        // ends the stream.
                        super.onError(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        }).compose(RequestTransformers.<PerformanceAndCommissionBean>bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber<PerformanceAndCommissionBean>(getView()) {

                    @Override
                    public void _onNext(PerformanceAndCommissionBean performanceAndCommissionBean) {
                        // Called only after a successful parse; a failed request never calls
                        // showPerformance.
                        getView().showPerformance(performanceAndCommissionBean);
                    }

                    @Override
                    public void _onError(Throwable e) {

                    }
                });
    }

    // 加载用户认证信息
    public void loadAuthenticInfo() {
        Observable.unsafeCreate(new Observable.OnSubscribe<GuiderAllInPayAuthenticBean>() {
            @Override
            public void call(final Subscriber<? super GuiderAllInPayAuthenticBean> subscriber) {
                // Same request as BankBindPresenter.loadAuthenticInfo, minus the type value. A
                // status-code failure reaches the empty callback below and neither emits nor ends
                // the stream, while a JSON error ends it with the server message.
                ShopSupportApi.getInstance().getGuiderAllInPayAuthentic(new ApiCallback(mContext, true) {

                    @Override
                    public void onError(int statusCode) {

                    }

                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        GuiderAllInPayAuthenticBean authenticInfo = JsonUtils.getInstance().fromJson(response.getResult(), GuiderAllInPayAuthenticBean.class);
                        subscriber.onNext(authenticInfo);
                        subscriber.onCompleted();

                    }

                    @Override
                    public void onError(JsonResponse response) {
                        super.onError(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        }).compose(RequestTransformers.<GuiderAllInPayAuthenticBean>bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber<GuiderAllInPayAuthenticBean>(getView()) {

                    @Override
                    public void _onNext(GuiderAllInPayAuthenticBean authenticInfo) {
                        getView().showAuthenticInfo(authenticInfo);
                    }

                    @Override
                    public void _onError(Throwable e) {

                    }
                });
    }

    /**
     * Nothing to release here; streams end with the activity through the lifecycle binding.
     */
    @Override
    public void destroy() {

    }
}

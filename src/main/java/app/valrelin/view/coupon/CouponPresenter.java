/*
 * Loads pages of coupons and sends coupons to one customer or to a group. Each callback-based
 * ShopSupportApi call is wrapped in an Observable that emits one result and completes. Each
 * request is bound to the lifecycle of mContext, which must be an RxAppCompatActivity, and its
 * result or failure goes to the CouponView from getView(). Both list loads share the page index
 * kept by BasePresenter: a refresh calls resetPage, the request reads getIndexPage and
 * getPageSize, and each successful response calls addPage. Send results are reported by toast,
 * except a single send's success, which goes to the view.
 */
package app.valrelin.view.coupon;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.coupon.CashCouponListBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

/**
 * Bound to CouponContract.CouponView, so getView() returns the screen that receives every list
 * result and the single-send success.
 */
public class CouponPresenter extends BasePresenter<CouponContract.CouponView> {

    /**
     * The context is kept as mContext and later cast to RxAppCompatActivity for lifecycle binding,
     * so any other Context type throws ClassCastException on the first request.
     */
    public CouponPresenter(Context mContext) {
        super(mContext);
    }

    /**
     * No cleanup is done here; each request is instead composed with bindActivityLifecycle.
     */
    @Override
    public void destroy() {

    }

    /**
     * Loads one page of the current guider's coupons of couponType, filtered by searchName, and
     * passes it to onCouponListLoaded with the same isRefresh flag, or calls onLoadError. With
     * isRefresh true, resetPage runs first. With false, the request reads the index left by the
     * last successful load of either list.
     */
    public void loadCouponList(final boolean isRefresh, final int couponType, final String searchName) {
        if (isRefresh) {
            resetPage();
        }

        Observable
                .create(new Observable.OnSubscribe<CashCouponListBean>() {
                    @Override
                    public void call(final Subscriber<? super CashCouponListBean> subscriber) {
                        // The guider id is read from the global AppConfig.guider, which must be
                        // set before any request runs.
                        ShopSupportApi.getInstance().getGuiderCouponList(AppConfig.guider.getGuiderId(),
                                couponType,
                                getIndexPage(),
                                getPageSize(),
                                searchName,
                                new ApiCallback(mContext) {
                                    @Override
                                    public void onResult(JsonResponse jsonResponse) throws Exception {
                                        // The page index moves forward before the JSON is parsed,
                                        // so it advances on each successful response even if
                                        // parsing then throws.
                                        CouponPresenter.this.addPage();

                                        CashCouponListBean couponListBean = JsonUtils.getInstance()
                                                .fromJson(jsonResponse.getResult(),
                                                        CashCouponListBean.class);

                                        // One item is emitted and the stream completes, so _onNext
                                        // below runs once per request.
                                        subscriber.onNext(couponListBean);
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onError(int errorCode) {
                                        // The error code is dropped, so subscribers only learn
                                        // that the request failed.
                                        subscriber.onError(new Throwable());
                                    }
                                });
                    }
                })
                .compose(RequestTransformers.<CashCouponListBean>bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber<CashCouponListBean>(getView()) {
                    @Override
                    public void _onNext(CashCouponListBean couponListBean) {
                        // isRefresh is captured from the call, so the view gets the same flag the
                        // request was started with.
                        CouponPresenter.this.getView().onCouponListLoaded(isRefresh, couponListBean);
                    }

                    @Override
                    public void _onError(Throwable throwable) {
                        CouponPresenter.this.getView().onLoadError();
                    }
                });
    }

    /**
     * Loads one page of coupons of couponType for senderId and the current guider, and hands it to
     * onGuiderCouponListLoaded. It shares the page counter with loadCouponList: a refresh here
     * resets paging for both lists, and a success in either advances the index that the other
     * reads next.
     */
    public void loadGuiderCouponList(final boolean isRefresh, final String senderId, final int
            couponType) {
        if (isRefresh) {
            resetPage();
        }

        Observable
                .create(new Observable.OnSubscribe<CashCouponListBean>() {
                    @Override
                    public void call(final Subscriber<? super CashCouponListBean> subscriber) {
                        ShopSupportApi.getInstance().getCustomerCouponList(senderId,
                                AppConfig.guider.getGuiderId(),
                                couponType,
                                getIndexPage(),
                                getPageSize(),
                                new ApiCallback(mContext) {
                                    @Override public void onResult(JsonResponse jsonResponse) throws Exception {
                                        // As in loadCouponList, the index advances before parsing.
                                        CouponPresenter.this.addPage();

                                        CashCouponListBean couponListBean = JsonUtils.getInstance()
                                                .fromJson(jsonResponse.getResult(), CashCouponListBean.class);

                                        subscriber.onNext(couponListBean);
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onError(int errorCode) {
                                        subscriber.onError(new Throwable());
                                    }
                                });
                    }
                })
                .compose(RequestTransformers.<CashCouponListBean>bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber<CashCouponListBean>(getView()) {
                    @Override
                    public void _onNext(CashCouponListBean couponListBean) {
                        CouponPresenter.this.getView().onGuiderCouponListLoaded(isRefresh, couponListBean);
                    }

                    @Override
                    public void _onError(Throwable throwable) {
                        CouponPresenter.this.getView().onLoadError();
                    }
                });
    }

    //赠送优惠券功能
    public void sendCoupon(final String customerId, final int couponId) {
        // Sends couponId to customerId for the current guider and passes the literal "0" through
        // unchanged as the second argument. Success calls onSendSuccess, a failure shows a toast,
        // and the page counter is not touched.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {

                ShopSupportApi.getInstance().sendGuiderCoupon(AppConfig.guider.getGuiderId(), "0", customerId, couponId,
                        new ApiCallback(mContext) {
                            @Override
                            public void onResult(JsonResponse jsonResponse) throws Exception {
                                // The result string only signals success; _onNext ignores its
                                // content.
                                subscriber.onNext(jsonResponse.getResult());
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int errorCode) {
                                subscriber.onError(new Throwable());
                            }
                        });
            }
        })
                .compose(RequestTransformers.<String>bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber<String>(getView()) {
                    @Override
                    public void _onNext(String s) {
                        CouponPresenter.this.getView().onSendSuccess();
                    }

                    @Override
                    public void _onError(Throwable throwable) {
                        ToastUtils.showToast(CouponPresenter.this.mContext, "操作失败");
                    }
                });
    }

    /**
     * Posts a group message carrying couponId to groupId, with moments and sendType, the fixed
     * type "UC:CouponMessage" and empty strings as the first two arguments. Success and failure
     * are both reported only by toast, and nothing reaches the view.
     */
    public void sendGroupCoupon(final String moments, final String couponId, final String groupId, final int sendType) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {

                ShopSupportApi.getInstance().sendNewGroupMsg("", "", moments, "UC:CouponMessage", couponId, groupId, sendType, new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) {
                        subscriber.onNext(jsonResponse.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        // The failure carries no detail, so the failure toast is the same for
                        // every error code.
                        subscriber.onError(new Throwable());
                    }
                });
            }
        })
                .compose(RequestTransformers.<String>bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber<String>(getView()) {
                    @Override
                    public void _onNext(String s) {
                        ToastUtils.showMessage(CouponPresenter.this.mContext, "群发送成功!");
                    }

                    @Override
                    public void _onError(Throwable throwable) {
                        ToastUtils.showMessage(CouponPresenter.this.mContext, "群发送失败!");
                    }
                });
    }
}

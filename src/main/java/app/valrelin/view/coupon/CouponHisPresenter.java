/*
 * Loads paged guider customer summaries and sends coupon messages, each by wrapping a
 * callback-based ShopSupportApi call in an Rx Observable bound to the activity with a loading
 * indicator. Results reach the CouponHisView through LoadingSubscriber subclasses. Paging state
 * comes from BasePresenter: a refresh resets it, each successful page response advances it, and a
 * failure leaves it unchanged, so the next call asks for the same page again. mContext must be an
 * RxAppCompatActivity, because both requests cast it to bind the lifecycle.
 */
package app.valrelin.view.coupon;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.response.GuiderCustomerSummary;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

public class CouponHisPresenter extends BasePresenter<CouponHisContract.CouponHisView> {

    public CouponHisPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    /**
     * The request uses the guider id from AppConfig, the current page index and size, and keyword;
     * isRefresh is handed back to showCustomers unchanged.
     */
    public void loadCustomerCoupons(final boolean isRefresh, final String keyword) {

        if (isRefresh) {
            resetPage();
        }

        Observable.unsafeCreate(new Observable.OnSubscribe<GuiderCustomerSummary>() {
            @Override
            public void call(final Subscriber<? super GuiderCustomerSummary> subscriber) {
                ShopSupportApi.getInstance().getGuiderCustomerList(AppConfig.guider.getGuiderId(), getIndexPage(), getPageSize(), keyword,
                        0, 0,
                        new ApiCallback(mContext) {
                            @Override
                            public void onResult(JsonResponse response) throws Exception {
                                // The page counter moves only on success, so after a failed load
                                // the next load-more repeats the same page.
                                addPage();

                                GuiderCustomerSummary guiderCustomerSummary = new GuiderCustomerSummary(response);
                                subscriber.onNext(guiderCustomerSummary);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int error) {
                                // The numeric error code is dropped; the subscriber gets a bare
                                // Throwable, and the view's onError receives no detail.
                                subscriber.onError(new Throwable());
                            }
                        });
            }
        }).compose(RequestTransformers.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(), false))
                .subscribe(new LoadingSubscriber(getView()) {
                    @Override
                    public void _onNext(Object o) {
                        showCustomers((GuiderCustomerSummary) o);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        CouponHisPresenter.this.getView().onError();
                    }

                    private void showCustomers(GuiderCustomerSummary guiderCustomerSummary) {
                        CouponHisPresenter.this.getView().showCustomers(isRefresh, guiderCustomerSummary);
                    }
                });
    }

    /**
     * Sends one coupon message for customerId and couponId with sendMode. The server's result
     * string goes to notifyMessageSent, which ignores it and calls onMessageSent. A failed send
     * reaches the empty _onError, so the view gets no callback at all in that case.
     */
    public void sendCouponMessage(final String customerId, final String couponId, final int sendMode) {

        Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ShopSupportApi.getInstance().sendNewGroupMsg("", "", customerId, "UC:CouponMessage",
                        "2", couponId, sendMode, new ApiCallback(mContext, true, true) {
                            @Override
                            public void onResult(JsonResponse response) throws Exception {
                                String message = response.getResult();
                                subscriber.onNext(message);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int error) {
                                subscriber.onError(new Throwable());
                            }
                        });
            }
        }).compose(RequestTransformers.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(), false))
                .subscribe(new LoadingSubscriber(getView()) {
                    @Override
                    public void _onNext(Object o) {
                        notifyMessageSent((String) o);
                    }

                    @Override
                    public void _onError(Throwable e) {

                    }

                    private void notifyMessageSent(String message) {
                        CouponHisPresenter.this.getView().onMessageSent();
                    }
                });
    }

}

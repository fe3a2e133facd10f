/*
 * Loads the donation info and submits a donation for the donation screen. Both methods follow one
 * pattern: an Observable wraps a callback-based API call, parses the result JSON into a bean,
 * emits it once and completes. compose binds it to the hosting activity with a loading indicator,
 * and a LoadingSubscriber hands the bean to the view. The Context given to the constructor must be
 * an RxAppCompatActivity, because both calls cast it.
 */
package app.valrelin.view.commission.donate;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.javabean.commission.donate.DonateBean;
import app.valrelin.model.javabean.commission.donate.DonateResultBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

/**
 * @function 捐赠
 */

public class DonatePresenter extends BasePresenter<DonateContract.DonateView> {


    public DonatePresenter(Context mContext) {
        super(mContext);
    }

    public void loadDonate() {
        // The request starts only when subscribe below runs, and that happens within this call.
        Observable.unsafeCreate(new Observable.OnSubscribe<DonateBean>() {
            @Override
            public void call(Subscriber<? super DonateBean> subscriber) {
                ShopSupportApi.getInstance().getGuiderDonateInfo(new ApiCallback(mContext, true, true) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        // The bean is built from response.getResult() as JSON, and only one value
                        // is emitted per call.
                        DonateBean donateBean = JsonUtils.getInstance().fromJson(response.getResult(), DonateBean.class);
                        subscriber.onNext(donateBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int statusCode) {
                        // Any failure reaches the subscriber as a bare Throwable, with the status
                        // code dropped.
                        subscriber.onError(new Throwable());
                    }
                });
            }
        })
                .compose(RequestTransformers.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(), false))
                .subscribe(new LoadingSubscriber(getView()) {
                    @Override
                    public void _onNext(Object data) {
                        handleDonate((DonateBean) data);
                    }

                    public void handleDonate(DonateBean data) {

                        DonatePresenter.this.getView().showDonate(data);
                    }

                    // Errors from loading donation info do not reach the view: no showError call
                    // is made here, unlike in loadDonateResult.
                    @Override
                    public void _onError(Throwable e) {

                    }
                });
    }


    /**
     * Each call sends its own submission request for donateId and reports through showDonateResult
     * on success or showError on failure.
     */
    public void loadDonateResult(String donateId) {
        Observable.unsafeCreate(new Observable.OnSubscribe<DonateResultBean>() {
            @Override
            public void call(Subscriber<? super DonateResultBean> subscriber) {
                ShopSupportApi.getInstance().submitGuiderDonate(donateId, new ApiCallback(mContext, true, true) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        DonateResultBean result = JsonUtils.getInstance().fromJson(response.getResult(), DonateResultBean.class);
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int statusCode) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        })
                .compose(RequestTransformers.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(), false))
                .subscribe(new LoadingSubscriber(getView()) {
                    @Override
                    public void _onNext(Object data) {
                        handleResult((DonateResultBean) data);
                    }

                    public void handleResult(DonateResultBean data) {

                        DonatePresenter.this.getView().showDonateResult(data);
                    }

                    @Override
                    public void _onError(Throwable e) {

                        DonatePresenter.this.getView().showError();
                    }
                });
    }


    @Override
    public void destroy() {

    }

}

/*
 * Loads one page of the latest-seven-day customer list through ShopSupportApi and hands it to a
 * Latest7DayCustomerContract.View2. A refresh resets the presenter's paging state first, and each
 * successful response advances it, so repeated non-refresh calls fetch the following pages. The
 * callback's JSON result is parsed into a Latest7DayCustomerBean and emitted through an Observable
 * bound to the activity lifecycle. A LoadingSubscriber built on the view then passes either the
 * bean or the error message to the view.
 */
package app.valrelin.view.customer;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.javabean.customer.Latest7DayCustomerBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

public class Latest7DayCustomerPresenter extends BasePresenter<Latest7DayCustomerContract.View2> {

    public Latest7DayCustomerPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    public void loadLatest7DayCustomers(final boolean refresh) {
        // Resetting before the request makes getIndexPage below read the first page, and the same
        // flag goes back to the view with the result.
        if (refresh) {
            resetPage();
        }

        //请求网络数据
        Observable.unsafeCreate(new Observable.OnSubscribe<Latest7DayCustomerBean>() {
            @Override
            public void call(Subscriber<? super Latest7DayCustomerBean> subscriber) {
                // The page index and size are read only when the Observable is subscribed, so any
                // reset above has already taken effect.
                ShopSupportApi.getInstance().getLatestSevenDayCustomerList(getIndexPage(), getPageSize(), new ApiCallback(mContext,true) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {

                        // The page advances before the result is parsed, so the next non-refresh
                        // call asks for the following page.
                        addPage();
                        //将返回结果转换成对象
                        Latest7DayCustomerBean orderViewBean = JsonUtils.getInstance().fromJson(response.getResult(), Latest7DayCustomerBean.class);
                        subscriber.onNext(orderViewBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int rCode) {
                        // A code-only failure carries no message, so showLoadError receives null
                        // in this case.
                        subscriber.onError(new Throwable());
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        // The base callback handles the response first, and the response's message
                        // then becomes the text passed to showLoadError.
                        super.onError(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber<Object>(getView()) {
                    @Override
                    public void _onNext(Object orderBean){
                        showCustomers((Latest7DayCustomerBean) orderBean);
                    }

                    @Override
                    public void _onError(Throwable error) {
                        Latest7DayCustomerPresenter.this.getView().showLoadError(error.getMessage());
                    }

                    public void showCustomers(Latest7DayCustomerBean customers) {
                        // The view gets back the same refresh flag that loadLatest7DayCustomers
                        // was called with.
                        Latest7DayCustomerPresenter.this.getView().showLatest7DayCustomers(refresh, customers);
                    }
                });
    }
}

/*
 * Loads pages of distribution sales for a filter type, year and month, and hands each page to the
 * view. The callback API call is wrapped in an Observable and passed through the app's io-to-main
 * scheduler transformer. A subscriber then turns success into showSales and any error into
 * showLoadError. The page counter lives in the base presenter. A reset rewinds it before the
 * request, and every success advances it after the view has the page.
 */
package app.valrelin.view.distribution.salesdata;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.javabean.distribution.DistributionSalesRequest;
import app.valrelin.nav.SchedulerTransformers;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

public class DistributionSalesPresenter extends BasePresenter<DistributionSalesContract.DistributionSalesView> {

    public DistributionSalesPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }


    public void loadSales(final boolean reset,String type,String startYear,String startMonth) {
        if (reset) {
            resetPage();
        }
        Observable.create(new Observable.OnSubscribe<DistributionSalesRequest>() {
            @Override
            public void call(Subscriber<? super DistributionSalesRequest> subscriber) {
                // This runs at subscription, after any resetPage, so the page index sent reflects
                // the reset.
                ShopSupportApi.getInstance().getGuiderSaleList(getIndexPage(), getPageSize(), type, startYear, startMonth, new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        DistributionSalesRequest request = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), DistributionSalesRequest.class);
                        // Each request yields one page, because onNext is followed right away by
                        // onCompleted.
                        subscriber.onNext(request);
                        subscriber.onCompleted();

                    }

                    @Override
                    public void onError(int statusCode) {
                        // A status-code failure carries the code as its message, so 500 becomes
                        // "500". The subscriber ignores the message either way.
                        subscriber.onError(new Throwable(String.valueOf(statusCode)));
                    }

                    @Override
                    public void onError(JsonResponse jsonResponse) {
                        super.onError(jsonResponse);
                        subscriber.onError(new Throwable(jsonResponse.getMessage()));
                    }
                });
            }
        }).compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new LoadingSubscriber<DistributionSalesRequest>(getView()) {

                    public void onRequestLoaded(DistributionSalesRequest request) {
                        getView().showSales(reset, request);
                        // addPage follows showSales, so the view sees the page before the counter
                        // moves on. A failed request leaves the counter where it was.
                        addPage();
                    }

                    @Override
                    public void _onError(Throwable e) {
                        getView().showLoadError();
                    }

                    @Override
                    public void _onNext(DistributionSalesRequest distributionSalesRequest) {
                        onRequestLoaded(distributionSalesRequest);
                    }
                });
    }
}

/*
 * Loads one page of the guider data-centre list and hands it to DataCenterView. loadData wraps the
 * ShopSupportApi callback in an Observable, ties it to the activity lifecycle and subscribes with
 * a LoadingSubscriber. A parsed page goes to showDataCenter and then advances the page index; any
 * failure only calls finishRefresh. mContext must be an RxAppCompatActivity, or the cast in
 * loadData throws ClassCastException.
 */
package app.valrelin.view.analysis;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.javabean.analysis.DataCenterRequest;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.sylarix.androidframe.utils.json.JsonUtils;

import rx.Observable;
import rx.Subscriber;

public class DataCenterPresenter extends BasePresenter<DataCenterContract.DataCenterView> {


    public DataCenterPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    public void loadData(final boolean isRefresh) {
        // A refresh resets paging before the request, so getIndexPage inside the subscription
        // reads the first page.
        if (isRefresh) {
            resetPage();
        }
        Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object obj) {
                subscribeDataCenter((Subscriber<? super DataCenterRequest>) obj);
            }

            public void subscribeDataCenter(final Subscriber<? super DataCenterRequest> subscriber) {
                // The page index and size are read when the Observable is subscribed, which
                // happens at the end of loadData.
                ShopSupportApi.getInstance().getGuiderDataCenterList(getIndexPage(), getPageSize(), new ApiCallback(mContext,true) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        DataCenterRequest dataCenter = JsonUtils.getInstance().fromJson(response.getResult(), DataCenterRequest.class);
                        subscriber.onNext(dataCenter);
                        subscriber.onCompleted();
                    }

                    // A JSON error is passed to the subscriber and ends in finishRefresh. A
                    // numeric error code is passed on the same way.
                    @Override
                    public void onError(JsonResponse jsonResponse) {
                        super.onError(jsonResponse);
                        subscriber.onError(new Throwable(jsonResponse.getMessage()));
                    }

                    @Override
                    public void onError(int code) {
                        // A numeric error gives a Throwable with no message; the subscriber uses
                        // it only to call finishRefresh.
                        subscriber.onError(new Throwable());
                    }
                });


            }
        }).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber<Object>(getView()) {
                    @Override
                    public void _onNext(Object obj) {
                        DataCenterRequest dataCenter = (DataCenterRequest) obj;
                        onDataLoaded(dataCenter);
                    }

                    public void onDataLoaded(DataCenterRequest dataCenter) {
                        getView().showDataCenter(isRefresh, dataCenter);
                        // The page advances only after a successful delivery, so a failed page is
                        // requested again with the same index on the next loadData.
                        addPage();
                    }

                    @Override
                    public void _onError(Throwable e) {
                        getView().finishRefresh(isRefresh);
                    }
                });
    }
}

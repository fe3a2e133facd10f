/*
 * Loads the donation module list one page at a time. loadPage wraps the callback-based API call in
 * an Observable and binds it to the activity with a loading indicator. It forwards the raw
 * response to the view together with the refresh flag, so the view can replace or append. The page
 * counter lives in BasePresenter and advances only after a successful response.
 */
package app.valrelin.view.commission.donate;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

/**
 * @function 捐赠分类列表
 */

public class DonateListPresenter extends BasePresenter<DonateListContract.DonateListView> {

    public DonateListPresenter(Context mContext) {
        super(mContext);
    }

    /**
     * 加载某一页的列表
     */
    public void loadPage(final boolean refresh, final String queryParam) {
        // Resetting first makes getIndexPage below return the first page for a refresh.
        if (refresh) {
            resetPage();
        }

        Observable.unsafeCreate(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber<? super JsonResponse> subscriber) {
                // The page index and size are read when the Observable is subscribed, which
                // happens within this same call.
                ShopSupportApi.getInstance().getGuiderDonateModuleList(queryParam, getIndexPage(), getPageSize(), new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        // Advancing before emitting means a failed request leaves the page
                        // unchanged, so calling loadPage again asks for the same page.
                        DonateListPresenter.this.addPage();
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int statusCode) {
                        // The status code is dropped; the subscriber only sees an empty Throwable
                        // and reports showError.
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(), false))
                .subscribe(new LoadingSubscriber(getView()) {
                    @Override
                    public void _onNext(Object response) {
                        showResponse((JsonResponse) response);
                    }

                    public void showResponse(JsonResponse response) {
                        DonateListPresenter.this.getView().showList(refresh, response);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        DonateListPresenter.this.getView().showError();
                    }
                });
    }

    @Override
    public void destroy() {

    }

}

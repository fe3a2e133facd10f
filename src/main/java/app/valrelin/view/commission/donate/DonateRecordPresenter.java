/*
 * Loads pages of donation records for a view. loadRecords can reset paging, then calls the shop
 * API with the current page index and size, parses the JSON result and hands the bean to the view
 * while the hosting activity's lifecycle allows. Paging state lives in BasePresenter. The page
 * moves forward only after a successful delivery. API errors are reported to the view directly
 * from the callback.
 */
package app.valrelin.view.commission.donate;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.javabean.commission.donate.DonateRecordBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class DonateRecordPresenter extends BasePresenter<DonateRecordContract.DonateRecordView> {
    public DonateRecordPresenter(Context context) {
        super(context);
    }

    public void loadRecords(final boolean refresh) {
        // A refresh resets paging before the page index is read for the request, so the first page
        // is fetched again.
        if (refresh)
            resetPage();
        Observable.create(new Observable.OnSubscribe<DonateRecordBean>() {
            @Override
            public void call(final Subscriber<? super DonateRecordBean> subscriber) {
                ShopSupportApi.getInstance().getGuiderDonateRecordList(getIndexPage(), getPageSize(), new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        DonateRecordBean donateRecords = JsonUtils.getInstance().fromJson(response.getResult(), DonateRecordBean.class);
                        subscriber.onNext(donateRecords);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        // Transport failures show a fixed message, and the error code is not
                        // passed on.
                        getView().showError("网络不给力");
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        super.onError(response);
                        // Server-reported errors first run the base handling, then show the
                        // server's own message.
                        getView().showError(response.getMessage());
                    }
                });
            }
        }).compose(RequestTransformers.<DonateRecordBean>bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new Action1<DonateRecordBean>() {
                    @Override
                    public void call(DonateRecordBean donateRecords) {
                        getView().showRecords(refresh, donateRecords);
                        // Advancing only after showRecords means the next call asks for the page
                        // after the one just shown.
                        addPage();
                    }
                });
    }

    @Override
    public void destroy() {

    }
}

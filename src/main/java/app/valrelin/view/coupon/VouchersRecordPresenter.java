/*
 * Loads pages of the guider's coupon send records by wrapping a callback-based ShopSupportApi call
 * in an Rx Observable bound to the activity lifecycle, then parses the JSON result and passes it
 * to the VouchersRecordView. Paging comes from BasePresenter: a refresh resets it and only a
 * successful response advances it, so after a failure the next call repeats the same page.
 * mContext must be an RxAppCompatActivity for the lifecycle cast.
 */
package app.valrelin.view.coupon;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.coupon.VouchersRecordListBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.sylarix.module.net.VolleyResponseHandler;

import rx.Observable;
import rx.Subscriber;

public class VouchersRecordPresenter extends BasePresenter<VouchersRecordContract.VouchersRecordView> {

    public VouchersRecordPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    public void loadRecords(boolean refresh) {

        if (refresh) {
            resetPage();
        }

        Observable.create(new Observable.OnSubscribe<VouchersRecordListBean>() {
            @Override
            public void call(final Subscriber<? super VouchersRecordListBean> subscriber) {
                ShopSupportApi.getInstance().getSendCouponRecordList(AppConfig.guider.getGuiderId(), getIndexPage(), getPageSize(), (VolleyResponseHandler) new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        addPage();

                        // The result string is mapped straight onto VouchersRecordListBean by
                        // JsonHelper.
                        VouchersRecordListBean vouchersRecordListBean = JsonHelper.getInstance().fromJson(response.getResult(),VouchersRecordListBean.class);
                        subscriber.onNext(vouchersRecordListBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int error) {
                        // The numeric error code is dropped, so showError receives no detail.
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber(getView()) {
                    @Override
                    public void _onNext(Object o) {
                        deliverRecords((VouchersRecordListBean) o);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        VouchersRecordPresenter.this.getView().showError();
                    }

                    private void deliverRecords(VouchersRecordListBean vouchersRecordListBean) {
                        // refresh is handed back to the view unchanged from the loadRecords call
                        // that started this request.
                        VouchersRecordPresenter.this.getView().showRecords(refresh, vouchersRecordListBean);
                    }
                });
    }
}

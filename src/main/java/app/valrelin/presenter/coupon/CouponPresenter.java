/*
 * Presenter for the coupon detail screen. It shows a request loader and asks CouponDataSourceImpl
 * for the coupon by id or by code. It binds the stream to the activity lifecycle, and on success
 * it dismisses the loader and passes the bean to the view. The Context given to the constructor is
 * both the API callback context and, by cast, the RxAppCompatActivity used for lifecycle binding.
 * It must therefore be such an activity, or each load fails with a ClassCastException.
 */
package app.valrelin.presenter.coupon;

import android.content.Context;

import app.valrelin.model.javabean.coupon.CouponDetailBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;

public class CouponPresenter extends BasePresenter<CouponContract.CouponView> {

    private CouponContract.CouponDataSource service;

    /**
     * Kept as well as handed to the base class, because every load casts it to
     * RxAppCompatActivity.
     */
    private Context context;

    public CouponPresenter(Context context) {
        super(context);
        this.service = new CouponDataSourceImpl();
        this.context = context;
    }

    /**
     * Nothing to release here, since each request is bound to the activity lifecycle when it is
     * made.
     */
    @Override
    public void destroy() {

    }


    public void loadCouponDetail(int couponId, String rqid) {
        getView().showRequestLoading();
        service.getCouponDetail(context, couponId, rqid).compose(RequestTransformers.<CouponDetailBean>bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new LoadingSubscriber<CouponDetailBean>(getView()) {
                    @Override
                    public void _onNext(CouponDetailBean couponDetailBean) {
                        showDetail(couponDetailBean);
                    }

                    public void showDetail(CouponDetailBean couponDetailBean) {
                        CouponPresenter.this.getView().dismissRequestLoading();
                        CouponPresenter.this.getView().showCouponDetail(couponDetailBean);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        // A failed lookup by id only dismisses the loader, with no message to the
                        // user.
                        CouponPresenter.this.getView().dismissRequestLoading();
                    }
                });
    }


    public void loadCouponDetailWithLocation(String couponCode, String mobile, String guiderId, double latitude, double large) {
        getView().showRequestLoading();
        service.getCouponDetailByCode(context, couponCode, mobile, guiderId, latitude, large).compose(RequestTransformers.<CouponDetailBean>bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new LoadingSubscriber<CouponDetailBean>(getView()) {
                    @Override
                    public void _onNext(CouponDetailBean couponDetailBean) {
                        showDetail(couponDetailBean);
                    }

                    public void showDetail(CouponDetailBean couponDetailBean) {
                        CouponPresenter.this.getView().dismissRequestLoading();
                        CouponPresenter.this.getView().showCouponDetail(couponDetailBean);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        CouponPresenter.this.getView().dismissRequestLoading();
                        // A failed lookup by code also shows the error text: the server message or
                        // the status code as text, as mapped in CouponDataSourceImpl.
                        CouponPresenter.this.getView().showError(e.getMessage());
                    }
                });
    }


}

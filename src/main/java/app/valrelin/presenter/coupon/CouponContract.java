/*
 * Contract between the coupon detail screen and its data source: the view receives a parsed coupon
 * or an error message, and the data source returns each coupon lookup as an Observable of
 * CouponDetailBean.
 */
package app.valrelin.presenter.coupon;

import android.content.Context;

import app.valrelin.model.javabean.coupon.CouponDetailBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

import rx.Observable;

public interface CouponContract {

    interface CouponView extends BaseView {

        void showCouponDetail(CouponDetailBean couponDetailBean);

        void showError(String contentMsg);
    }


    interface CouponDataSource {


        Observable<CouponDetailBean> getCouponDetail(Context context, int couponId, String rqid);


        Observable<CouponDetailBean> getCouponDetailByCode(Context context, String couponCode, String mobile, String guiderId, double latitude, double large);

    }


}

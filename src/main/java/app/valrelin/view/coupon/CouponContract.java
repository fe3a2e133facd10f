/*
 * Defines the callbacks a coupon screen implements so a presenter can hand it loaded coupon pages,
 * a load failure and a successful send.
 */
package app.valrelin.view.coupon;

import app.valrelin.model.javabean.coupon.CashCouponListBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

/**
 * 优惠劵Contract类，定义了优惠劵的View
 */
public interface CouponContract {

    interface CouponView extends BaseView {

        void onLoadError();

        void onCouponListLoaded(boolean isRefresh, CashCouponListBean cashCouponListBean);

        void onGuiderCouponListLoaded(boolean isRefresh, CashCouponListBean cashCouponListBean);

        void onSendSuccess();
    }
}

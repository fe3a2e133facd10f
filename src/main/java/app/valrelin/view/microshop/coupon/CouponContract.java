/*
 * Callbacks through which CouponListPresenter reports a loaded coupon page, or a failure, to the
 * chooser screen.
 */
package app.valrelin.view.microshop.coupon;

import app.valrelin.model.javabean.coupon.CashCouponBean;
import com.sylarix.androidframe.framework.v1.support.BaseView;

import java.util.List;

public interface CouponContract {

    interface CouponListView extends BaseView {
        void onCouponDataFail();

        void onCouponsLoaded(boolean isRefresh, int page, List<CashCouponBean> coupons);

    }

}

package app.valrelin.view.microshop.coupon;

import app.valrelin.model.javabean.storeDecorate.CouponModularBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

/**
 * View callbacks for loading, creating and updating a coupon module. Each action has one success
 * and one failure method.
 */
public interface CouponContract2 {
    interface CouponModuleView extends BaseView {
        void onUpdated(CouponModularBean resultBean);

        void onCreated(CouponModularBean resultBean);

        void onLoaded(CouponModularBean resultBean);

        void onUpdateFailed();

        void onCreateFailed();

        void onLoadFailed();
    }
}

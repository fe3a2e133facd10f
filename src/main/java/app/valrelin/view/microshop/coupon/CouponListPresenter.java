/*
 * Loads pages of the guider's cash coupons, optionally filtered by eName, and hands them to the
 * list view. The page counter is reset on refresh and advanced only after a page parses.
 */
package app.valrelin.view.microshop.coupon;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.coupon.CashCouponBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import java.util.List;

public class CouponListPresenter extends BasePresenter<CouponContract.CouponListView> {
    public CouponListPresenter(Context context) {
        super(context);
    }

    public void loadCoupons(final boolean isRefresh,String eName) {
        if (isRefresh) {
            resetPage();
        }
        // The guider id is read from the global AppConfig.guider, so a guider must be set before
        // loading.
        ShopSupportApi.getInstance().getGuiderCouponList(AppConfig.guider.getGuiderId(),0, getIndexPage(), getPageSize(), eName, new ApiCallback(mContext, true) {
            @Override
            public void onResult(JsonResponse jsonResponse) throws Exception {
                List<CashCouponBean> list = JsonUtils.getInstance().parseList(jsonResponse.getString("couponList"), CashCouponBean.class);
                // addPage runs only after parsing succeeds, so a failed request leaves the index
                // unchanged and the next call asks for the same page again.
                addPage();

                getView().onCouponsLoaded(isRefresh,jsonResponse.getTotal(), list);
            }

            @Override
            public void onError(int errorCode) {
                getView().onCouponDataFail();
            }

            // Both error paths report the same failure; this one first lets the base callback
            // handle the response.
            @Override
            public void onError(JsonResponse jsonResponse) {
                super.onError(jsonResponse);
                getView().onCouponDataFail();
            }
        });
    }

    @Override
    public void destroy() {
    }
}

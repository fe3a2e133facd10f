/*
 * Creates, updates and loads a coupon module through ShopSupportApi. Each response's result is
 * parsed into a CouponModularBean and reported to the CouponContract2.CouponModuleView. Each
 * request has its own success and failure method on the view, and both error overloads of the
 * callback map to the same failure method. The presenter keeps no state of its own between calls.
 */
package app.valrelin.view.microshop.coupon;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.javabean.storeDecorate.CouponModularBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

public class CouponModularPresenter extends BasePresenter<CouponContract2.CouponModuleView> {
    public CouponModularPresenter(Context context) {
        super(context);
    }

    /**
     * Creation sends no id and uses modifyCouponModularData; isShopDeparment is passed only here.
     */
    public void createCouponModular(String name, String logoUrl, String modularData, String isPercentValue, String isShopDeparment) {
        ShopSupportApi.getInstance().modifyCouponModularData(name, logoUrl, modularData, isPercentValue, isShopDeparment, new ApiCallback(mContext, true) {
            @Override
            public void onResult(JsonResponse jsonResponse) throws Exception {
                // The response's result is parsed as a single object, not a list, before the view
                // is told.
                CouponModularBean resultBean = JsonUtils.getInstance().parseObject(jsonResponse.getResult(), CouponModularBean.class);
                getView().onCreated(resultBean);
            }

            @Override
            public void onError(int errorCode) {
                getView().onCreateFailed();
            }

            @Override
            public void onError(JsonResponse jsonResponse) {
                super.onError(jsonResponse);
                getView().onCreateFailed();
            }
        });
    }

    /**
     * Updating names the module by id and uses addCouponModularData; unlike creation, it takes no
     * isShopDeparment flag.
     */
    public void updateCouponModular(String id, String name, String logoUrl, String modularData, String isPercentValue) {
        ShopSupportApi.getInstance().addCouponModularData(id, name, logoUrl, modularData, isPercentValue, new ApiCallback(mContext, true) {
            @Override
            public void onResult(JsonResponse jsonResponse) throws Exception {
                CouponModularBean resultBean = JsonUtils.getInstance().parseObject(jsonResponse.getResult(), CouponModularBean.class);
                getView().onUpdated(resultBean);
            }

            @Override
            public void onError(int errorCode) {
                getView().onUpdateFailed();
            }

            // super.onError runs first, so the base callback's own handling of an error response
            // happens before onUpdateFailed.
            @Override
            public void onError(JsonResponse jsonResponse) {
                super.onError(jsonResponse);
                getView().onUpdateFailed();
            }
        });
    }

    /**
     * Loads the module's data with getMicroShopModularData. Its parsed result is passed to
     * onLoaded.
     */
    public void loadCouponModular(String modularId) {
        ShopSupportApi.getInstance().getMicroShopModularData(modularId, new ApiCallback(mContext, true) {
            @Override
            public void onResult(JsonResponse jsonResponse) throws Exception {
                CouponModularBean resultBean = JsonUtils.getInstance().parseObject(jsonResponse.getResult(), CouponModularBean.class);
                getView().onLoaded(resultBean);
            }

            @Override
            public void onError(int errorCode) {
                getView().onLoadFailed();
            }

            // Both error overloads end in onLoadFailed, so the view sees one failure method
            // whatever the cause.
            @Override
            public void onError(JsonResponse jsonResponse) {
                super.onError(jsonResponse);
                getView().onLoadFailed();
            }
        });
    }

    /**
     * The presenter holds no fields, so destroy has nothing to release.
     */
    @Override
    public void destroy() {
    }
}

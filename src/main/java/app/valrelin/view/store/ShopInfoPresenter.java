/*
 * Serves StoreContract.StoreView with the guider's shop data from ShopSupportApi. It builds the
 * category, order and brand JSON strings that the shop query takes, and pages goods with
 * BasePresenter's page index. It also fetches the category tree, the brand list and a goods' share
 * details. loadShopInfo advances the page only after a successful response, so a failed page is
 * requested again. Recommendation toggles go through StoreRepository as an Rx stream and update
 * the goods bean before the view is told.
 */
package app.valrelin.view.store;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.store.GoodsAllBrandBean;
import app.valrelin.model.javabean.store.GoodsCategoryBean;
import app.valrelin.model.javabean.store.GuiderItemBean;
import app.valrelin.model.javabean.store.MyShopBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import rx.functions.Action1;

/**
 * Loads the shop goods page by page with the category, brand and order filters, the category
 * tree, the brand list, and the guider item of a goods before it is shared.
 */
public class ShopInfoPresenter extends BasePresenter<StoreContract.StoreView> {

    public ShopInfoPresenter(Context context) {
        super(context);
    }

    /**
     * {"CategoryInfo":{"FirstCategoryId":..,"SecondCategoryId":..,"ThirdCategoryId":..}}, with ""
     * for unused levels; "" when building fails.
     */
    public String buildCategoryJson(String firstId, String secondId, String thirdId) {
        try {
            JSONObject categoryInfo = new JSONObject();
            // JSONObject.put with a null value removes the key, so a null id leaves that level out
            // rather than sending "".
            categoryInfo.put("FirstCategoryId", firstId);
            categoryInfo.put("SecondCategoryId", secondId);
            categoryInfo.put("ThirdCategoryId", thirdId);
            JSONObject recBody = new JSONObject();
            recBody.put("CategoryInfo", categoryInfo);
            return recBody.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * {"OrderTypeInfo":[{"OrderType":"1","OrderTypeIndex":"0"}]}: the sort field and direction,
     * both as strings.
     */
    public String buildOrderTypeJson(int orderType, int orderTypeIndex) {
        // Built by concatenation, which needs no escaping because both values are ints. orderType
        // 2 and index 1 give {"OrderTypeInfo":[{"OrderType":"2","OrderTypeIndex":"1"}]}.
        return "{\"OrderTypeInfo\":[{\"OrderType\":\"" + orderType + "\",\"OrderTypeIndex\":\"" + orderTypeIndex + "\"}]}";
    }

    /**
     * {"BrandInfo":[{"BrandName":..},..]} of the checked brands; "" when all brands are wanted or
     * none is checked.
     */
    public String buildBrandJson(boolean allBrands, GoodsSecondDrawerLayoutView.BrandAdapter adapter) {
        // A null adapter is treated like "all brands" and also returns "".
        if (allBrands || adapter == null) {
            return "";
        }
        try {
            JSONArray brandArray = new JSONArray();
            for (int i = 0; i < adapter.getCount(); i++) {
                GoodsAllBrandBean brand = (GoodsAllBrandBean) adapter.getItem(i);
                if (brand.isChecked()) {
                    JSONObject brandObj = new JSONObject();
                    // Unlike string concatenation, JSONObject escapes quotes in brand names when
                    // serialised.
                    brandObj.put("BrandName", brand.getBrandName());
                    brandArray.put(brandObj);
                }
            }
            // No checked brand gives "", the same as all brands, so an empty BrandInfo array is
            // never sent.
            if (brandArray.length() == 0) {
                return "";
            }
            JSONObject recBody = new JSONObject();
            recBody.put("BrandInfo", brandArray);
            return recBody.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * A reset load starts again at page 1. The view gets null when the page fails, so it still
     * ends its refresh.
     */
    public void loadShopInfo(final boolean reset, String categoryJson, String brandJson, String orderTypeJson) {
        if (reset) {
            // The page is reset before getIndexPage is read in the request below, so a reset load
            // asks for the first page.
            resetPage();
        }
        ShopSupportApi.getInstance().getGuiderShopInfo(AppConfig.guider.getGuiderId(), getIndexPage(), getPageSize(),
                categoryJson, brandJson, orderTypeJson, "", "", new ApiCallback(mContext, true) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        MyShopBean bean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), MyShopBean.class);
                        // The page advances only after a successful parse; a failed page keeps its
                        // index.
                        addPage();
                        if (getView() != null) {
                            getView().showShop(reset, bean);
                        }
                    }

                    @Override
                    public void onError(int statusCode) {
                        if (getView() != null) {
                            getView().showShop(reset, null);
                        }
                    }

                    @Override
                    public void onError(JsonResponse jsonResponse) {
                        super.onError(jsonResponse);
                        // The JSON-error path runs the base handling, then calls this callback's
                        // onError(int), so the view also receives null.
                        onError(0);
                    }
                });
    }

    /**
     * Only a successful response reaches the view; on failure showCategories is not called and the
     * view keeps what it had.
     */
    public void loadGoodsCategory(String firstLevelId, String storeId) {
        ShopSupportApi.getInstance().getGuiderItemCategoryList(AppConfig.guider.getGuiderId(), firstLevelId, storeId, new ApiCallback(mContext, false) {
            @Override
            public void onResult(JsonResponse jsonResponse) throws Exception {
                GoodsCategoryBean bean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), GoodsCategoryBean.class);
                if (getView() != null) {
                    getView().showCategories(bean);
                }
            }

            @Override
            public void onError(int statusCode) {
            }
        });
    }

    public void loadAllBrands() {
        ShopSupportApi.getInstance().getGuiderAllBrandList(AppConfig.guider.getGuiderId() + "", new ApiCallback(mContext, false) {
            @Override
            public void onResult(JsonResponse jsonResponse) throws Exception {
                // The brands are read from the response's "brandList" field, not from getResult; a
                // failure leaves the view's brand list as it was.
                List<GoodsAllBrandBean> brands = JsonUtils.getInstance().parseList(jsonResponse.getString("brandList"), GoodsAllBrandBean.class);
                if (getView() != null) {
                    getView().showBrands(brands);
                }
            }

            @Override
            public void onError(int statusCode) {
            }
        });
    }

    /**
     * The guider item (mini-program codes) of a goods to share; when it cannot be had the view's
     * hideLoading shares without it.
     */
    public void loadGuiderItem(String localItemId, int miniAppType) {
        ShopSupportApi.getInstance().getGuiderItemDetail(localItemId, miniAppType, new ApiCallback(mContext, false) {
            @Override
            public void onResult(JsonResponse jsonResponse) throws Exception {
                GuiderItemBean bean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), GuiderItemBean.class);
                if (getView() != null) {
                    getView().showGuider(bean);
                }
            }

            @Override
            public void onError(int statusCode) {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onError(JsonResponse jsonResponse) {
                // A JSON error is routed to the status-error path, so any failure ends in
                // hideLoading.
                onError(0);
            }
        });
    }

    /**
     * Recommends the goods in the guider's shop, or takes the recommendation back (RecommType 1
     * or 0), through the store repository (UpdateNewGuiderProductRecomm).
     */
    public void recommendGoods(final MyShopBean.ShopGoodsBean goods) {
        // Toggles the state: isRecommend 1 sends 0 to take the recommendation back, and any other
        // value sends 1.
        final int recommType = goods.getIsRecommend() == 1 ? 0 : 1;
        new StoreRepository(mContext).updateProductRecommend(goods.getLocalItemId(), String.valueOf(recommType), String.valueOf(goods.getItemType()))
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String result) {
                        // The bean changes only after the repository succeeds, so showRecommended
                        // always reports the state the server accepted.
                        goods.setIsRecommend(String.valueOf(recommType));
                        if (getView() != null) {
                            getView().showRecommended(goods);
                        }
                    }
                });
    }

    @Override
    public void destroy() {
    }
}

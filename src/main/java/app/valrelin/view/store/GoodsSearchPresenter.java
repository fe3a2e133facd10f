/*
 * loadGoods turns a sort condition and a keyword into a GetNewGuiderProduct request for the page
 * kept by BasePresenter's paging. It advances the page only after a successful response and hands
 * the view null on any failure. loadGuiderItem fetches a goods' share details and routes every
 * failure to showSearchError. All callbacks check getView(), because the screen may be gone before
 * the response arrives.
 */
package app.valrelin.view.store;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.TabItemBean;
import app.valrelin.model.javabean.store.GuiderItemBean;
import app.valrelin.model.javabean.store.SearchGoodsBean;
import app.valrelin.model.javabean.store.ShopCategoryBean;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

/**
 * Searches the guider's goods by keyword and sort, 20 a page, and loads the guider item of a goods
 * before it is shared.
 */
public class GoodsSearchPresenter extends BasePresenter<GoodsSearchContract.View2> {

    public GoodsSearchPresenter(Context context) {
        super(context);
        // GetNewGuiderProduct always sends 20 a page.
        setPageSize(20);
    }

    /**
     * The condition's type gives the sort: 0 default, 1/-1 sales, 2/-2 price, ascending when
     * positive. A keyword tapped in the history wins over the typed text.
     */
    public void loadGoods(final boolean isRefresh, ShopCategoryBean shopCategory, TabItemBean condition, String keyword) {
        if (isRefresh) {
            // The page is reset before getIndexPage is read below, so a refresh always asks for
            // the first page.
            resetPage();
        }
        // A null condition means the default sort (0) and no fallback keyword.
        int type = condition == null ? 0 : condition.getType();
        // Example: keyword "" with condition info "shoes" searches "shoes"; keyword "bag" searches
        // "bag" whatever the condition holds. A null result is sent as "" below.
        String searchWord = StringUtils.isEmpty(keyword) && condition != null ? condition.getInfo() : keyword;
        ShopSupportApi.getInstance().getNewGuiderProduct(AppConfig.guider.getGuiderId() + "", getIndexPage(), "0", "0",
                searchWord == null ? "" : searchWord, Math.abs(type), type < 0 ? 1 : 0, new ApiCallback(mContext, true) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        SearchGoodsBean bean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), SearchGoodsBean.class);
                        // The page advances only on success, so a failed page is requested again
                        // with the same index.
                        addPage();
                        if (getView() != null) {
                            getView().showSearchResult(isRefresh, bean);
                        }
                    }

                    @Override
                    public void onError(int statusCode) {
                        if (getView() != null) {
                            getView().showSearchResult(isRefresh, null);
                        }
                    }

                    @Override
                    public void onError(JsonResponse jsonResponse) {
                        // The JSON-error path runs the base handling, then calls this callback's
                        // onError(int). Every failure therefore ends in a single showSearchResult
                        // with null.
                        super.onError(jsonResponse);
                        onError(0);
                    }
                });
    }

    public void loadGuiderItem(String localItemId, int miniAppType) {
        ShopSupportApi.getInstance().getGuiderItemDetail(localItemId, miniAppType, new ApiCallback(mContext, false) {
            @Override
            public void onResult(JsonResponse jsonResponse) throws Exception {
                GuiderItemBean bean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), GuiderItemBean.class);
                if (getView() != null) {
                    getView().showGuiderItem(bean);
                }
            }

            @Override
            public void onError(int statusCode) {
                if (getView() != null) {
                    getView().showSearchError();
                }
            }

            @Override
            public void onError(JsonResponse jsonResponse) {
                // A JSON error is routed to the status-error path, so any failure reaches the view
                // as showSearchError.
                onError(0);
            }
        });
    }

    @Override
    public void destroy() {
    }
}

/*
 * Wraps two guider catalogue requests, the paged item list and the full brand list, as RxJava
 * observables. Each observable sends its request only when subscribed, then emits one raw JSON
 * string taken from the response and completes. Every subscription builds a new ApiCallback, so
 * each subscription sends a new request. Error responses reach the bound activity through
 * onLoadError, with 0 for the item list and 1 for the brand list, rather than through the
 * subscriber. The shared total field is written by each successful item-list response and read
 * through getTotal, so it reflects the latest page that arrived.
 */
package app.valrelin.model.goods;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.view.store.GoodsListActivity;

import com.sylarix.androidframe.common.javabean.ErrorBean;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

public class GoodsListModel {
    /**
     * Process-wide singleton. Each call to getInstance binds it to the activity passed in.
     */
    private static GoodsListModel instance = null;
    /**
     * The callbacks read this field when they fire, not when the request starts, so rebinding
     * through getInstance also changes which activity receives error reports of requests already
     * in flight.
     */
    private GoodsListActivity activity;
    /**
     * Total from the latest successful item-list response. It stays 0 until one arrives and is not
     * reset by failures or by brand-list calls.
     */
    private int total;

    /**
     * The activity argument replaces the activity held by the instance.
     */
    public static GoodsListModel getInstance(GoodsListActivity activity) {
        // Only the first call constructs the instance; later calls reuse it and swap the activity.
        if (instance == null) {
            instance = new GoodsListModel(activity);
        }
        instance.activity = activity;
        return instance;
    }

    private GoodsListModel(GoodsListActivity activity) {
        this.activity = activity;
    }

    public int getTotal() {
        return total;
    }

    /**
     * type 0 picks the category-and-brand endpoint and reads the response field "list"; any other
     * type picks the keyword endpoint and reads "itemList". keyword and sortType are sent only
     * when type is not 0, and categoryId only when it is 0, while paging, sortOrder and brandId go
     * to both.
     */
    public Observable<String> fetchItemList(final int type, final String keyword, final int pageIndex, final int pageSize, final String brandId, final int sortType, final String sortOrder, final String categoryId) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                ApiCallback apiCallback = new ApiCallback<JsonResponse>(activity, false, false) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        // Written before onNext, so a subscriber that calls getTotal while
                        // handling the emitted list already sees this page's count.
                        total = response.getInt("total");
                        if (type == 0) {
                            subscriber.onNext(response.getString("list"));
                        } else {
                            subscriber.onNext(response.getString("itemList"));
                        }
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        ErrorBean errorBean = new ErrorBean();
                        errorBean.setType(1);
                        errorBean.setMessage(response.getMessage());
                        // 0 tells the activity the item list failed; the server message is not
                        // handed on.
                        activity.onLoadError(0);
                    }

                    // Error codes are reported to the activity; the subscriber gets neither a
                    // value nor termination.
                    @Override
                    public void onError(int rc) {
                        activity.onLoadError(0);
                    }
                };
                // type为0时不带关键字，按分类和品牌查询
                if (type == 0) {
                    // The two endpoints take sortOrder and brandId in different positions, so
                    // check argument order when editing either call.
                    ShopSupportApi.getInstance().getGuiderProductList(AppConfig.guider.getGuiderId(), "", pageIndex, pageSize, categoryId, sortOrder, brandId, apiCallback);
                } else {
                    ShopSupportApi.getInstance().getGuiderItemListByCouponRecordId(AppConfig.guider.getGuiderId(), keyword, pageIndex, pageSize, sortOrder, sortType, brandId, apiCallback);
                }
            }
        });
    }

    public Observable<String> fetchBrandList() {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ApiCallback<JsonResponse> apiCallback = new ApiCallback<JsonResponse>(activity, true, true) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        subscriber.onNext(response.getString("brandList"));
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        ErrorBean errorBean = new ErrorBean();
                        errorBean.setType(2);
                        errorBean.setMessage(response.getMessage());
                        // 1 separates a brand-list failure from the item-list code 0 in the same
                        // activity callback.
                        activity.onLoadError(1);
                    }

                    @Override
                    public void onError(int rc) {

                    }
                };
                // The guider id is sent as its decimal text, built by string concatenation.
                ShopSupportApi.getInstance().getGuiderAllBrandList(AppConfig.guider.getGuiderId() + "", apiCallback);
            }
        });
    }
}

/*
 * Wraps ShopSupportApi store requests as rx Observables that each emit one JSON string. No request
 * is sent until an Observable is subscribed. Each subscription sends its own request through an
 * ApiCallback. On success that callback emits the result, or for brands the brandList field, and
 * then completes.
 */
package app.valrelin.view.store;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;

import com.sylarix.androidframe.framework.v1.support.Releasable;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.sylarix.module.net.VolleyResponseHandler;

import rx.Observable;
import rx.Subscriber;

public class StoreRepository implements Releasable {

    Context context;

    public StoreRepository(Context context) {
        this.context = context;
    }

    /**
     * Goods list paged by pageSize and pageIndex, filtered by brand IDs, category IDs and keyword,
     * for the current guider. AppConfig.guider must not be null.
     */
    public Observable<String> requestGoodsList(final int pageSize, final int pageIndex, final String brandIds, final String itemCategoryIds, final String keyword) {
        // The call happens at subscribe time, so subscribing twice sends two requests.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ApiCallback handler = new ApiCallback(context, true) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        subscriber.onNext(jsonResponse.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorId) {
                    }
                };
                ShopSupportApi.getInstance().getGuiderShopInfo(AppConfig.guider.getGuiderId(), pageSize, pageIndex, brandIds, itemCategoryIds, keyword, "", "", handler);
            }
        });
    }

    public Observable<String> requestStoreInfo(final String isPriceOrder, final String guiderId) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ApiCallback handler = new ApiCallback(context, true) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        subscriber.onNext(jsonResponse.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorId) {
                    }
                };
                // Both the current guider's ID and the guiderId argument are sent.
                // AppConfig.guider must not be null here either.
                ShopSupportApi.getInstance().getGuiderItemCategoryList(AppConfig.guider.getGuiderId(), isPriceOrder, guiderId, handler);
            }
        });
    }

    public Observable<String> requestBrandList() {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ApiCallback handler = new ApiCallback(context, true) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        // Only the brandList field of the response is emitted, not the whole
                        // result.
                        subscriber.onNext(jsonResponse.getString("brandList"));
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorId) {
                    }
                };
                // Appending "" turns the guider ID into the String that this API takes.
                ShopSupportApi.getInstance().getGuiderAllBrandList(AppConfig.guider.getGuiderId() + "", handler);
            }
        });
    }

    /**
     * Recommends an item of the guider's shop, or takes the recommendation back (recommType 1 or
     * 0).
     */
    public Observable<String> updateProductRecommend(final String localItemId, final String recommType, final String itemType) {
        // AppConfig.guider is read when the Observable is subscribed, so it must be set by then.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ApiCallback handler = new ApiCallback(context, true) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) {
                        subscriber.onNext(jsonResponse.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorId) {
                    }
                };
                ShopSupportApi.getInstance().updateNewGuiderProductRecomm(AppConfig.guider.getGuiderId() + "", localItemId, recommType, itemType, (VolleyResponseHandler) handler);
            }
        });
    }


    /**
     * The repository keeps no subscriptions or requests of its own, so release has nothing to do.
     */
    @Override
    public void release() {

    }
}

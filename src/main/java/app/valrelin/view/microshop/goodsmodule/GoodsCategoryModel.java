/*
 * Adapts the callback-style ShopSupportApi into RxJava 1 Observables for the category list and the
 * guider's shop figures. Nothing runs until a subscriber arrives. Each subscription sends one
 * fresh request, and the callback later either emits one parsed bean followed by completion or
 * ends the stream with an error.
 */
package app.valrelin.view.microshop.goodsmodule;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.store.GoodsCategoryBean;
import app.valrelin.model.javabean.store.MyShopBean;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

public class GoodsCategoryModel implements GoodsCategoryContract.Model {
    @Override
    public Observable<GoodsCategoryBean> getGoodsCategories(Context context, int categoryid, String parentid,String name) {
        // Observable.create defers the request to subscribe time, so subscribing twice issues two
        // requests; the context is only used to build the callback.
        return Observable.create(new Observable.OnSubscribe<GoodsCategoryBean>() {
            @Override
            public void call(Subscriber<? super GoodsCategoryBean> subscriber) {
                ShopSupportApi.getInstance().getGuiderItemCategoryList(categoryid, parentid,name, new ApiCallback(context) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        // The result payload is parsed before anything is emitted; if parsing
                        // throws, onResult exits before onNext, so neither a value nor completion
                        // is delivered from here.
                        GoodsCategoryBean goodsCategoryBean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), GoodsCategoryBean.class);
                        subscriber.onNext(goodsCategoryBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int statusCode) {
                        // Only a status code is available here, so the error carries no message.
                        subscriber.onError(new Throwable());
                    }

                    @Override
                    public void onError(JsonResponse jsonResponse) {
                        // The base handling runs first, then the server message becomes the error
                        // text the subscriber sees.
                        super.onError(jsonResponse);
                        subscriber.onError(new Throwable(jsonResponse.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<MyShopBean> getShopInfo(Context context, int dayType, int shopId, String category, String startDate, String endDate) {
        return Observable.create(new Observable.OnSubscribe<MyShopBean>() {
            @Override
            public void call(Subscriber<? super MyShopBean> subscriber) {
                // The guider id comes from the shared AppConfig rather than a parameter, and the
                // brand and order-type filters are fixed JSON strings, so every call sends the
                // same two filters.
                ShopSupportApi.getInstance().getGuiderShopInfo(AppConfig.guider.getGuiderId(), dayType, shopId, category,
                        "{\"BrandInfo\": [{\"BrandId\":\"0\"}]}",
                        "{\"OrderTypeInfo\": [{\"OrderType\":\"0\",\"OrderTypeIndex\":\"0\"}]}",
                        startDate, endDate, new ApiCallback(context) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        MyShopBean myShopBean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), MyShopBean.class);
                        subscriber.onNext(myShopBean);
                        subscriber.onCompleted();
                    }

                    // A failure that carries only a status code now ends the stream with an
                    // error.
                    @Override
                    public void onError(int statusCode) {
                        subscriber.onError(new Throwable());
                    }

                    @Override
                    public void onError(JsonResponse jsonResponse) {
                        super.onError(jsonResponse);
                        subscriber.onError(new Throwable(jsonResponse.getMessage()));
                    }
                });
            }
        });
    }
}

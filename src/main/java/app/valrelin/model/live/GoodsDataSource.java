/*
 * Declares the contract for loading live-goods data: four asynchronous load operations plus
 * cancel. Each load reports back through its own callback interface, which has a success method
 * and an onError that takes a message string. GoodsDataRepository implements it with RxJava
 * pipelines that call these callbacks.
 */
package app.valrelin.model.live;

import android.app.Activity;

import app.valrelin.model.javabean.store.GoodsBean;
import app.valrelin.model.javabean.store.GoodsCategoryBean;

import java.util.List;

public interface GoodsDataSource {

    public interface GoodsPageCallback{
        void onGoodsLoaded(List<GoodsBean> list, int total);

        /**
         * In GoodsDataRepository, the second argument is the page number of the request that
         * failed.
         */
        void onError(String error, int onLoad);
    }

    public interface GoodsListCallback{
        void onGoodsLoaded(List<GoodsBean> list);

        void onError(String error);
    }

    public interface CategoryCallback{
        void onCategoryLoaded(GoodsCategoryBean result);

        void onError(String error);
    }

    public interface StringCallback{
        void onSuccess(String result);

        void onError(String error);
    }

    void loadGoodsPage(Activity activity, String storeId, String categoryId, int page, int onLoad, String searchWord, GoodsPageCallback callback);

    void loadGoodsList(Activity activity, String storeId, GoodsListCallback callback);

    void loadGoodsCategory(Activity activity, String storeId, String guiderId, CategoryCallback callback);

    void loadStoreText(Activity activity, String businessId, String goodsId, StringCallback callback);

    void cancel();

}

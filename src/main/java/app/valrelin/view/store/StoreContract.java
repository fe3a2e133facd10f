/*
 * Groups the view interfaces of the store screen. StoreView shows the shop, guider, categories,
 * brand list and a recommended item, and hides loading.
 */
package app.valrelin.view.store;

import app.valrelin.model.javabean.store.GoodsAllBrandBean;
import app.valrelin.model.javabean.store.GoodsCategoryBean;
import app.valrelin.model.javabean.store.GuiderItemBean;
import app.valrelin.model.javabean.store.MyShopBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

import java.util.List;

public interface StoreContract {

    interface StoreView extends BaseView {
        void showShop(boolean isSelf, MyShopBean shopBean);
        void showGuider(GuiderItemBean guiderItemBean);
        void showCategories(GoodsCategoryBean categoryBean);
        void showBrands(List<GoodsAllBrandBean> brandList);
        void hideLoading();
        void showRecommended(MyShopBean.ShopGoodsBean goods);
    }
}

/*
 * Declares the three roles for loading goods categories and shop figures: the model returns each
 * server result as an Observable, the presenter starts the loads, and the view receives the parsed
 * beans.
 */
package app.valrelin.view.microshop.goodsmodule;

import android.content.Context;

import app.valrelin.model.javabean.store.GoodsCategoryBean;
import app.valrelin.model.javabean.store.MyShopBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

import rx.Observable;

/**
 * Holds no state; it only groups the Model, Presenter and View2 interfaces under one name.
 */
public class GoodsCategoryContract {

    public interface Model {
        Observable<GoodsCategoryBean> getGoodsCategories(Context mContext, int categoryid, String parentid,String name);

        Observable<MyShopBean> getShopInfo(Context mContext, int dayType, int shopId, String category, String startDate, String endDate);
    }

    public interface Presenter {
        void loadCategories(int categoryid, String parentid,String name);
        void loadShopInfo(boolean isFirstPage, String mCategory, String mStartDate, String mEndDate);
    }

    public interface View2 extends BaseView {
        void showCategories(GoodsCategoryBean categoryBean);
        void showShopInfo(boolean isFirstPage,MyShopBean shopBean);
    }
}

/*
 * Declares the model, presenter and view roles for the goods-module editor: fetching the
 * selectable module icons and saving a module's style, title and icon.
 */
package app.valrelin.view.microshop.goodsmodule;

import android.content.Context;

import app.valrelin.model.javabean.storeDecorate.GoodsModularBean;
import app.valrelin.model.javabean.storeDecorate.GoodsModuleIconListBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

import rx.Observable;

public class GoodsModuleContract {

    public interface Model {
        Observable<GoodsModuleIconListBean> getModuleIcons(Context mContext, int iconType);

        /**
         * This overload, with moduleStyle before itemId, is the one GoodsModuleModel sends as an
         * add request.
         */
        Observable<GoodsModularBean> saveModular(Context mContext, String storeId, int moduleStyle, String itemId, String moduleTitle, int moduleIconType, String moduleIconUrl);

        /**
         * Same parameters with itemId before moduleStyle; GoodsModuleModel sends this one as a
         * modify request, so the argument order alone picks add or modify.
         */
        Observable<GoodsModularBean> saveModular(Context mContext, String storeId, String itemId, int moduleStyle, String moduleTitle, int moduleIconType, String moduleIconUrl);


    }

    public interface Presenter {
        void loadModuleIcons(int iconType);

        void saveModular(String storeId, int moduleStyle, String itemId, String moduleTitle, int moduleIconType, String moduleIconUrl);

        void saveModular(String storeId, String itemId, int moduleStyle, String moduleTitle, int moduleIconType, String moduleIconUrl);
    }

    public interface View2 extends BaseView {
        void showModuleIcons(GoodsModuleIconListBean iconListBean);

        void showModular(GoodsModularBean modularBean);
    }
}

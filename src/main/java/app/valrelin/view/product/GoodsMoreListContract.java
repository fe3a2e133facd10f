/*
 * Declares the two callbacks the presenter uses to hand a loaded page or an error back to the list
 * screen.
 */
package app.valrelin.view.product;

import app.valrelin.model.javabean.customized.GoodsBeanResponse;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public interface GoodsMoreListContract {

    interface GoodsListView extends BaseView {

        void showGoods(boolean isRefresh, GoodsBeanResponse response);

        void showError(String error);

    }
}

/*
 * Declares the callbacks that GoodsSearchPresenter drives: a page of results with its refresh
 * flag, the guider item for sharing, and the error of that item lookup.
 */
package app.valrelin.view.store;

import app.valrelin.model.javabean.store.GuiderItemBean;
import app.valrelin.model.javabean.store.SearchGoodsBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

/**
 * Contract for the goods search screen: pages of found goods and the guider item of a goods to
 * share.
 */
public interface GoodsSearchContract {

    interface View2 extends BaseView {
        /**
         * isRefresh tells the view to replace its rows instead of appending. searchGoodsBean is
         * null when the request failed, so the view can still end its refresh.
         */
        void showSearchResult(boolean isRefresh, SearchGoodsBean searchGoodsBean);

        void showGuiderItem(GuiderItemBean item);

        void showSearchError();
    }
}

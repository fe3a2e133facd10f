/*
 * View callbacks driven by LiveItemPresenter: selected items, paged items and submission
 * completion. showCategories and onRefreshComplete are not called by that presenter.
 */
package app.valrelin.presenter.liveshow.mvp;

import app.valrelin.model.javabean.liveShow.LiveItemListBean;
import app.valrelin.model.javabean.store.GoodsCategoryBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public interface LiveShowContract {

    interface View2 extends BaseView {
        void showCategories(GoodsCategoryBean bean);

        void showLiveItems(LiveItemListBean data);

        void showLiveItemsPage(boolean isFirstPage, LiveItemListBean data);

        void onItemsSubmitted();

        void onRefreshComplete();

    }

}

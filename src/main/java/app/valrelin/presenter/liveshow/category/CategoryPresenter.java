/*
 * Contract between the category panel view and its presenter. The view attaches itself and a
 * listener, starts a load, reads the visible rows, reports taps, then resets or applies. Only
 * apply reaches the listener, so selections made by taps stay inside the presenter until then.
 */
package app.valrelin.presenter.liveshow.category;

import android.content.Context;

import app.valrelin.view.liveShow.addcommodity.panel.CategoryView;

import com.sylarix.androidframe.customView.TreeNode;

import java.util.List;

/**
 * 商品类目面板的 presenter：加载类目树，记录选中的类目，应用时把类目交给 CategoryListener。
 * T is the data type of the top-level nodes.
 */
public interface CategoryPresenter<T> {

    void attachView(CategoryView view);

    void setCategoryListener(CategoryListener listener);

    /**
     * CategoryPresenterImpl passes type on to the loading call as text and requires context to be
     * an Activity.
     */
    void requestCategories(Context context, int type);

    /**
     * The rows shown: every first-level node and the children of expanded nodes, in tree order.
     */
    List<TreeNode> getNodes();

    void onNodeClick(CategoryNode node);

    /**
     * Tells the view which row to draw as chosen; only one node can be selected at a time.
     */
    boolean isSelected(CategoryNode node);

    void reset();

    void apply();

    interface CategoryListener {
        /**
         * categoryId is empty when no category is selected.
         */
        void onCategorySelected(String categoryId);
    }
}

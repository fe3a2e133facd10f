/*
 * Contract for a category panel driven by presenter P: build or return its view, refresh it, show
 * the selection tag, and attach or detach.
 */
package app.valrelin.view.liveShow.addcommodity.panel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 商品列表分类面板
 */
public interface CategoryView<P> {

    void attach(Activity activity);

    View createView(Activity activity, ViewGroup parent);

    void detach();

    View getView();

    void refresh();

    void setPresenter(P p);

    void setTagVisible(boolean isVisible);
}

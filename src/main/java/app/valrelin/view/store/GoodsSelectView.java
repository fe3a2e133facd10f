/*
 * A view contract generic in three types: it adds one or many B items, sets a position, shows a C
 * detail and shows a list of D.
 */
package app.valrelin.view.store;

import com.sylarix.androidframe.framework.v1.support.BaseView;

import java.util.List;

public interface GoodsSelectView<B, C, D> extends BaseView {

    void addItem(B b);

    void addItems(List<B> b);

    void setPosition(int position);

    void showDetail(C d);

    void showItems(List<D> items);
}

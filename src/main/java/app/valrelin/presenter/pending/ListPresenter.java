/*
 * Forwards list changes to a GuiderListCallback view, tagging each with the caller's mark. It
 * keeps no list of its own, and removeItem passes only the mark to onCountChanged.
 */
package app.valrelin.presenter.pending;

import app.valrelin.view.guiderTalking.GuiderListCallback;

import java.util.List;

public class ListPresenter<V extends GuiderListCallback, T> {

    private GuiderListCallback view;

    public ListPresenter(V view) {
        this.view = view;
    }


    public void addItems(List<T> items, int mark) {
        view.onItemsChanged(items, mark);
    }


    public void addItem(T item, int mark) {
        view.onItemChanged(item, mark);
    }


    public void removeItem(int mark) {
        view.onCountChanged(mark);
    }


}

/*
 * Adds an attached view and the creating Context to the paging state inherited from PageState. The
 * index-page methods only forward, under other names, to PageState's page number methods.
 */
package com.sylarix.androidframe.framework.v1.support.presenter;

import android.content.Context;

import com.sylarix.androidframe.framework.PageState;
import com.sylarix.androidframe.framework.v1.support.BaseView;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

/**
 * Presenter base: holds the context it was built with, the attached view and the paging state.
 * The index page is the next page to request; it starts at 1 and addPage moves it on after a
 * page has arrived.
 */
public abstract class BasePresenter<V extends BaseView> extends PageState implements MvpPresenter {
    protected Context mContext;
    private V view;

    public BasePresenter(Context context) {
        this.mContext = context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attachView(BaseView view) {
        // Unchecked cast: generics are erased, so a BaseView of the wrong type is not caught here
        // but where getView's result is used as V.
        this.view = (V) view;
    }

    @Override
    public void detachView() {
        // Drops the reference so the presenter no longer holds the view; code calling getView must
        // handle null after this.
        this.view = null;
    }

    /**
     * The attached view, or null once the view has been detached.
     */
    public V getView() {
        return view;
    }

    public int getIndexPage() {
        return getPageNumber();
    }

    public void setIndexPage(int indexPage) {
        setPageNumber(indexPage);
    }

    public void addPage() {
        nextPage();
    }
}

/*
 * Presenter lifecycle: attach a view, detach it, then destroy.
 */
package com.sylarix.androidframe.framework.v1.support;

public interface MvpPresenter {
    void attachView(BaseView view);

    void detachView();

    void destroy();
}

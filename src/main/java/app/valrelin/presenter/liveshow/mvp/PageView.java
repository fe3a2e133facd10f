/*
 * Generic view contract for a screen showing data of type T, with loading, error, toast and info
 * feedback and access to its hosting activity.
 */
package app.valrelin.presenter.liveshow.mvp;

import com.sylarix.module.base.ModuleBaseActivity;

public interface PageView<T> {
    void showLoading();

    void showErrorCode(int code);

    void showErrorMessage(int code, String msg);

    void showData(T data);

    void showToast(String msg);

    ModuleBaseActivity getContainer();

    void hideLoading();

    void showInfo(String msg);

}

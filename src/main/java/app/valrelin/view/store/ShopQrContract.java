package app.valrelin.view.store;

import com.sylarix.androidframe.framework.v1.support.BaseView;

/**
 * Contract for the code scanner: a scanned or picked code resolved to the page to open.
 */
public interface ShopQrContract {

    interface View2 extends BaseView {
        void showQr(String url);

        void showError(String errorMessage);

        void hideLoading();
    }
}

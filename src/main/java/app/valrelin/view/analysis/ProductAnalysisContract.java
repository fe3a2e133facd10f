/*
 * Callbacks driven by ProductAnalysisPresenter: showProductList receives each loaded page with its
 * refresh flag, and showError receives a failure message that can be null.
 */
package app.valrelin.view.analysis;

import app.valrelin.model.javabean.analysis.ProductAnalysisListBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public class ProductAnalysisContract {
    interface ProductAnalysisView extends BaseView {
        void showProductList(boolean isRefresh, ProductAnalysisListBean bean);

        void showError(String msg);
    }
}

/*
 * Declares the callbacks the tab presenter drives on its view: one for a loaded tab list and one
 * for a failure message.
 */
package app.valrelin.view.homepage.maintab;

import app.valrelin.model.javabean.customized.TemplateTabListBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public interface MainTabContract {
    interface MainTabView extends BaseView {
        void showTabs(TemplateTabListBean bean);

        void showError(String message);
    }
}

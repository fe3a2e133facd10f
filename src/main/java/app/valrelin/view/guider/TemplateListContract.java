/*
 * Declares what TemplateListPresenter calls on its view: showing the loaded signature templates
 * and confirming a saved guider update.
 */
package app.valrelin.view.guider;

import app.valrelin.model.javabean.guider.TemplateListBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

import java.util.List;

public class TemplateListContract {

    interface View2 extends BaseView {
        void showTemplates(List<TemplateListBean.TemplateBean> result);

        void onGuiderUpdated();
    }
}

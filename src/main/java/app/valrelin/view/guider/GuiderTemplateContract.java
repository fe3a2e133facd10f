/*
 * Declares what GuiderTemplatePresenter calls on its view: the signature templates loaded from the
 * server, and the guider to display.
 */
package app.valrelin.view.guider;

import app.valrelin.model.javabean.guider.TemplateListBean;
import app.valrelin.model.javabean.login.GuiderBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

import java.util.List;

public class GuiderTemplateContract {

    interface View2 extends BaseView {
        void showTemplates(List<TemplateListBean.TemplateBean> result);

        void showGuider(GuiderBean guiderBean);
    }
}

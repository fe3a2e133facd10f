/*
 * Declares the callbacks CustomerLabelPresenter makes on its view: a loaded label page with its
 * refresh flag, and the outcomes of save, modify and remove.
 */
package app.valrelin.view.customer.fcy;

import app.valrelin.model.javabean.customer.CustomerLabelListBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public class CustomerLabelContract {
    interface LabelView extends BaseView {
        void showLabelList(CustomerLabelListBean bean, boolean refresh);

        void onLabelSaved();

        void onLabelModified(String tagId, int position);

        void onLabelRemoved(int position);
    }
}

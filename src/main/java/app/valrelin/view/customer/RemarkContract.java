/*
 * Defines the view callbacks that RemarkPresenter uses for a loaded remark page, a load failure
 * and a successful delete.
 */
package app.valrelin.view.customer;

import app.valrelin.model.javabean.customer.RemarkBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public interface RemarkContract {

    interface View2 extends BaseView {

        void showRemarks(boolean refresh, RemarkBean remark);
        void showLoadError();
        void showDeleteSuccess();
    }

}

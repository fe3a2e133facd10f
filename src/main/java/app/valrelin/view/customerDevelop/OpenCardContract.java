/*
 * MVP view contract for the open-card record list: it receives each page with its refresh flag, or
 * a bare failure signal.
 */
package app.valrelin.view.customerDevelop;

import app.valrelin.model.javabean.customerDevelop.InviteOpenCardBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public interface OpenCardContract {
    interface View2 extends BaseView {
        void showOpenCardList(boolean isRefresh, InviteOpenCardBean bean);
        void showOpenCardFailed();
    }

}

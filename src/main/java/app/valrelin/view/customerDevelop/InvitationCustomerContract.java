/*
 * MVP view contract for the invited-customer list: the presenter hands over each page with its
 * refresh flag, or signals a failed load.
 */
package app.valrelin.view.customerDevelop;

import app.valrelin.model.javabean.MyInvitationCustomerListBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public interface InvitationCustomerContract {
    interface View2 extends BaseView {
        void showInvitationList(boolean isRefresh, MyInvitationCustomerListBean myInvitationCustomerListBean);
        void showLoadFailed();
    }

}

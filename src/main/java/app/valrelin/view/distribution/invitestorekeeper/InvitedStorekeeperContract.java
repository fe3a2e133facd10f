/*
 * Declares the callbacks the invited-storekeeper presenter calls: one shows a page of records,
 * flagged as reset or appended, and one reports a failed load.
 */
package app.valrelin.view.distribution.invitestorekeeper;

import app.valrelin.model.javabean.distribution.InvitedStorekeeperRecordBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public class InvitedStorekeeperContract {
    interface InvitedStorekeeperView extends BaseView {

        void showRecords(boolean reset, InvitedStorekeeperRecordBean record);

        void showLoadError();
    }
}

/*
 * Declares the sent-SMS list view: showRecords receives the refresh flag with one page of records,
 * and onLoadFailed signals a failed request.
 */
package app.valrelin.view.customerDevelop;

import app.valrelin.model.javabean.customerDevelop.SendSMSRecordListBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public interface SmsRecordContract {

    interface SmsRecordView extends BaseView {
        void showRecords(boolean refresh, SendSMSRecordListBean recordListBean);
        void onLoadFailed();
    }
}

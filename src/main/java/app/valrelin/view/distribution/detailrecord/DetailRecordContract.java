/*
 * View callbacks for the detail record presenter: showRecords delivers a page, finishLoading ends
 * a load, showSourceTypes supplies type options and showMessage reports text.
 */
package app.valrelin.view.distribution.detailrecord;

import com.sylarix.androidframe.framework.v1.support.BaseView;

import java.util.List;

public interface DetailRecordContract {

    interface DetailRecordView extends BaseView {
        void showMessage(String msg);
        void showSourceTypes(List<CommissionTypeBean.CommissionType> list);
        /**
         * isRefresh tells the view whether the response replaces the current list or is appended
         * to it.
         */
        void showRecords(boolean isRefresh, DetailRecordBean response);
        void finishLoading();
    }
}

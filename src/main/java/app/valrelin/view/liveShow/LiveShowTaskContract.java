/*
 * Defines the callbacks a presenter uses to hand task and history pages to the live-show screen,
 * with isFirst telling a fresh load from a further page.
 */
package app.valrelin.view.liveShow;

import app.valrelin.model.javabean.liveShow.LiveShowHistoryResponse;
import app.valrelin.model.javabean.liveShow.LiveShowTaskRespose;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public interface LiveShowTaskContract {

    interface LiveShowTaskView extends BaseView {

        void showTasks(boolean isFirst, LiveShowTaskRespose response);

        void showHistory(boolean isFirst, LiveShowHistoryResponse response);

        void finishRefresh();
    }

}

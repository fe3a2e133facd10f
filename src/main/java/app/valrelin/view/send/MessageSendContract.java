/*
 * View callbacks for sending a message: one for success, and one for failure with the server's
 * message.
 */
package app.valrelin.view.send;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public interface MessageSendContract {
    interface MessageSendView extends BaseView{
        void onSendSuccess();

        void onSendFailed(String message);
    }
}

/*
 * Declares the view side of the fast-reply screen, with one success callback and one failure
 * callback for each presenter operation.
 */
package app.valrelin.view.send;

import app.valrelin.model.javabean.send.FastReplyListBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

/**
 * Callbacks for loading, editing, moving and deleting fast replies.
 */
public class FastReplyContract {

    /**
     * Each failure callback receives the error's message, which is null when the request failed
     * with only a status code.
     */
    interface FastReplyView extends BaseView {
        void showFastReplies(boolean refresh, FastReplyListBean fastReplyListBean);

        void onLoadFailed(String message);

        void onEditSuccess();

        void onEditFailed(String message);

        void onMoveSuccess();

        void onMoveFailed(String message);

        void onDeleteSuccess();

        void onDeleteFailed(String message);

    }
}

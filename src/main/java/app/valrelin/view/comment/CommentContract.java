/*
 * Declares what the comment message screen must show: one loaded page of messages, with whether it
 * came from a refresh, or a load failure.
 */
package app.valrelin.view.comment;

import app.valrelin.model.javabean.comment.CommentMessageListBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public interface CommentContract {

    interface CommentView extends BaseView{
        void showComments(boolean isRefresh, CommentMessageListBean commentMessageListBean);

        void showLoadError();
    }

}

/*
 * Declares the callbacks that a dynamic-detail screen implements for its presenter. They cover
 * showing the detail, paging and listing comments, loading and empty states, a posted reply, and
 * deleted comments or replies. Only the nested View interface is declared, and it extends
 * BaseView.
 */
package app.valrelin.view.guiderTalking.dynamicDetail;

import app.valrelin.model.javabean.guiderTalking.CommentListBean;
import app.valrelin.model.javabean.guiderTalking.CommentReplyBean;
import app.valrelin.model.javabean.guiderTalking.DynamicDetailBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

/**
 * Description：动态详情模块数据返回接口界面
 */
public interface DynamicDetailContract {
    /**
     * showCommentListPage receives a flag marking the first page, as after pull-to-refresh,
     * together with that page's CommentListBean.
     */
    interface View extends BaseView {
        /**
         * 展示当前动态的详情
         *
         * @param dynamicDetailBean
         */
        void showDynamicDetail(DynamicDetailBean dynamicDetailBean);

        /**
         * 展示当前是否为第一页（下拉刷新）
         * @param first
         *
         */
        void showCommentListPage(boolean first, CommentListBean commentList);

        /**
         * 隐藏加载中动画
         */
        void hideLoading();

        /**
         * 展开评论列表
         *
         * @param list
         */
        void showCommentList(CommentListBean list);

        /**
         * 展示加载中动画
         */
        void showLoading();

        /**
         * 暂无数据
         */
        void showEmpty();


        /**
         * 发表用户回复
         *
         * @param commentReplyBean
         */
        void showCommentReply(CommentReplyBean commentReplyBean);

        /**
         * 评论已删除
         */
        void showCommentDeleted();

        /**
         * 回复已删除
         */
        void showReplyDeleted();
    }
}

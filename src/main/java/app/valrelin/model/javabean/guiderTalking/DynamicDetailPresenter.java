/*
 * Drives the dynamic detail screen: it loads one dynamic, pages through its comments, and submits
 * or deletes comments and replies, handing each result to the DynamicDetailContract view. Every
 * method follows one pattern. An Observable's subscription calls ShopSupportApi with the current
 * guider id from AppConfig, parses the JSON result where there is one, and emits it once before
 * completing. The stream is bound to the activity lifecycle and consumed by a LoadingSubscriber
 * built on the view. The only shared state is the page position held by BasePresenter, which the
 * comment list reads, resets and advances.
 */
package app.valrelin.model.javabean.guiderTalking;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.view.guiderTalking.dynamicDetail.DynamicDetailContract;

import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

public class DynamicDetailPresenter extends BasePresenter<DynamicDetailContract.View> {

    /**
     * The context is later cast to RxAppCompatActivity for lifecycle binding, so any other Context
     * type makes each request method throw ClassCastException while building its stream.
     */
    public DynamicDetailPresenter(Context context) {
        super(context);
    }

    /**
     * The request runs only when the Observable is subscribed, which happens at once here. A
     * parsed bean goes to showDynamicDetail, while any failure, including a server error code,
     * switches the view to showEmpty.
     */
    public void getGuiderDynamicDetail(final String dynamicId) {
        Observable.create(new Observable.OnSubscribe<DynamicDetailBean>() {
            @Override
            public void call(final Subscriber<? super DynamicDetailBean> subscriber) {
                ShopSupportApi.getInstance().getGuiderDynamicDetail(AppConfig.guider.getGuiderId(), dynamicId, new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse result) throws Exception {
                        DynamicDetailBean bean = JsonUtils.getInstance().fromJson(result.getResult(), DynamicDetailBean.class);
                        // onNext must come before onCompleted, because an item emitted after
                        // completion would not be delivered.
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        // The error code is dropped and the Throwable carries no message, so
                        // _onError cannot tell causes apart.
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber<DynamicDetailBean>(getView()) {
                    @Override
                    public void _onNext(DynamicDetailBean dynamicDetailBean) {
                        getView().showDynamicDetail(dynamicDetailBean);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        getView().showEmpty();
                    }
                });
    }

    /**
     * With isRefresh true the page position is reset before the request reads it; otherwise the
     * next stored page is requested. isRefresh is passed unchanged to showCommentListPage.
     */
    public void getGuiderDynamicCommentList(final boolean isRefresh, final String dynamicId) {
        if (isRefresh) {
            resetPage();
        }
        Observable.create(new Observable.OnSubscribe<CommentListBean>() {
            @Override
            public void call(final Subscriber<? super CommentListBean> subscriber) {
                // Page size and index are read when the Observable is subscribed, which comes
                // after resetPage in the same call.
                ShopSupportApi.getInstance().getGuiderDynamicCommentList(AppConfig.guider.getGuiderId(), getPageSize(), getIndexPage(), dynamicId, new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse result) throws Exception {
                        // The page advances only on a successful answer, so after a failure the
                        // next non-refresh call asks for the same page again. Example: a refresh
                        // resets the position, a success advances it once, and the next call with
                        // isRefresh false requests the following page.
                        addPage();
                        CommentListBean bean = JsonUtils.getInstance().fromJson(result.getResult(), CommentListBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber<CommentListBean>(getView()) {
                    @Override
                    public void _onNext(CommentListBean commentListBean) {
                        getView().showCommentListPage(isRefresh, commentListBean);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        // A failed page, even a later one, switches the view to showEmpty, just as
                        // a failed detail load does.
                        getView().showEmpty();
                    }
                });
    }

    /**
     * Posts a reply. replyType and replyContent go through unchanged and replyedId is sent as
     * text. The parsed CommentReplyBean goes to showCommentReply, and a failure only shows a fixed
     * toast, leaving the view as it was.
     */
    public void submitGuiderDynamicReply(final int replyType, final String replyContent, final String replyedId) {
        Observable.create(new Observable.OnSubscribe<CommentReplyBean>() {
            @Override
            public void call(final Subscriber<? super CommentReplyBean> subscriber) {
                // Concatenation turns the guider id into text; for replyedId, already a String, it
                // only changes null into the text "null".
                ShopSupportApi.getInstance().submitGuiderDynamicReply("" + AppConfig.guider.getGuiderId(), replyType, replyContent, "" + replyedId, new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse result) throws Exception {
                        CommentReplyBean bean = JsonUtils.getInstance().fromJson(result.getResult(), CommentReplyBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber<CommentReplyBean>(getView()) {
                    @Override
                    public void _onNext(CommentReplyBean commentReplyBean) {
                        getView().showCommentReply(commentReplyBean);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        ToastUtils.showToast(mContext, "回复失败!");
                    }
                });
    }

    /**
     * Posts a new comment and hands the CommentListBean parsed from the server answer to
     * showCommentList; its _onError does nothing.
     */
    public void submitGuiderDynamicComment(final String dynamicId, final String content) {
        Observable.create(new Observable.OnSubscribe<CommentListBean>() {
            @Override
            public void call(final Subscriber<? super CommentListBean> subscriber) {
                ShopSupportApi.getInstance().submitGuiderDynamicComment("" + AppConfig.guider.getGuiderId(), "" + dynamicId, content, new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse result) throws Exception {
                        CommentListBean bean = JsonUtils.getInstance().fromJson(result.getResult(), CommentListBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber<CommentListBean>(getView()) {
                    @Override
                    public void _onNext(CommentListBean commentListBean) {
                        getView().showCommentList(commentListBean);
                    }

                    @Override
                    public void _onError(Throwable e) {
                    }
                });
    }

    /**
     * Deletes a comment and calls showCommentDeleted on success, ignoring the result text. Errors
     * end in a message toast with the Throwable's text, which is either the fixed failure text or
     * the server's message.
     */
    public void deleteGuiderDynamicComment(final String commentId) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ShopSupportApi.getInstance().deleteGuiderDynamicComment("" + AppConfig.guider.getGuiderId(), commentId, new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse result) throws Exception {
                        subscriber.onNext(result.getResult());
                        subscriber.onCompleted();
                    }

                    // The code-only error path fails the subscriber with a fixed message.
                    @Override
                    public void onError(int errorCode) {
                        subscriber.onError(new Throwable("删除失败"));
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        // The base handling runs first, then the subscriber fails with the server
                        // message so _onError can show it.
                        super.onError(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber<String>(getView()) {
                    @Override
                    public void _onNext(String result) {
                        getView().showCommentDeleted();
                    }

                    @Override
                    public void _onError(Throwable e) {
                        ToastUtils.showMessageToast(mContext, e.getMessage());
                    }
                });
    }

    /**
     * Deletes a reply by its numeric id; the guider id is sent as text while replyId stays a long.
     * Success calls showReplyDeleted and any failure shows a fixed toast, so the message-less
     * Throwable is never read.
     */
    public void deleteGuiderDynamicReply(final long replyId) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ShopSupportApi.getInstance().deleteGuiderDynamicReply("" + AppConfig.guider.getGuiderId(), replyId, new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse result) throws Exception {
                        subscriber.onNext(result.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber<String>(getView()) {
                    @Override
                    public void _onNext(String result) {
                        getView().showReplyDeleted();
                    }

                    @Override
                    public void _onError(Throwable e) {
                        ToastUtils.showToast(mContext, "删除失败");
                    }
                });
    }

    /**
     * Holds nothing to release; each request stream is bound to the activity lifecycle when it is
     * built.
     */
    @Override
    public void destroy() {

    }
}

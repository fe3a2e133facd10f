/*
 * Loads one page of comment and like messages for the signed-in guider and hands it to the comment
 * view. loadComments wraps the callback-based API request in an Observable, binds it to the
 * activity lifecycle and subscribes with a LoadingSubscriber built on the view. A parsed response
 * goes to showComments, and a failure goes to showLoadError. The base presenter's page counter is
 * shared across calls.
 */
package app.valrelin.view.comment;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.comment.CommentMessageListBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Subscriber;

public class CommentPresenter extends BasePresenter<CommentContract.CommentView> {

    public CommentPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    /**
     * Pass true to reset the page counter before the request; isRefresh is also handed on to
     * showComments.
     */
    public void loadComments(final boolean isRefresh) {
        if (isRefresh) {
            resetPage();
        }

        rx.Observable.create(new rx.Observable.OnSubscribe<CommentMessageListBean>() {
            @Override
            public void call(Subscriber<? super CommentMessageListBean> subscriber) {
                fetchComments(subscriber);
            }

            public void fetchComments(final Subscriber<? super CommentMessageListBean> subscriber) {
                ShopSupportApi.getInstance().getGuiderCommentPraiseMessageList(AppConfig.guider.getGuiderId(), getIndexPage(), getPageSize(), new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse jr) throws Exception {
                        // The counter advances only when the server answers, so after a failure
                        // the next call asks for the same page again.
                        addPage();
                        CommentMessageListBean commentMessageListBean = JsonUtils.getInstance().fromJson(jr.getResult(), CommentMessageListBean.class);
                        subscriber.onNext(commentMessageListBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int t) {
                        // The numeric error code is dropped, and the subscriber only learns that
                        // the request failed.
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RequestTransformers.<CommentMessageListBean>bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext)).subscribe(new LoadingSubscriber<CommentMessageListBean>(getView()) {
            @Override
            public void _onNext(CommentMessageListBean commentMessageListBean) {
                onCommentsLoaded(commentMessageListBean);
            }

            public void onCommentsLoaded(CommentMessageListBean commentMessageListBean) {
                CommentPresenter.this.getView().showComments(isRefresh, commentMessageListBean);
            }

            @Override
            public void _onError(Throwable e) {
                CommentPresenter.this.getView().showLoadError();
            }
        });
    }
}

/*
 * Drives the fast-reply screen: it loads paged reply lists and edits, reorders and deletes single
 * replies through ShopSupportApi. Every operation follows the same path: an Observable adapts the
 * API callback, the stream is bound to the activity lifecycle, and a LoadingSubscriber forwards
 * the outcome to one success or failure method of the view. Only loading touches shared state, the
 * page index kept by the base presenter, which is reset on refresh and advanced after each
 * successful page. The context must be an RxAppCompatActivity, because every operation casts it to
 * one.
 */
package app.valrelin.view.send;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.javabean.send.FastReplyListBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

public class FastReplyPresenter extends BasePresenter<FastReplyContract.FastReplyView>{
    public FastReplyPresenter(Context context) {
        super(context);
    }

    /**
     * Nothing is released here; each request's subscription is bound to the activity lifecycle by
     * its compose step.
     */
    @Override
    public void destroy() {

    }

    /**
     * Passing true starts again from the first page index, and the view is told to replace its
     * list. Passing false requests the page after the last successful one, which the view appends.
     * Because addPage runs only on success, two loads started before either returns request the
     * same page.
     */
    public void loadFastReplies(final boolean refresh) {
        if (refresh) {
            this.resetPage();
        }

        Observable.unsafeCreate(new Observable.OnSubscribe<FastReplyListBean>() {
            @Override
            public void call(Subscriber<? super FastReplyListBean> subscriber) {
                subscribeFastReplies(subscriber);
            }

            public void subscribeFastReplies(final Subscriber<? super FastReplyListBean> subscriber){
                ShopSupportApi.getInstance().getFastReplyMessageList(FastReplyPresenter.this.getIndexPage()
                        , FastReplyPresenter.this.getPageSize(), new ApiCallback(FastReplyPresenter.this.mContext) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        // The response data is parsed straight into the list bean. The bean goes
                        // out with onNext and the stream then completes, so each subscription
                        // delivers at most one page.
                        FastReplyListBean list = JsonUtils.getInstance().fromJson(response.getData(), FastReplyListBean.class);
                        subscriber.onNext(list);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        super.onError(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onError(int statusCode) {
                        // A status-code failure has no response body, so the Throwable carries no
                        // message and onLoadFailed receives null.
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext)).subscribe(
                new LoadingSubscriber(this.getView()) {
            @Override
            public void _onNext(Object object) {
                this.onFastRepliesLoaded((FastReplyListBean)object);
            }

            public void onFastRepliesLoaded(FastReplyListBean fastReplyListBean) {
                // The page advances before the view is updated, so a load triggered from inside
                // showFastReplies already asks for the following page.
                FastReplyPresenter.this.addPage();
                FastReplyPresenter.this.getView().showFastReplies(refresh, fastReplyListBean);
            }

            @Override
            public void _onError(Throwable throwable) {
                FastReplyPresenter.this.getView().onLoadFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Sends id and content to the add-or-edit endpoint. On failure the view receives the message
     * from the error response, or null after a status-code failure.
     */
    public void editFastReply(final String id, final String content) {
        Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscribeEditFastReply(subscriber);
            }

            public void subscribeEditFastReply(final Subscriber<? super String> subscriber) {
                ShopSupportApi.getInstance().addOrEditFastReplyMessage(id, content, new ApiCallback(FastReplyPresenter.this.mContext) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        // The server message is emitted so the stream has a value, but
                        // onEditFastReplyResult ignores it and reports only success.
                        subscriber.onNext(response.getMessage());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        super.onError(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onError(int i) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext)).subscribe(new LoadingSubscriber(this.getView()) {
            @Override
            public void _onNext(Object object) {
                this.onEditFastReplyResult((String)object);
            }

            public void onEditFastReplyResult(String message) {
                FastReplyPresenter.this.getView().onEditSuccess();
            }

            @Override
            public void _onError(Throwable throwable) {
                FastReplyPresenter.this.getView().onEditFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Calls the reorder endpoint with id, orderNum and type.
     */
    public void moveFastReply(final String id, final int orderNum, final String type) {
        // Has the same shape as editFastReply: orderNum and type are passed through untouched, and
        // the view gets onMoveSuccess, or onMoveFailed with the error message (null when only a
        // status code came back). No page state changes here, so the caller must reload if it
        // needs the new order.
        Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscribeMoveFastReply(subscriber);
            }

            public void subscribeMoveFastReply(final Subscriber<? super String> subscriber) {
                ShopSupportApi.getInstance().reOrderFastReplyMessage(id, orderNum, type, new ApiCallback(FastReplyPresenter.this.mContext) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        subscriber.onNext(response.getMessage());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        super.onError(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onError(int i) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext)).subscribe(new LoadingSubscriber(this.getView()) {
            @Override
            public void _onNext(Object object) {
                this.onMoveFastReplyResult((String)object);
            }

            public void onMoveFastReplyResult(String message) {
                FastReplyPresenter.this.getView().onMoveSuccess();
            }

            @Override
            public void _onError(Throwable throwable) {
                FastReplyPresenter.this.getView().onMoveFailed(throwable.getMessage());
            }
        });
    }

    /**
     * Deletes one reply by id. The view hears back on success and on any error.
     */
    public void deleteFastReply(final String id) {
        // The server's message on success is discarded by onDeleteFastReplyResult, and a
        // status-code failure reaches onDeleteFailed as a null message.
        Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscribeDeleteFastReply(subscriber);
            }

            public void subscribeDeleteFastReply(final Subscriber<? super String> subscriber) {
                ShopSupportApi.getInstance().deleteFastReplyMessage(id, new ApiCallback(FastReplyPresenter.this.mContext) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        subscriber.onNext(response.getMessage());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        // super.onError runs the ApiCallback's own handling of a server error
                        // before the message is passed to the stream.
                        super.onError(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onError(int i) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext)).subscribe(new LoadingSubscriber(this.getView()) {
            @Override
            public void _onNext(Object object) {
                this.onDeleteFastReplyResult((String)object);
            }

            public void onDeleteFastReplyResult(String message) {
                FastReplyPresenter.this.getView().onDeleteSuccess();
            }

            @Override
            public void _onError(Throwable throwable) {
                FastReplyPresenter.this.getView().onDeleteFailed(throwable.getMessage());
            }
        });
    }
}

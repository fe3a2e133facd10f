/*
 * Drives the guider's dynamic feed screen: paged loading of dynamics, mini-app config lookup,
 * pinning, deleting, and short-video detail and sharing. Every action wraps one ShopSupportApi
 * callback in an Observable and binds it to the activity lifecycle through RequestTransformers. It
 * then delivers the result to GuiderTalkingView through a LoadingSubscriber. The paging counter
 * inherited from BasePresenter is the shared state: refresh reads it when the request starts and
 * advances it only on success. Pinning, whether or not the server call succeeds, and successful
 * deleting reload the feed afterwards with that counter reset.
 */
package app.valrelin.presenter.pending;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.guiderTalking.DynamicWechatMiniAppConfigBean;
import app.valrelin.model.javabean.guiderTalking.GuiderTalkingDynamicBean;
import app.valrelin.model.javabean.shortvideo.ShortVideoBean;
import app.valrelin.model.javabean.shortvideo.ShortVideoShareBean;
import app.valrelin.view.guiderTalking.GuiderTalkingContract;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

public class TalkingPresenter extends BasePresenter<GuiderTalkingContract.GuiderTalkingView> {


    /**
     * The base class keeps the context as mContext. Every request casts it to RxAppCompatActivity
     * for lifecycle binding, so it must be one, or each call fails with a ClassCastException.
     */
    public TalkingPresenter(Context context) {
        super(context);
    }


    /**
     * Loads one page of dynamics. Pass true to start over with a reset page counter, or false to
     * fetch the page after the last successful one. The same flag reaches showDynamicDetail along
     * with the page.
     */
    public void refresh(final boolean refresh) {
        if(refresh){
            // This must run before subscribing, because the page index is read when the request is
            // built.
            resetPage();
        }
        Observable
                .unsafeCreate(new Observable.OnSubscribe<GuiderTalkingDynamicBean>() {
                    @Override
                    public void call(final Subscriber<? super GuiderTalkingDynamicBean> subscriber) {
                        // getIndexPage() and getPageSize() are read at subscription time, inside
                        // call, which here is immediately after the reset above.
                        ShopSupportApi.getInstance().getNewGuiderDynamicList(AppConfig.guider.getGuiderId() + "", getIndexPage(), getPageSize(), new ApiCallback(mContext) {
                            @Override
                            public void onResult(JsonResponse jsonResponse) throws Exception {
                                // The counter advances before parsing and only on success. A
                                // failed request leaves it unchanged, so the next refresh(false)
                                // asks for the same page again.
                                TalkingPresenter.this.addPage();
                                GuiderTalkingDynamicBean bean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), GuiderTalkingDynamicBean.class);
                                // One emission per successful request, then completion.
                                subscriber.onNext(bean);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int i) {
                                // The status code is dropped, and the Throwable carries no
                                // message.
                                subscriber.onError(new Throwable());
                            }
                        });

                    }
                })
                .compose(RequestTransformers.<GuiderTalkingDynamicBean>bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(), false))
                .subscribe(new LoadingSubscriber<GuiderTalkingDynamicBean>(getView()) {
                    @Override
                    public void _onNext(GuiderTalkingDynamicBean arguments) {
                        onDynamicLoaded(arguments);
                    }

                    public void onDynamicLoaded(GuiderTalkingDynamicBean bean) {
                        TalkingPresenter.this.getView().showDynamicDetail(refresh, bean);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        // A failed page only hides the progress indicator; nothing else is shown.
                        TalkingPresenter.this.getView().hideProgress();
                    }
                });
    }

    /**
     * Fetches the mini-app configuration of one dynamic by id and type and hands it to
     * showMiniAppConfig.
     */
    public void loadMiniAppConfig(final String id, final String type) {
        // When StringUtils.isEmpty reports the id as empty, no request is made and the view is not
        // called.
        if (StringUtils.isEmpty(id)) {
            return;
        }
        Observable
                .unsafeCreate(new Observable.OnSubscribe<DynamicWechatMiniAppConfigBean>() {
                    @Override
                    public void call(final Subscriber<? super DynamicWechatMiniAppConfigBean> subscriber) {
                        ShopSupportApi.getInstance().getDyanmicWechatMiniAppConfigInfo(id, type, new ApiCallback(mContext, true) {
                            @Override
                            public void onResult(JsonResponse jsonResponse) throws Exception {
                                DynamicWechatMiniAppConfigBean config = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), DynamicWechatMiniAppConfigBean.class);
                                subscriber.onNext(config);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int i) {
                                subscriber.onError(new Throwable());
                            }
                        });
                    }
                }).compose(RequestTransformers.<DynamicWechatMiniAppConfigBean>bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext)).subscribe(new LoadingSubscriber<DynamicWechatMiniAppConfigBean>(getView()) {
            @Override
            public void _onNext(DynamicWechatMiniAppConfigBean arguments) {
                onConfigLoaded(arguments);
            }

            public void onConfigLoaded(DynamicWechatMiniAppConfigBean bean) {
                // This is reached only when the id was non-empty and the request succeeded.
                TalkingPresenter.this.getView().showMiniAppConfig(bean);
            }

            @Override
            public void _onError(Throwable e) {
                // Failure just dismisses the request loader, and no config reaches the view.
                TalkingPresenter.this.getView().dismissRequestLoading();
            }
        });
    }

    /**
     * Pins or unpins one dynamic for the signed-in guider, passing isTop through to the server
     * unchanged. Afterwards it reloads the feed with the page counter reset.
     */
    public void setTop(final String dynamicId, final int isTop, final String shopId) {
        Observable
                .create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(final Subscriber<? super String> subscriber) {
                        // The guider id from AppConfig is passed as returned here, not turned into
                        // text as in refresh.
                        ShopSupportApi.getInstance().updateDynamicTop(AppConfig.guider.getGuiderId(), dynamicId, isTop, shopId, new ApiCallback(mContext) {
                            @Override
                            public void onResult(JsonResponse jsonResponse) throws Exception {
                                // The raw result string is emitted unparsed; only its arrival
                                // matters to onTopSet.
                                subscriber.onNext(jsonResponse.getResult());
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int i) {
                                subscriber.onError(new Throwable());
                            }
                        });

                    }
                })
                .compose(RequestTransformers.<String>bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber<String>(getView()) {
                    @Override
                    public void _onNext(String arguments) {
                        onTopSet(arguments);
                    }

                    public void onTopSet(String result) {
                        TalkingPresenter.this.getView().showToast("置顶成功!");
                        refresh(true);
                    }

                    // The error path also shows a toast and calls refresh(true), so the feed is
                    // reloaded whether or not the server accepted the change.
                    @Override
                    public void _onError(Throwable e) {
                        TalkingPresenter.this.getView().showToast("取消成功!");
                        refresh(true);
                    }
                });
    }

    /**
     * Deletes one dynamic of a shop. On success it shows a toast and reloads the feed with the
     * counter reset.
     */
    public void deleteItem(final String dynamicId, final String shopId) {
        Observable
                .unsafeCreate(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(final Subscriber<? super String> subscriber) {
                        ShopSupportApi.getInstance().deleteGuiderDynamic(dynamicId, shopId, new ApiCallback(mContext) {
                            @Override
                            public void onResult(JsonResponse jsonResponse) throws Exception {
                                // As in setTop, the result text is not read; success alone
                                // triggers the toast and reload.
                                subscriber.onNext(jsonResponse.getResult());
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int i) {
                                subscriber.onError(new Throwable());
                            }
                        });

                    }
                })
                .compose(RequestTransformers.<String>bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber<String>(getView()) {
                    @Override
                    public void _onNext(String arguments) {
                        onDeleteSuccess(arguments);
                    }

                    public void onDeleteSuccess(String result) {
                        TalkingPresenter.this.getView().showToast("删除成功!");
                        refresh(true);
                    }

                    // Unlike setTop, a failed delete only shows a toast and does not reload.
                    @Override
                    public void _onError(Throwable e) {
                        TalkingPresenter.this.getView().showToast("操作失败!");
                    }
                });
    }

    /**
     * Loads one short video's detail by id and passes the parsed bean to showShortVideo.
     */
    public void loadVideo(final String videoId) {
        Observable
                .unsafeCreate(new Observable.OnSubscribe<ShortVideoBean>() {
                    @Override
                    public void call(final Subscriber<? super ShortVideoBean> subscriber) {
                        ShopSupportApi.getInstance().getGuiderShortVideoDetail(videoId, new ApiCallback(mContext, true, true) {
                            @Override
                            public void onResult(JsonResponse jsonResponse) throws Exception {
                                ShortVideoBean bean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), ShortVideoBean.class);
                                subscriber.onNext(bean);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int i) {
                                subscriber.onError(new Throwable());
                            }
                        });

                    }
                })
                .compose(RequestTransformers.<ShortVideoBean>bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(), false))
                .subscribe(new LoadingSubscriber<ShortVideoBean>(getView()) {
                    @Override
                    public void _onNext(ShortVideoBean arguments) {
                        onVideoLoaded(arguments);
                    }

                    public void onVideoLoaded(ShortVideoBean bean) {
                        TalkingPresenter.this.getView().showShortVideo(bean);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        // Failure hides progress only, and showShortVideo is not called.
                        TalkingPresenter.this.getView().hideProgress();
                    }
                });
    }

    /**
     * Submits a share of one video, then hands both the server's share data and the caller's video
     * bean to showShortVideoShare.
     */
    public void shareVideo(final String videoId, final ShortVideoBean bean) {
        Observable
                .unsafeCreate(new Observable.OnSubscribe<ShortVideoShareBean>() {
                    @Override
                    public void call(final Subscriber<? super ShortVideoShareBean> subscriber) {
                        ShopSupportApi.getInstance().submitGuiderShortVideoShare(videoId, new ApiCallback(mContext, true, true) {
                            @Override
                            public void onResult(JsonResponse jsonResponse) throws Exception {
                                // This local bean is the parsed share result and hides the bean
                                // parameter only inside onResult; onVideoShared below sees the
                                // parameter.
                                ShortVideoShareBean bean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), ShortVideoShareBean.class);
                                subscriber.onNext(bean);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int i) {
                                // As in the other calls, the status code is not kept, so the
                                // subscriber cannot tell failures apart.
                                subscriber.onError(new Throwable());
                            }
                        });

                    }
                })
                .compose(RequestTransformers.<ShortVideoShareBean>bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(), false))
                .subscribe(new LoadingSubscriber<ShortVideoShareBean>(getView()) {
                    @Override
                    public void _onNext(ShortVideoShareBean arguments) {
                        onVideoShared(arguments);
                    }

                    public void onVideoShared(ShortVideoShareBean shortVideoShareBean) {
                        // Here bean is the shareVideo parameter, captured because it is final.
                        TalkingPresenter.this.getView().showShortVideoShare(shortVideoShareBean, bean);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        TalkingPresenter.this.getView().hideProgress();
                    }
                });
    }

    /**
     * Empty: each request ends with the activity lifecycle it is bound to.
     */
    @Override
    public void destroy() {

    }
}

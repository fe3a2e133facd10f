/*
 * Loads a live task's details, uploads images and attaches them to the task, sends the guider's
 * accept or refuse answer, and fetches the guider's short-video settings, reporting each result to
 * LiveShowTaskView. Each request wraps a ShopSupportApi callback in an Observable. That Observable
 * is bound to the activity lifecycle, with a loading display except for silent settings loads, and
 * consumed by a LoadingSubscriber. The three URL fields hold the last known image URLs, because
 * every image submit sends the full set. loadLiveTask seeds them, so it should finish before an
 * upload, or URLs the server already has go out as empty strings. The casts require mContext to be
 * an RxAppCompatActivity.
 */
package app.valrelin.view.liveShow.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.liveShow.LiveTaskBean;

import com.dalrovex.pldroidshortvideo.ShortVideoConfig;
import com.dalrovex.pldroidshortvideo.bean.ShortVideoSetBean;
import com.sylarix.androidframe.common.image.BitmapUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class LiveShowTaskDetailPresenter extends BasePresenter<LiveShowDetailContract.LiveShowTaskView> {

    /**
     * The three fields are seeded from the task bean, and each successful upload replaces the one
     * matching its imageType. submitLiveImages receives them together, so a stale or empty value
     * here is what the server gets.
     */
    private String mLivePicUrl = "";//直播封面url
    private String mLiveCoverPicUrl = "";//直播背景图
    private String mVideoPicUrl = "";//预告视频封面

    public LiveShowTaskDetailPresenter(Context context) {
        super(context);
    }

    public void loadLiveTask(final int liveId, final boolean updateVideoCover) {
        // A negative id returns without a request or any view callback; zero is still sent.
        if (liveId < 0) {
            return;
        }
        // Emits a single parsed bean and then completes. A callback failure turns the numeric
        // state code into the Throwable's message.
        Observable.unsafeCreate(new Observable.OnSubscribe<LiveTaskBean>() {
            @Override
            public void call(Subscriber<? super LiveTaskBean> subscriber) {
                ShopSupportApi.getInstance().getLiveTaskDetail(AppConfig.getGuider().getGuiderId(), liveId,
                        new ApiCallback(mContext, true) {
                            @Override
                            public void onResult(JsonResponse jr) throws Exception {
                                LiveTaskBean bean = JsonUtils.getInstance().fromJson(jr.getResult(), LiveTaskBean.class);
                                subscriber.onNext(bean);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int stateCode) {
                                subscriber.onError(new Throwable(String.valueOf(stateCode)));
                            }
                        });
            }
        })
                .compose(RequestTransformers.<LiveTaskBean>bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext,
                        getView()))
                .subscribe(new LoadingSubscriber<LiveTaskBean>(getView()) {
                    @Override
                    public void _onNext(LiveTaskBean bean) {
                        // The URL fields change only for a non-null bean, but the view is still
                        // called with a null bean.
                        if (bean != null) {
                            mLivePicUrl = bean.getLivePicUrl();
                            mLiveCoverPicUrl = bean.getLiveCoverOriginalPic();
                            mVideoPicUrl = bean.getVideoPicUrl();
                        }
                        // updateVideoCover is not used here; it is passed unchanged so the view
                        // can decide whether to refresh its video cover.
                        getView().showLiveTask(bean, updateVideoCover);
                    }

                    @Override
                    public void _onError(Throwable throwable) {

                    }
                });
    }

    //imageType：0 直播封面，1 背景图，2 预告视频封面
    public void uploadBitmap(final Bitmap bitmap, final int liveId, final int imageType) {
        // There are two chained requests. The bitmap is compressed at quality 70 and posted, and
        // its URL is read from the result. submitLiveImages then attaches that URL to the task.
        // The same subscriber is handed on, so the Observable ends only when the submit succeeds
        // or fails, and the view gets the URL after both steps.
        Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ShopSupportApi.getInstance().postGuiderImage(new ApiCallback(mContext, false, false) {
                    @Override
                    public void onResult(JsonResponse jr) throws Exception {
                        String message = jr.getResult();
                        JSONObject object = new JSONObject(message);
                        // The uploaded image's URL is read from the "all" key of the result JSON;
                        // an empty value ends the flow with an error instead of submitting.
                        String imageUrl = object.getString("all");
                        if (StringUtils.isEmpty(imageUrl)) {
                            subscriber.onError(new Throwable("未返回图片url地址"));
                        } else {
                            // For a new cover, the current background URL goes with it, while the
                            // item and video cover URLs are sent as empty strings.
                            if (imageType == 0) {
                                Log.e("postImg", "上传直播任务的封面成功" + imageUrl);
                                mLivePicUrl = imageUrl;//保存上次上传的url地址
                                submitLiveImages(subscriber, imageUrl, liveId, mLiveCoverPicUrl, "", "", imageType);
                            } else if (1 == imageType) {
                                Log.e("postImg", "上传直播任务的背景图成功" + imageUrl);
                                mLiveCoverPicUrl = imageUrl;//保存上次上传的url地址
                                // A background is only submitted when a cover URL is already
                                // known. For example, if loadLiveTask returned no cover, the field
                                // is empty and the flow fails with a message-less error.
                                // mLiveCoverPicUrl has still been updated to the new upload.
                                if (StringUtils.isNotEmpty(mLivePicUrl)) {
                                    submitLiveImages(subscriber, mLivePicUrl, liveId, imageUrl, "", "", imageType);
                                } else {
                                    subscriber.onError(new Throwable());
                                }
                            } else if (2 == imageType) {
                                Log.e("postImg", "上传预告视频的封面成功" + imageUrl);
                                mVideoPicUrl = imageUrl;//保存上次上传的url地址
                                // A video cover submit sends all three stored URLs, so earlier
                                // cover and background values are kept on the server.
                                submitLiveImages(subscriber, mLivePicUrl, liveId, mLiveCoverPicUrl, "", mVideoPicUrl, imageType);
                            }
                        }
                    }

                    @Override
                    public void onError(int stateCode) {
                        // This message reaches _onError below and is shown as a toast.
                        subscriber.onError(new Throwable("上传失败，请重试"));
                    }
                }, BitmapUtils.compress(bitmap, 70), "0");
            }
        }).compose(RequestTransformers.<String>bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext,
                getView()))
                .subscribe(new LoadingSubscriber<String>(getView()) {
                    @Override
                    public void _onNext(String imageUrl) {
                        // imageUrl is whichever URL submitLiveImages emitted for this imageType.
                        getView().showLiveImage(imageUrl, imageType);
                    }

                    @Override
                    public void _onError(Throwable throwable) {
                        // Errors without a message, such as a missing cover or a failed submit,
                        // are not toasted.
                        if (!StringUtils.isEmpty(throwable.getMessage())) {
                            getView().showToast(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the given URL set for the task. On success, imageTypes 0, 1 and 2 emit the matching
     * URL (cover, background or video cover) and complete the subscriber. imageType 3 instead
     * hands itemPicUrl straight to the view without using the subscriber.
     */
    public void submitLiveImages(final Subscriber<? super String> subscriber, final String livePicUrl, int liveId,
                                 final String liveCoverPicUrl, final String itemPicUrl, final String videoPicUrl,
                                 final int imageType) {
        ShopSupportApi.getInstance().submitLiveTaskPic(AppConfig.getGuider().getGuiderId(), liveId,
                livePicUrl, liveCoverPicUrl, itemPicUrl, videoPicUrl,
                new ApiCallback(mContext, true) {
                    @Override
                    public void onResult(JsonResponse jr) throws Exception {
                        if (3 == imageType) {
                            getView().showLiveImage(itemPicUrl, imageType);
                        } else {
                            if (imageType == 0) {
                                subscriber.onNext(livePicUrl);
                            } else if (1 == imageType) {
                                subscriber.onNext(liveCoverPicUrl);
                            } else if (2 == imageType) {
                                subscriber.onNext(videoPicUrl);
                            }
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onError(int stateCode) {
                        // A failed submit yields an error with no message, so the caller's toast
                        // check filters it out.
                        subscriber.onError(new Throwable());
                    }
                });
    }

    /**
     * Sends the guider's answer to the live task (confirmType 1 accepts, 2 refuses with
     * rejectReason). On success the view is shown the confirmType that was passed in, not a value
     * read from the response.
     */
    public void updateTaskStatus(final int liveId, final int confirmType, final String rejectReason) {
        Observable.unsafeCreate(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(final Subscriber<? super JsonResponse> subscriber) {
                ShopSupportApi.getInstance().submitConfirmLiveTask(AppConfig.getGuider().getGuiderId(), liveId, confirmType, rejectReason,
                        new ApiCallback(mContext, true) {
                            @Override
                            public void onResult(JsonResponse jr) throws Exception {
                                subscriber.onNext(jr);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int stateCode) {
                                // The state code becomes the error message; nothing extra is done
                                // with it in _onError below.
                                subscriber.onError(new Throwable(String.valueOf(stateCode)));
                            }
                        });
            }
        })
                .compose(RequestTransformers.<JsonResponse>bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext,
                        getView()))
                .subscribe(new LoadingSubscriber<JsonResponse>(getView()) {
                    @Override
                    public void _onNext(JsonResponse jr) {
                        getView().showTaskConfirmed(confirmType);
                    }

                    @Override
                    public void _onError(Throwable throwable) {

                    }
                });
    }

    /**
     * Fetches the guider's short-video settings, stores them in the ShortVideoConfig singleton and
     * passes them to the view. silent selects lifecycle binding only; otherwise the request is
     * bound with the loading display shown. The view gets the same flag.
     */
    public void handleUploadError(final boolean silent) {
        //静默加载时不显示加载提示
        Observable.Transformer transformer = silent ? RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext) : RequestTransformers
                .bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView());
        Observable.unsafeCreate(new Observable.OnSubscribe<ShortVideoSetBean>() {
            @Override
            public void call(final Subscriber<? super ShortVideoSetBean> subscriber) {
                ShopSupportApi.getInstance().getGuiderShortVideoSetting(new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse jr) throws Exception {
                        ShortVideoSetBean shortVideoSetBean = JsonUtils.getInstance().fromJson(jr.getResult(), ShortVideoSetBean.class);
                        // The config and its key, which is the business id followed by the guider
                        // id as text, are stored before onNext. This way the view's
                        // showShortVideoSet already sees a configured ShortVideoConfig.
                        ShortVideoConfig.getInstance().setShortVideoSetBean(shortVideoSetBean);
                        ShortVideoConfig.getInstance().setSecretKey(AppConfig.getGuider().getBusinessId() + AppConfig.getGuider().getGuiderId());
                        subscriber.onNext(shortVideoSetBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int stateCode) {
                        subscriber.onError(new Throwable());
                    }

                    // Server-side errors run the base handling first, then forward the server's
                    // message as the error.
                    @Override
                    public void onError(JsonResponse jr) {
                        super.onError(jr);
                        subscriber.onError(new Throwable(jr.getMessage()));
                    }
                });
            }
        })
                .compose(transformer)
                .subscribe(new LoadingSubscriber<ShortVideoSetBean>(getView()) {
                    @Override
                    public void _onNext(ShortVideoSetBean shortVideoSetBean) {
                        getView().showShortVideoSet(shortVideoSetBean, silent);
                    }

                    @Override
                    public void _onError(Throwable throwable) {

                    }
                });
    }

    @Override
    public void destroy() {
    }

}

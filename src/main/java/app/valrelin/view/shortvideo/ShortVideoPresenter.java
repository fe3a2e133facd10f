/*
 * Drives a short-video screen by wrapping server calls and file work in RxJava observables and
 * passing each result to the view. Loading settings stores them in the shared ShortVideoConfig,
 * along with a key derived from the current guider, before the view sees them. A cover frame is
 * saved as JPEG to a fixed path, compressed into the cache directory chosen in the constructor,
 * and the new path handed to the view. Publishing uploads that cover first and sends the returned
 * URL with the video fields. Every chain casts the context to RxAppCompatActivity to bind to its
 * lifecycle, so the presenter must be built with such an activity.
 */
package app.valrelin.view.shortvideo;

import android.content.Context;
import android.graphics.Bitmap;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.shortvideo.ShortVideoBean;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.FileUtils;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;
import com.dalrovex.pldroidshortvideo.ShortVideoConfig;
import com.dalrovex.pldroidshortvideo.ShortVideoConstants;
import com.dalrovex.pldroidshortvideo.bean.ShortVideoSetBean;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.common.codec.Encoder;
import com.sylarix.androidframe.common.file.StorageOptions;
import com.sylarix.androidframe.common.file.StorageUtil;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.image.ImageFileHelper;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class ShortVideoPresenter extends BasePresenter<ShortVideoContract.ShortVideoView> {

    /**
     * Absolute path of the directory that compressed covers are written to; set once in the
     * constructor and reused by every saveCover call.
     */
    private String cacheDir;

    public ShortVideoPresenter(Context context) {
        super(context);

        StorageOptions options = new StorageOptions();
        // The storage type decides which directory StorageUtil resolves; cacheDir keeps whatever
        // absolute path comes back.
        options.setType(6);
        cacheDir = StorageUtil.getDir(mContext, options).getAbsolutePath();
    }

    @Override
    public void destroy() {

    }

    public void loadVideoSet(boolean silent) {
        // A silent load binds only to the activity lifecycle and shows no loading view; otherwise
        // the loading view is shown while the request runs.
        Observable.Transformer transformer = silent ? RequestTransformers.bindActivityLifecycle((RxAppCompatActivity) mContext) : RequestTransformers.bindActivityWithLoadingShow((RxAppCompatActivity) mContext, getView());
        Observable.unsafeCreate(new Observable.OnSubscribe<ShortVideoSetBean>() {
            @Override
            public void call(Subscriber<? super ShortVideoSetBean> subscriber) {
                // The callback API is bridged into the observable by forwarding its result or
                // error into the subscriber, so the chain emits one settings bean or fails.
                ShopSupportApi.getInstance().getGuiderShortVideoSetting(new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        ShortVideoSetBean setBean = JsonUtils.getInstance().fromJson(response.getResult(), ShortVideoSetBean.class);
                        // The parsed settings and a secret key built from the guider's business id
                        // and guider id are stored globally before onNext, so the configuration is
                        // in place by the time the view receives the settings.
                        ShortVideoConfig.getInstance().setShortVideoSetBean(setBean);
                        ShortVideoConfig.getInstance().setSecretKey(AppConfig.getGuider().getBusinessId() + AppConfig.getGuider().getGuiderId());
                        subscriber.onNext(setBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        // The base callback's own error handling runs first, then the server
                        // message is carried into the chain as a Throwable.
                        super.onError(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    // An error reported only by type now ends the chain with an error, so the
                    // loading is dismissed.
                    @Override
                    public void onError(int errorType) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(transformer).subscribe(new LoadingSubscriber<ShortVideoSetBean>(getView()) {
            @Override
            public void _onNext(ShortVideoSetBean setBean) {
                handleSetBean(setBean);
            }

            @Override
            public void _onError(Throwable e) {

            }

            public void handleSetBean(ShortVideoSetBean setBean) {
                // The same silent flag that chose the transformer is passed to the view along with
                // the settings.
                getView().showVideoSet(setBean, silent);
            }
        });
    }

    public void saveCover(final PLVideoFrame frame) {
        Observable.unsafeCreate(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // The frame is written as JPEG to the fixed COVER_FRAME_PATH; a failed write shows
                // up as a false result rather than an exception, and the next step checks it.
                Boolean isSuccess = ImageUtils.save(frame.toBitmap(), ShortVideoConstants.COVER_FRAME_PATH, Bitmap.CompressFormat.JPEG);

                subscriber.onNext(isSuccess);
                subscriber.onCompleted();
            }
        }).flatMap(new Func1<Boolean, Observable<String>>() {
            @Override
            public Observable<String> call(final Boolean isSuccess) {
                return Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        // A failed save ends the chain with an error whose message the subscriber
                        // shows as a toast.
                        if (!isSuccess) {
                            subscriber.onError(new Throwable("保存封面失败"));
                            return;
                        }

                        try {
                            // Compression needs the saved frame on disk; if the file is missing
                            // the chain errors with a not-found message instead of compressing.
                            if (FileUtils.isFileExists(ShortVideoConstants.COVER_FRAME_PATH)) {

                                // Only the first file of the compression result is used, and it
                                // lands in cacheDir; an empty result list makes get(0) throw,
                                // which the catch below turns into a chain error.
                                File cacheFile = ImageFileHelper.compress(mContext, ShortVideoConstants.COVER_FRAME_PATH, cacheDir).get(0);
                                String cacheFilePath = cacheFile.getAbsolutePath();
                                subscriber.onNext(cacheFilePath);
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new Throwable("文件不存在"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure during compression is rewrapped with only its message,
                            // so the toast shows that message and the stack trace goes to the log.
                            subscriber.onError(new Throwable(e.getMessage()));
                        }
                    }
                }).onBackpressureBuffer();
            }
        }).compose(RequestTransformers.bindActivityWithLoadingShow((RxAppCompatActivity) mContext, getView())).subscribe(new LoadingSubscriber<String>(getView()) {
            @Override
            public void _onNext(String path) {
                handlePath(path);
            }

            @Override
            public void _onError(Throwable e) {
                // Errors from the save, the existence check and compression all surface here as a
                // toast of their message.
                getView().showToast(e.getMessage());
            }

            public void handlePath(String path) {
                getView().showCoverPath(path);

                // The original frame file is deleted only when compression produced a different
                // path, so the file the view was just given is not removed when both paths match.
                if (!ShortVideoConstants.COVER_FRAME_PATH.equals(path)) {
                    ImageFileHelper.delete(ShortVideoConstants.COVER_FRAME_PATH);
                }
            }
        });
    }

    /**
     * The cover at coverPath is uploaded first and the returned URL is what gets sent with the
     * video.
     */
    public void publishVideo(final String coverPath, final String videoPath, final String title, final String videoWidth, final String videoHeight, final String itemIds) {
        // flatMap submits the video only after the cover upload emits, so a failed upload means
        // nothing is submitted. With an empty coverPath, uploadCover emits an empty string at once
        // and the video is submitted with an empty cover URL.
        uploadCover(coverPath).flatMap(new Func1<String, Observable<JsonResponse>>() {
            @Override
            public Observable<JsonResponse> call(String coverUrl) {
                return submitVideo(coverUrl);
            }

            public Observable<JsonResponse> submitVideo(final String coverUrl) {
                return Observable.unsafeCreate(new Observable.OnSubscribe<JsonResponse>() {
                    @Override
                    public void call(Subscriber<? super JsonResponse> subscriber) {
                        // Every field except the cover is sent exactly as the caller passed it;
                        // the cover is replaced by the URL from the upload step.
                        ShopSupportApi.getInstance().submitGuiderShortVideo(
                                coverUrl,
                                videoPath,
                                title,
                                videoWidth,
                                videoHeight,
                                itemIds,
                                new ApiCallback(mContext) {
                                    @Override
                                    public void onResult(JsonResponse response) throws Exception {
                                        // The whole response is forwarded; the video id is pulled
                                        // out of it later in handleResponse.
                                        subscriber.onNext(response);
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onError(JsonResponse response) {
                                        super.onError(response);
                                        subscriber.onError(new Throwable(response.getMessage()));
                                    }

                                    @Override
                                    public void onError(int errorType) {
                                        subscriber.onError(new Throwable());
                                    }
                                }
                        );
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityWithLoadingShow((RxAppCompatActivity) mContext, getView())).subscribe(new LoadingSubscriber<JsonResponse>(getView()) {
            @Override
            public void _onNext(JsonResponse response) {
                handleResponse(response);
            }

            @Override
            public void _onError(Throwable e) {

            }

            public void handleResponse(JsonResponse response) {
                try {
                    // The id is read from the shortVideoId key; if reading it throws, the
                    // exception is only logged and showVideoId is not called.
                    String videoId = response.getString("shortVideoId");
                    getView().showVideoId(videoId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void loadVideo(final String videoId) {
        Observable.unsafeCreate(new Observable.OnSubscribe<ShortVideoBean>() {
            @Override
            public void call(Subscriber<? super ShortVideoBean> subscriber) {
                // Uses the same callback-to-subscriber bridge as the other requests, emitting one
                // parsed ShortVideoBean or an error.
                ShopSupportApi.getInstance().getGuiderShortVideoDetail(videoId, new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        ShortVideoBean videoBean = JsonUtils.getInstance().fromJson(response.getResult(), ShortVideoBean.class);
                        subscriber.onNext(videoBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorType) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityWithLoading((RxAppCompatActivity) mContext, getView(), false)).subscribe(new LoadingSubscriber<ShortVideoBean>(getView()) {
            @Override
            public void _onNext(ShortVideoBean videoBean) {
                handleVideo(videoBean);
            }

            @Override
            public void _onError(Throwable e) {
                // Any failure, including one reported only by error type, moves the view into its
                // load-error state instead of showing a toast.
                getView().showLoadError();
            }

            public void handleVideo(ShortVideoBean videoBean) {
                getView().showVideo(videoBean);
            }
        });
    }

    /**
     * Resolves to the uploaded image's URL taken from the upload response, or to an empty string
     * straight away when path is null or empty.
     */
    private Observable<String> uploadCover(String path) {
        if (StringUtils.isEmpty((CharSequence) path)) {
            return Observable.just("");
        }

        // The image is read from path, converted to bytes and encoded into the value sent with the
        // upload; this happens on the calling thread when uploadCover is invoked, before anything
        // subscribes.
        final String hash = Encoder.encode(ImageUtils.bitmap2Bytes(ImageUtils.getBitmap(path)));
        return Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                ShopSupportApi.getInstance().postGuiderImage(new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        subscriber.onNext(response.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        super.onError(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onError(int errorType) {
                        subscriber.onError(new Throwable());
                    }
                }, hash, "0");
            }
        }).map(new Func1<String, String>() {
            @Override
            public String call(String json) {
                // The upload result is parsed as JSON and its all field becomes the emitted URL.
                // optString yields an empty string when that field is absent, and if the result is
                // not valid JSON the error is logged and null is emitted.
                String allHash = null;

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    allHash = jsonObject.optString("all");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return allHash;
            }
        });
    }
}

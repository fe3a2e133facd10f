/*
 * Singleton that starts short-video recording or trimming and routes the finished video either to
 * publishing or to live-show task linking. Both start methods need a short-video setting in
 * ShortVideoConfig. When it is missing, they store the requested mode, fetch the setting from the
 * shop API behind a loading dialog, and on success call themselves again, which then takes the
 * launch branch. After launching, the helper binds itself by method name in ReflectMethodCache so
 * the video module can invoke goShortVideoPublish or goLiveShowTaskDetail. release undoes both
 * bindings and drops the singleton.
 */
package app.valrelin.sdk.shortvideo;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.view.liveShow.detail.LiveShowTaskDetailActivity;
import app.valrelin.view.shortvideo.ShortVideoPublishActivity;

import com.dalrovex.pldroidshortvideo.ReflectMethodCache;
import com.dalrovex.pldroidshortvideo.ShortVideoConfig;
import com.dalrovex.pldroidshortvideo.ShortVideoConstants;
import com.dalrovex.pldroidshortvideo.ShortVideoNavigator;
import com.dalrovex.pldroidshortvideo.bean.ShortVideoSetBean;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.androidframe.widget.loading.LoadingDialog;
import com.sylarix.androidframe.widget.loading.LoadingView;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * 短视频
 */

public class ShortVideoHelper {
    /**
     * Created lazily by getInstance and reset to null by release, after which getInstance builds a
     * fresh helper with default fields.
     */
    private static ShortVideoHelper instance;

    /**
     * 0、直接录
     * 1、选择视频录
     */
    private int mode;
    /**
     * Saved by startRecordFromPath only when the setting must be loaded first, so the call made
     * after loading can reuse it.
     */
    private String videoPath;
    /**
     * Loading dialog shown while the setting loads; at most one exists, because createLoader
     * releases any earlier one first.
     */
    private LoadingView loader;

    private ShortVideoHelper() {
    }

    public static ShortVideoHelper getInstance() {
        if (instance == null) {
            instance = new ShortVideoHelper();
        }
        return instance;
    }

    /**
     * 开始直接录
     */
    public void startRecording(final Context context, final boolean isCommit) {
        // With no setting yet, mode 0 is stored so the load callback re-enters this method, and
        // the launch happens only on that second pass.
        if (ShortVideoConfig.getInstance().getShortVideoSetBean() == null) {
            mode = 0;
            loadVideoSetThenStart(context, isCommit);
        } else {
            Intent intent = new Intent(context, com.dalrovex.pldroidshortvideo.view.ShortVideoRecordActivity.class);
            // Tells the recorder whether the video is for a live-show task, matching which
            // callback is bound below.
            intent.putExtra(ShortVideoConstants.EXTRA_IS_FROM_LIVE_TASK, isCommit);
            context.startActivity(intent);

            // Task videos bind the invokeMethodBackup slot and others bind invokeMethod. The
            // binding is by method name, so renaming either target breaks the callback; @Keep
            // stops code shrinking from removing or renaming them.
            if (isCommit) {
                //关联短视频与任务
                ReflectMethodCache.getInstance().invokeMethodBackup.bind(this, "goLiveShowTaskDetail");
            } else {
                //发布短视频
                ReflectMethodCache.getInstance().invokeMethod.bind(this, "goShortVideoPublish");
            }
        }
    }

    /**
     * 开始选择路径录
     */
    public void startRecordFromPath(final Context context, String videoPath, final boolean isCommit) {
        // An empty or null path returns at once, with no settings load and no loader.
        if (StringUtils.isEmpty(videoPath))
            return;
        if (ShortVideoConfig.getInstance().getShortVideoSetBean() == null) {
            // Mode 1 plus the saved path let the call made after loading repeat this method with
            // the same arguments.
            mode = 1;
            this.videoPath = videoPath;
            loadVideoSetThenStart(context, isCommit);
        } else {
            // ShortVideoConfig is disabled before the trim screen starts; the direct-recording
            // branch does not make this call.
            ShortVideoConfig.getInstance().setEnabled(false);
            ShortVideoNavigator.startTrimActivity(context, videoPath, isCommit);
            if (isCommit) {
                //关联短视频与任务
                ReflectMethodCache.getInstance().invokeMethodBackup.bind(this, "goLiveShowTaskDetail");
            } else {
                //发布短视频
                ReflectMethodCache.getInstance().invokeMethod.bind(this, "goShortVideoPublish");
            }
        }
    }

    /**
     * 发布短视频
     */
    @Keep
    public void goShortVideoPublish(Context context, String filepath, String videoCoverPicPath, Long videoCoverPicTime) {
        // Callback target for the publishing flow, reached through the invokeMethod binding, with
        // the recorded file, cover image path and cover frame time.
        Intent intent = new Intent(context, ShortVideoPublishActivity.class);
        intent.putExtra(ShortVideoConstants.EXTRA_MP4_PATH, filepath);
        intent.putExtra(ShortVideoConstants.EXTRA_COVER_PIC_PATH, videoCoverPicPath);
        // Unboxing with longValue throws NullPointerException if the cover time passed in is null.
        intent.putExtra(ShortVideoConstants.EXTRA_COVER_PIC_TIME, videoCoverPicTime.longValue());
        context.startActivity(intent);
    }

    /**
     * 关联短视频与任务
     */
    @Keep
    public void goLiveShowTaskDetail(Context context, String filepath, String videoCoverPicPath, Long videoCoverPicTime) {
        // Task-flow counterpart that sends the video and cover path with the from-short-video flag
        // set. The cover time is not forwarded.
        Intent intent = new Intent(context, LiveShowTaskDetailActivity.class);
        intent.putExtra(ShortVideoConstants.EXTRA_MP4_PATH, filepath);
        intent.putExtra(ShortVideoConstants.EXTRA_COVER_PIC_PATH, videoCoverPicPath);
        intent.putExtra(LiveShowTaskDetailActivity.extraIsFromShortVideo, true);
        context.startActivity(intent);
    }

    /**
     * 释放引用，解除反射方法绑定
     */
    public void release() {
        // Both slots are unbound because either one may have been bound, depending on isCommit.
        ReflectMethodCache.getInstance().invokeMethod.unBind(this);
        ReflectMethodCache.getInstance().invokeMethodBackup.unBind(this);
        releaseLoader();
        // Clearing the instance means the next getInstance starts with mode 0, a null path and no
        // loader.
        instance = null;
    }

    /**
     * 显示loading
     */
    private void createLoader(final Context context) {
        // Any loader still showing is dismissed first, so repeated loads never stack dialogs.
        releaseLoader();
        loader = new LoadingDialog(context);
        loader.showLoading();
    }

    /**
     * 释放loading
     */
    private void releaseLoader() {
        if (loader != null) {
            loader.dismissLoading();
            loader = null;
        }
    }

    /**
     * 加载短视频配置后，再开始录制
     */
    private void loadVideoSetThenStart(final Context context, final boolean isCommit) {
        //加载配置
        createLoader(context);
        // On subscribe, fetchVideoSet calls the API. Its callback either emits the parsed setting
        // and completes, or signals an error. The context is cast to RxAppCompatActivity for the
        // lifecycle binding below, so any other Context type throws ClassCastException.
        Observable.unsafeCreate(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                fetchVideoSet((Subscriber<? super ShortVideoSetBean>) o);
            }

            public void fetchVideoSet(final Subscriber<? super ShortVideoSetBean> subscriber) {
                ShopSupportApi.getInstance().getGuiderShortVideoSetting(new ApiCallback(context, true) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        // The setting is stored before it is emitted. When the start method is
                        // called again, its null check therefore takes the launch branch instead
                        // of fetching again.
                        ShortVideoSetBean bean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), ShortVideoSetBean.class);
                        ShortVideoConfig.getInstance().setShortVideoSetBean(bean);
                        // The secret key is the business id and guider id joined as text, so 12
                        // and 345 give 12345.
                        ShortVideoConfig.getInstance().setSecretKey(AppConfig.getGuider().getBusinessId() + "" + AppConfig.getGuider().getGuiderId());
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    // This overload also signals the subscriber, so the loader is dismissed on
                    // network or HTTP failures.
                    @Override
                    public void onError(int statusCode) {
                        subscriber.onError(new Throwable(String.valueOf(statusCode)));
                    }

                    @Override
                    public void onError(JsonResponse jsonResponse) {
                        // The base class's error handling runs first, then the response message
                        // becomes the subscriber's error.
                        super.onError(jsonResponse);
                        subscriber.onError(new Throwable(jsonResponse.getMessage()));
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        onVideoSetLoaded((ShortVideoSetBean) o);
                    }

                    public void onVideoSetLoaded(ShortVideoSetBean shortVideoSetBean) {
                        //加载完成，开始录制
                        releaseLoader();
                        // Mode picks which start method to re-enter. Mode 0 calls startRecording
                        // again and mode 1 calls startRecordFromPath with the saved path, both
                        // with the original isCommit.
                        if (mode == 0) {
                            startRecording(context, isCommit);
                        } else if (mode == 1) {
                            startRecordFromPath(context, videoPath, isCommit);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onLoadError(throwable);
                    }

                    public void onLoadError(Throwable throwable) {
                        // A failed load only dismisses the loader and launches nothing. While the
                        // config still has no setting, the next start call repeats the fetch.
                        releaseLoader();
                    }
                });
    }
}

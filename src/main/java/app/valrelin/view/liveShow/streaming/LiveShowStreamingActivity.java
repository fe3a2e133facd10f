/*
 * Runs a live stream from the intent's task and publish address. initView places a camera preview
 * under the live overlay and prepares the streaming manager. State changes then drive the flow:
 * READY starts the push, STREAMING marks the live as running and starts the one-second tick and
 * the status poller, and a drop hands over to the poller, whose timeout restarts the push. The
 * close button, the back key and the poller's stop all go through presenter.stopLive, and
 * onLiveStopped tears the stream down once, sets stopped and lays the result view over everything.
 */
package app.valrelin.view.liveShow.streaming;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.valrelin.core.App;
import app.valrelin.core.AppConfig;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.model.javabean.liveShow.LiveShowStatisticBean;
import app.valrelin.model.javabean.liveShow.LiveTaskBean;
import app.valrelin.model.javabean.liveShow.RTMPPublishBean;
import app.valrelin.nav.AppConstants;
import app.valrelin.presenter.liveshow.LiveStatusPoller;
import app.valrelin.view.liveShow.CustomerInfoDialog;

import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.qiniu.pili.droid.streaming.WatermarkSetting;
import com.sylarix.androidframe.common.prefs.PreferenceUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.rongcloud.RongCloudManager;
import com.sylarix.rongcloud.event.RcChatRoomMessageEvent;
import com.sylarix.rongcloud.message.CustomizeLiveMsg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播推流页：相机预览与推流，上面叠加直播间视图；结束后显示直播结果。
 * Started by LiveStreamStarter with the task (EXTRA_LIVE_BEAN), the publish address (EXTRA_RTMP_BEAN)
 * and, when there is one, the watermark file (EXTRA_LIVE_WATER_MARK).
 */
public class LiveShowStreamingActivity extends DgBaseActivity implements StreamingContract.StreamingView,
        OptionsPopup.OptionsListener, LiveStatusPoller.StatusListener, StreamingStateChangedListener {

    /** Seconds between two audience-count requests. */
    private static final int AUDIENCE_INTERVAL = 10;

    private LiveTaskBean liveTask;
    private RTMPPublishBean rtmpPublish;
    /**
     * The task's live id as text, used for the chat room, the presenter calls and the poller.
     */
    private String liveId;
    private StreamingPresenterImpl presenter;
    private MediaStreamingManager streamingManager;
    private LiveShowStreamingView streamingView;
    private LiveShowFinishView finishView;
    private FrameLayout rootLayout;
    /**
     * Created in initView; stopped in onLiveStopped and onDestroy.
     */
    private LiveStatusPoller statusPoller;
    private CustomerInfoDialog customerInfoDialog;
    /**
     * The nick of the customer whose profile was opened last, shown when a kick-out succeeds.
     */
    private String lastClickedNick;
    private boolean lightOn;
    /**
     * Set once by onLiveStopped; after that, state changes and the back-key stop are ignored.
     */
    private boolean stopped;
    /**
     * Seconds since streaming began, counted by tick.
     */
    private int elapsedSeconds;
    private final Handler tickHandler = new Handler();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Each run adds one second and asks for the audience count every tenth second, at 10
            // s, 20 s and so on.
            elapsedSeconds++;
            streamingView.getTopView().setElapsedTime(elapsedSeconds);
            if (elapsedSeconds % AUDIENCE_INTERVAL == 0) {
                presenter.fetchAudienceNum(liveId);
            }
            // Re-posts itself, so it runs until it is removed in onLiveStopped or onDestroy.
            tickHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void initView() {
        liveTask = (LiveTaskBean) getIntent().getSerializableExtra("EXTRA_LIVE_BEAN");
        rtmpPublish = (RTMPPublishBean) getIntent().getSerializableExtra("EXTRA_RTMP_BEAN");
        String watermarkPath = getIntent().getStringExtra("EXTRA_LIVE_WATER_MARK");
        // Without both extras the screen closes; presenter stays null, and onDestroy then skips
        // the teardown of parts that were never created.
        if (liveTask == null || rtmpPublish == null) {
            finish();
            return;
        }
        liveId = String.valueOf(liveTask.getLiveId());

        rootLayout = new FrameLayout(this);
        GLSurfaceView preview = new GLSurfaceView(this);
        // The preview is added first so the overlay, and later the result view, draw above it.
        rootLayout.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        streamingView = new LiveShowStreamingView(this, this);
        rootLayout.addView(streamingView);
        setContentView(rootLayout);
        streamingView.setLiveDetail(liveTask);

        presenter = new StreamingPresenterImpl(this, this);
        statusPoller = new LiveStatusPoller(this, this);
        EventBus.getDefault().register(this);
        // Marked true while streaming, and reset to false in onLiveStopped and onDestroy.
        PreferenceUtils.putBoolean(App.getInstance(), AppConstants.EXTRA_LIVE_STREAMING_TAG, true);
        RongCloudManager.getInstance().joinChatRoom(liveId, null);

        streamingManager = new MediaStreamingManager(this, preview);
        streamingManager.setStreamingStateListener(this);
        // Applies the saved beauty level before prepare.
        onFbLevelChanged(AppConfig.getFbLevel());
        WatermarkSetting watermark = null;
        // With no watermark path, null is passed and no watermark is set.
        if (!StringUtils.isEmpty(watermarkPath)) {
            watermark = new WatermarkSetting(this).setResourcePath(watermarkPath);
        }
        StreamingProfile profile = new StreamingProfile();
        try {
            profile.setPublishUrl(rtmpPublish.getPublishUrl());
        } catch (Exception e) {
            showToast("推流地址错误");
        }
        streamingManager.prepare(watermark, profile);
        // The answer arrives through showLiveTask and replaces the task from the intent.
        presenter.fetchLiveTask(liveId);
    }

    @Override
    public void onStateChanged(final StreamingState state, Object extra) {
        // Moves onto the UI thread before touching the manager, the views, the tick handler and
        // the poller.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Once the live has stopped, a late READY cannot start the push again.
                if (stopped) {
                    return;
                }
                switch (state) {
                    case READY:
                        streamingManager.startStreaming();
                        break;
                    case STREAMING:
                        // 记录进行中的直播，异常退出后首页可恢复或结束
                        AppConfig.setErrorLiveShow(liveId);
                        // Removing the tick before posting it keeps one tick running when
                        // STREAMING is reached again after a reconnect.
                        tickHandler.removeCallbacks(tick);
                        tickHandler.postDelayed(tick, 1000);
                        statusPoller.start(AppConfig.guider.getBusinessId(), liveId);
                        break;
                    case IOERROR:
                    case DISCONNECTED:
                        // After a drop, the poller watches the status; its timeout lands in
                        // onPollTimeout.
                        statusPoller.startPolling();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null when initView closed the screen early.
        if (streamingManager != null) {
            streamingManager.resume();
        }
    }

    @Override
    protected void onPause() {
        if (streamingManager != null) {
            streamingManager.pause();
        }
        super.onPause();
    }

    @Override
    public void showLiveTask(LiveTaskBean task) {
        // A null answer keeps the current task.
        if (task == null) {
            return;
        }
        liveTask = task;
        streamingView.setLiveDetail(task);
    }

    @Override
    public void showRtmpPublish(RTMPPublishBean rtmpPublishBean) {
        if (rtmpPublishBean != null) {
            rtmpPublish = rtmpPublishBean;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatRoomMessage(RcChatRoomMessageEvent event) {
        if (event.getMessage() != null && event.getMessage().getContent() instanceof CustomizeLiveMsg) {
            showCustomMessage((CustomizeLiveMsg) event.getMessage().getContent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKickOut(String event) {
        if ("KickOutSuccess".equals(event)) {
            streamingView.showKickOut(lastClickedNick);
        }
    }

    @Override
    public void showCustomMessage(CustomizeLiveMsg msg) {
        streamingView.addChatMessage(msg);
    }

    @Override
    public void showElapsedTime(int duration) {
        // fetchAudienceNum hands the online count to this method.
        streamingView.getTopView().setAudienceNum(duration);
    }

    @Override
    public void showStatistic(LiveShowStatisticBean body) {
        // finishView exists only after onLiveStopped, so statistics are shown only after the stop.
        if (finishView != null) {
            finishView.setData(body);
        }
    }

    @Override
    public LiveTaskBean getLiveTask() {
        return liveTask;
    }

    @Override
    public String getStreamUrl() {
        // Null before a publish address is known.
        return rtmpPublish == null ? null : rtmpPublish.getPublishUrl();
    }

    @Override
    public void onCloseClicked() {
        // The stop request is sent here; the local teardown is in onLiveStopped.
        presenter.stopLive(liveId);
    }

    @Override
    public void onLiveStopped() {
        // The close button, the back key and the poller can all lead here; only the first call
        // tears down.
        if (stopped) {
            return;
        }
        stopped = true;
        tickHandler.removeCallbacks(tick);
        // The tick and the poller stop before the push does, so no reconnect restarts it.
        statusPoller.stop();
        streamingManager.stopStreaming();
        PreferenceUtils.putBoolean(App.getInstance(), AppConstants.EXTRA_LIVE_STREAMING_TAG, false);
        finishView = new LiveShowFinishView(this);
        finishView.setLiveId(liveId);
        // The result view is added last, so it covers the preview and the overlay.
        rootLayout.addView(finishView);
        // The statistics reach finishView through showStatistic.
        presenter.fetchStatistic(liveId);
    }

    @Override
    public void onMessageClick(CustomizeLiveMsg msg) {
        // 只有顾客（senderType 0）可查看资料、踢出
        if (msg.getSenderType() != 0 || msg.getUserInfo() == null) {
            return;
        }
        // Remembered for the notice shown when a kick-out succeeds in onKickOut.
        lastClickedNick = msg.getNick();
        if (customerInfoDialog == null) {
            // Created on first use and reused.
            customerInfoDialog = new CustomerInfoDialog(this);
        }
        customerInfoDialog.showCustomer(liveId, msg.getUserInfo().getUserId());
    }

    @Override
    public void onLightToggled() {
        // The flag flips on every call and picks the matching light call.
        lightOn = !lightOn;
        if (lightOn) {
            streamingManager.turnLightOn();
        } else {
            streamingManager.turnLightOff();
        }
    }

    @Override
    public void onFbLevelChanged(int level) {
        // One level sets all three beauty values to level / 5, so level 3 gives 0.6 for each and
        // level 5 gives 1.0.
        streamingManager.updateFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(level / 5f, level / 5f, level / 5f));
    }

    @Override
    public void onCameraClick() {
        streamingManager.switchCamera();
    }

    @Override
    public void onStreamReady() {
    }

    @Override
    public void onStreamError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void onPollTimeout() {
        // 重新连接
        streamingManager.stopStreaming();
        streamingManager.startStreaming();
        statusPoller.startPolling();
    }

    @Override
    public void onStopped() {
        // A stop reported by the poller ends the live the same way as the close button.
        presenter.stopLive(liveId);
    }

    @Override
    public void onDismissed() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes the goods dialog when returning from the request it started.
        if (requestCode == LiveShowGoodsDialog.REQUEST_CODE && streamingView != null) {
            streamingView.refreshGoodsDialog();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键：直播中先结束直播，结束后关闭页面
        if (keyCode == KeyEvent.KEYCODE_BACK && !stopped && presenter != null) {
            onCloseClicked();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Removes the tick whether or not initView finished.
        tickHandler.removeCallbacks(tick);
        // A non-null presenter means initView got past the extras check, so every part released
        // below exists.
        if (presenter != null) {
            presenter.detachView();
            statusPoller.stop();
            streamingView.release();
            if (finishView != null) {
                finishView.unbindViews();
            }
            streamingManager.destroy();
            // Leaves the chat room joined in initView.
            RongCloudManager.getInstance().quitChatRoom();
            PreferenceUtils.putBoolean(App.getInstance(), AppConstants.EXTRA_LIVE_STREAMING_TAG, false);
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}

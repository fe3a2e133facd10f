/*
 * Polls the server every two seconds to learn whether a live stream is being received, and shows a
 * reconnect dialog if no ready status arrives within the poll window. start stores the stream name
 * and live id, and startPolling starts a CountDownTimer on the UI thread. Each tick calls
 * queryStatus, and a status of 1 cancels the timer and calls listener.onStreamReady. The running
 * flag is shared by the timer callbacks, the response callback and stop, so overlapping runs are
 * refused. pause sets a flag that no method of this class resets, so after it every startPolling
 * call only cancels.
 */
package app.valrelin.presenter.liveshow;

import android.app.Activity;
import android.os.CountDownTimer;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.view.liveShow.ReconnectDialog;

import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.sylarix.module.net.LogUtils;

/**
 * 直播流状态轮询器
 *
 */
public class LiveStatusPoller {

    private CountDownTimer pollTimer;
    /**
     * Length of one polling window; with the 2000 ms tick interval it gives roughly fifteen status
     * queries before onFinish.
     */
    private long pollTimeoutMs = 30000;
    /**
     * True from startPolling until the window ends, a ready status arrives or stop is called.
     */
    private boolean running;
    private boolean paused;
    private Activity activity;
    private ReconnectDialog loadingDialog;
    private StatusListener listener;
    private String streamName;
    private String liveId;

    public LiveStatusPoller(Activity activity, StatusListener listener) {
        this.activity = activity;
        this.listener = listener;
        // The dialog gets the same listener, so it can report to the listener without going
        // through this class.
        this.loadingDialog = new ReconnectDialog(activity, this.listener);
    }

    public void pause() {
        paused = true;
    }

    /**
     * startPolling reuses whatever streamName and liveId were stored last, so this must run once
     * before a bare startPolling call.
     */
    public void start(String streamName, String liveId) {
        this.streamName = streamName;
        this.liveId = liveId;
        startPolling();
    }

    public void startPolling() {
        // Once paused, an active timer is cancelled and no new window starts.
        if (paused) {
            if (pollTimer != null && running) {
                pollTimer.cancel();
                running = false;
            }
            return;
        }
        // Refuses a second overlapping window while one is still counting down.
        if (pollTimer != null && running) {
            return;
        }
        // A showing dialog means the last window timed out, and no new polling starts until it is
        // dismissed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        // Set before the runnable is posted, so a second call made before it runs already returns
        // at the check above.
        running = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The timer is built once and reused; each start restarts the countdown from the
                // full window.
                if (pollTimer == null) {
                    pollTimer = new CountDownTimer(pollTimeoutMs, 2000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            LogUtils.info("推流测试", "doGetStatusFromServer:" + millisUntilFinished);
                            queryStatus(streamName, liveId);
                        }

                        @Override
                        public void onFinish() {
                            LogUtils.info("推流测试", "结束");
                            running = false;
                            if (activity != null && !activity.isFinishing() && loadingDialog != null && !loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }
                        }
                    };
                }
                LogUtils.info("推流测试", "getStatus");
                pollTimer.start();
            }
        });
    }

    private void queryStatus(String streamName, String liveId) {
        LogUtils.info("获取直播服务器");
        ShopSupportApi.getInstance().getLiveStatus(streamName, liveId, new ApiCallback(activity, true, true) {
            @Override
            public void onResult(JsonResponse response) throws Exception {
                LogUtils.info("推流测试", "直播推流状态" + response.getResult());
                // Status 1 is the ready case; cancelling here stops the remaining ticks.
                if (response.getInt("status") == 1) {
                    running = false;
                    listener.onStreamReady();
                    pollTimer.cancel();
                }
            }

            @Override
            public void onError(JsonResponse response) {
                super.onError(response);
            }

            // Integer error codes are ignored, and the next tick simply queries again.
            @Override
            public void onError(int errorCode) {

            }
        });
    }

    public void stop() {
        if (pollTimer != null && running) {
            running = false;
            pollTimer.cancel();
        }
        // The dialog is dismissed only while the activity is not finishing.
        if (activity != null && !activity.isFinishing()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Of these callbacks, only onStreamReady is called by this class itself.
     */
    public interface StatusListener {
        void onStreamReady();

        void onStreamError(String errorMsg);

        void onPollTimeout();

        void onStopped();

        void onDismissed();
    }
}

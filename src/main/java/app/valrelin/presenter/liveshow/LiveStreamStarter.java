/*
 * Starts a live broadcast through a chain of asynchronous steps, each run only from the previous
 * step's success callback. The task for an item id is fetched first, and when it has a watermark
 * URL a watermark file is generated. Publish details are then requested for the task's live id,
 * and after permissions are granted the streaming activity opens with both beans and the optional
 * watermark path. Integer error codes end the chain silently at any step. stopLive clears the
 * stored error live show value and sends a request whose result is ignored.
 */
package app.valrelin.presenter.liveshow;

import android.content.Context;
import android.content.Intent;

import app.valrelin.core.AppConfig;
import app.valrelin.model.live.GoodsApi;
import app.valrelin.model.javabean.liveShow.LiveTaskBean;
import app.valrelin.model.javabean.liveShow.RTMPPublishBean;
import app.valrelin.view.liveShow.WatermarkHelper;
import app.valrelin.view.liveShow.streaming.LiveShowStreamingActivity;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.permission.PermissionGroups;
import com.sylarix.androidframe.permission.PermissionHelper;
import com.sylarix.androidframe.permission.api.PermissionListener;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import java.io.File;

/**
 * 直播推流启动器
 *
 */
public class LiveStreamStarter {

    private Context context;
    private GoodsApi liveService;

    public LiveStreamStarter(Context context) {
        this.context = context;
        liveService = new GoodsApi();
    }

    /**
     * Parses the response into a LiveTaskBean and chooses whether a watermark must be prepared
     * first.
     */
    public void startLive(String liveItemId) {
        liveService.searchGoods(liveItemId, new ApiCallback(context, true) {
            @Override
            public void onResult(JsonResponse response) throws Exception {
                LiveTaskBean liveTaskBean = JsonUtils.getInstance().fromJson(response.getResult(), LiveTaskBean.class);
                // With a watermark URL, requestPublish is deferred until the helper reports the
                // file; otherwise it runs at once with a null file.
                if (!StringUtils.isEmpty(liveTaskBean.getWatermarkUrl())) {
                    WatermarkHelper watermarkHelper = new WatermarkHelper(context, new WatermarkHelper.OnFileReadyListener() {
                        @Override
                        public void onFileReady(File file) {
                            requestPublish(liveTaskBean, file);
                        }
                    });
                    watermarkHelper.generateWatermark(liveTaskBean.getWatermarkUrl());

                } else {
                    requestPublish(liveTaskBean, null);
                }
            }

            @Override
            public void onError(int errorCode) {

            }
        });
    }

    private void requestPublish(final LiveTaskBean liveTaskBean, final File watermarkFile) {
        // A null task ends the chain without any further request.
        if (liveTaskBean == null) {
            return;
        }
        liveService.searchGoodsInBusiness(String.valueOf(liveTaskBean.getLiveId()), new ApiCallback(context, true) {
            @Override
            public void onResult(JsonResponse response) throws Exception {
                RTMPPublishBean rtmpPublishBean = JsonUtils.getInstance().fromJson(response.getResult(), RTMPPublishBean.class);
                launchStreaming(liveTaskBean, watermarkFile, rtmpPublishBean);
            }

            @Override
            public void onError(JsonResponse response) {
                super.onError(response);
                // On this response code the stored error live show value is cleared as well as the
                // default error handling.
                if (response.isCode001()) {
                    AppConfig.setErrorLiveShow((String) null);
                }
            }

            @Override
            public void onError(int errorCode) {

            }
        });
    }

    private void launchStreaming(final LiveTaskBean liveTaskBean, final File watermarkFile, final RTMPPublishBean rtmpPublishBean) {
        // Requests both permission groups; the activity is launched only on success, and failure
        // does nothing.
        new PermissionHelper.PermissionBuilder(context).setPermissionListener(new PermissionListener() {
            @Override
            public void onPermissionSuccessful() {
                try {
                    Intent intent = new Intent(context, LiveShowStreamingActivity.class);
                    intent.putExtra("EXTRA_LIVE_BEAN", liveTaskBean);
                    intent.putExtra("EXTRA_RTMP_BEAN", rtmpPublishBean);
                    // The watermark extra is added only when a file exists, so the streaming
                    // activity sees it as absent otherwise.
                    if (watermarkFile != null){
                        intent.putExtra("EXTRA_LIVE_WATER_MARK", watermarkFile.getAbsolutePath());
                    }
                    context.startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onPermissionFailure() {
            }
        }).build().requestPermissions(PermissionGroups.firstGroup, PermissionGroups.secondGroup);
    }

    public void stopLive(String liveItemId, boolean showMessage) {

        // Cleared before the request, so the value is reset even if the request fails.
        AppConfig.setErrorLiveShow((String) null);

        ApiCallback liveInfoCallback = new ApiCallback(context, true) {
            @Override
            public void onResult(JsonResponse response) throws Exception {
            }

            @Override
            public void onError(JsonResponse response) {
                super.onError(response);
            }

            @Override
            public void onError(int errorCode) {

            }
        };
        // With showMessage false, both error and message toasts are switched off; the response
        // body is never used.
        if (!showMessage) {
            liveInfoCallback.setEnableToastError(false);
            liveInfoCallback.setEnableMsgToast(false);
        }
        liveService.fetchBusinessGoods(liveItemId, liveInfoCallback);
    }
}

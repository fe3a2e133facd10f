/*
 * Presenter for the streaming screen: each request method checks that a view is attached, then
 * calls the ShopSupportApi singleton with the guider id from AppConfig.guider, plus the business
 * id for some endpoints, and passes the result to the view. Most callbacks parse the payload from
 * getData() into the matching bean with JsonUtils. detachView nulls the view and each callback
 * checks it again, so a response that arrives after detach is dropped.
 */
package app.valrelin.view.liveShow.streaming;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.liveShow.LiveShowStatisticBean;
import app.valrelin.model.javabean.liveShow.LiveTaskBean;
import app.valrelin.model.javabean.liveShow.RTMPPublishBean;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

public class StreamingPresenterImpl implements StreamingContract.StreamingPresenter {
    private Context context;
    private StreamingContract.StreamingView view;

    public StreamingPresenterImpl(Context context, StreamingContract.StreamingView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Call when the view is destroyed; requests already sent still complete but reach no view.
     */
    public void detachView() {
        view = null;
    }

    @Override
    public void fetchLiveTask(String liveId) {
        if (view == null) {
            return;
        }

        // This endpoint takes the live id parsed to an int and the guider id as an int, while the
        // others take them as strings.
        ShopSupportApi.getInstance().getLiveTaskDetail(AppConfig.guider.getGuiderId(), NumberUtils.toInt(liveId), new ApiCallback(context, true) {
            // Failures are not forwarded, so the view gets no showLiveTask call.
            @Override
            public void onError(int code) {
            }

            @Override
            public void onResult(JsonResponse json) throws Exception {
                if (view == null) {
                    return;
                }
                LiveTaskBean task = JsonUtils.getInstance().fromJson(json.getData(), LiveTaskBean.class);
                view.showLiveTask(task);
            }
        });
    }

    @Override
    public void requestRtmpPublish(String liveId) {
        if (view == null) {
            return;
        }
        ShopSupportApi.getInstance().getRtmpPublishUrl(String.valueOf(AppConfig.guider.getGuiderId()), AppConfig.guider.getBusinessId(), liveId, new ApiCallback(context, true) {
            @Override
            public void onError(int code) {
            }

            @Override
            public void onResult(JsonResponse json) throws Exception {
                if (view == null) {
                    return;
                }
                RTMPPublishBean rtmpPublish = JsonUtils.getInstance().fromJson(json.getData(), RTMPPublishBean.class);
                view.showRtmpPublish(rtmpPublish);
            }
        });
    }

    @Override
    public void stopLive(String liveId) {
        // Cleared before the view check, so the saved error state is reset even after detach.
        AppConfig.setErrorLiveShow((String) null);
        if (view == null) {
            return;
        }
        ShopSupportApi.getInstance().endLiveWebcast(String.valueOf(AppConfig.guider.getGuiderId()), AppConfig.guider.getBusinessId(), liveId, new ApiCallback(context, true) {
            @Override
            public void onError(int code) {
                // A failed end request still reports the live as stopped, so the screen can close
                // either way.
                if (view == null) {
                    return;
                }
                view.onLiveStopped();
            }

            @Override
            public void onResult(JsonResponse json) throws Exception {
                if (view == null) {
                    return;
                }
                view.onLiveStopped();
            }
        });
    }

    @Override
    public void fetchStatistic(String liveId) {
        if (view == null) {
            return;
        }

        ShopSupportApi.getInstance().getLiveStatistics(AppConfig.guider.getGuiderId(), liveId, new ApiCallback(context, true) {
            @Override
            public void onError(int code) {
                // On failure the view gets a null statistic and must handle it.
                if (view == null) {
                    return;
                }
                view.showStatistic(null);
            }

            @Override
            public void onResult(JsonResponse json) throws Exception {
                if (view == null) {
                    return;
                }
                LiveShowStatisticBean statistic = JsonUtils.getInstance().fromJson(json.getData(), LiveShowStatisticBean.class);
                view.showStatistic(statistic);
            }
        });
    }

    @Override
    public void fetchAudienceNum(String liveId) {
        if (view == null) {
            return;
        }
        // Unlike the other requests, this one builds ApiCallback with the three-argument
        // constructor.
        ShopSupportApi.getInstance().getGuiderLiveOnlineNum(liveId, new ApiCallback(context, false, false) {
            @Override
            public void onError(int code) {
            }

            @Override
            public void onResult(JsonResponse response) throws Exception {
                if (view == null) {
                    return;
                }
                // The count is read directly from the response's num field instead of being parsed
                // from getData().
                int num = response.getInt("num");
                view.showElapsedTime(num);
            }
        });
    }
}

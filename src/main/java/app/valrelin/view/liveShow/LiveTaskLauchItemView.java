/*
 * Renders one task that can be launched or reminded: setData fills the title, start time, picture
 * and header, and shows either a reminder row or a start button depending on whether it is time to
 * go live. The start button reconnects RongCloudManager when needed and starts the stream for the
 * task's live id. The reminder icon calls toggleRemind, which asks the server to switch the
 * reminder and, on success, adds or removes a calendar event and updates the bean, so the next
 * click reads the new state. Tapping the start-time area opens the task detail.
 */
package app.valrelin.view.liveShow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.core.AppConfig;
import app.valrelin.core.DatabaseManager;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.javabean.liveShow.LiveTaskBean;
import app.valrelin.model.live.CalendarReminder;
import app.valrelin.nav.AppNavigator;
import app.valrelin.nav.AppPreferences;
import app.valrelin.presenter.liveshow.LiveStreamStarter;
import app.valrelin.sdk.rongyun.RongCloudManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class LiveTaskLauchItemView extends FrameLayout {

    @Bind(R.id.tv_live_task_category_name)
    TextView tvLiveTaskCategoryName;
    @Bind(R.id.iv_live_launch_pic)
    ImageView ivLiveLaunchPic;
    @Bind(R.id.tv_live_launch_title)
    TextView tvLiveLaunchTitle;
    @Bind(R.id.tv_live_launch_begin_time)
    TextView tvLiveLaunchBeginTime;
    @Bind(R.id.tv_live_launch_start)
    TextView tvLiveLaunchStart;
    @Bind(R.id.iv_live_task_is_open_remind)
    ImageView ivLiveTaskIsOpenRemind;
    @Bind(R.id.llyt_live_launch_remind)
    LinearLayout llytLiveLaunchRemind;
    @Bind(R.id.ll_live_task_head)
    LinearLayout llLiveTaskHead;

    private LiveTaskBean liveTask;
    private Context context;

    public LiveTaskLauchItemView(Context context) {
        this(context, null);
    }

    public LiveTaskLauchItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveTaskLauchItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflation precedes ButterKnife.bind so the bound ids already exist as children of this
        // frame.
        inflate(context, R.layout.layout_live_task_launch, this);
        ButterKnife.bind(this, this);
    }

    public void setData(final LiveTaskBean liveTask) {
        // Kept for onClick; the click handlers below use the setData parameter itself.
        this.liveTask = liveTask;
        tvLiveTaskCategoryName.setText("");
        llLiveTaskHead.setVisibility(liveTask.isShowHead() ? VISIBLE : GONE);
        StringUtils.setText(tvLiveLaunchTitle, liveTask.getLiveTitle());
        String startime = StringUtils.formatDate(liveTask.getStartTime(), "yyyy-MM-dd HH:mm", "");
        StringUtils.setText(tvLiveLaunchBeginTime, "" + startime);
        ImageLoader2.getInstance().displayImage(liveTask.getLivePicUrl(), R.drawable.ic_img_default, ivLiveLaunchPic);
        // isTimeToLive 0 shows the reminder row and hides the start button; any other value does
        // the reverse, so exactly one of the two is visible.
        if (liveTask.getIsTimeToLive() == 0) {
            llytLiveLaunchRemind.setVisibility(VISIBLE);
            tvLiveLaunchStart.setVisibility(GONE);
        } else {
            llytLiveLaunchRemind.setVisibility(GONE);
            tvLiveLaunchStart.setVisibility(VISIBLE);
        }
        // Only 0 and 1 change the icon; any other value leaves whatever background this reused row
        // showed before.
        switch (liveTask.getIsOpenRemind()) {
            case 0:
                ivLiveTaskIsOpenRemind.setBackgroundResource(R.drawable.ic_live_task_close_notify);
                break;
            case 1:
                ivLiveTaskIsOpenRemind.setBackgroundResource(R.drawable.ic_live_task_open_notify);
                break;
        }
        //RxBinding 阻止ListView List等快速重复点击事件
        RxView.clicks(findViewById(R.id.tv_live_launch_start))
                .throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            // throttleFirst passes the first click in each one-second window, so taps at 0.0s,
            // 0.4s and 1.2s start the live twice.
            @Override
            public void call(Void aVoid) {
                // Reconnects with the stored login token and key when RongCloudManager is
                // uninitialized or disconnected; startLive is called right after in either case.
                if (!RongCloudManager.getInstance().isRongInitialized() || !RongCloudManager.getInstance().isConnected()){
                    RongCloudManager.getInstance().connectWithTokenAndKey(AppPreferences.getLoginToken(),AppPreferences.getRcKey(),null);
                }
                LiveStreamStarter liveStreamStarter = new LiveStreamStarter(context);
                // The live id is passed in its decimal string form.
                liveStreamStarter.startLive(String.valueOf(liveTask.getLiveId()));
            }
        });

        RxView.clicks(findViewById(R.id.iv_live_task_is_open_remind))
                .throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            // Reads isOpenRemind at click time, so once a successful toggle has updated the bean
            // the next click sends the opposite request.
            @Override
            public void call(Void aVoid) {
                toggleRemind(liveTask, liveTask.getIsOpenRemind());
            }
        });
    }

    /**
     * Sends the opposite of isOpen for this guider and live: 0 requests 1, 1 requests 0, and any
     * other value sends nothing. The icon, calendar and bean change only in onResult, so a failed
     * request leaves all of them as they were.
     */
    private void toggleRemind(final LiveTaskBean liveTask, int isOpen) {
        if (isOpen == 0) {
            ShopSupportApi.getInstance().submitSetLiveTaskRemind(AppConfig.guider.getGuiderId(),
                    liveTask.getLiveId(), 1, new ApiCallback(context, true) {
                        @Override
                        public void onResult(JsonResponse jsonResponse) throws Exception {
                            ivLiveTaskIsOpenRemind.setBackgroundResource(R.drawable.ic_live_task_open_notify);
                            // The new event's id is stored on the bean so a later switch-off can
                            // remove that same event.
                            int calendarId = CalendarReminder.addLiveReminder(getContext(), liveTask);
                            liveTask.setIsOpenRemind(1);
                            liveTask.setCalID(calendarId);
                        }

                        @Override
                        public void onError(int i) {

                        }
                    });
        } else if (isOpen == 1) {
            ShopSupportApi.getInstance().submitSetLiveTaskRemind(AppConfig.guider.getGuiderId(), liveTask.getLiveId(),
                    0, new ApiCallback(context, true) {
                        @Override
                        public void onResult(JsonResponse jsonResponse) throws Exception {
                            ivLiveTaskIsOpenRemind.setBackgroundResource(R.drawable.ic_live_task_close_notify);
                            // -1 is the value the fragment's sorting sets when no reminder is
                            // stored, so nothing is deleted then; otherwise the stored reminder
                            // row and the calendar event are both removed.
                            if (liveTask.getCalID() != -1) {
                                DatabaseManager.getInstance(LiveTaskLauchItemView.this.context).deleteLiveShowNotifyByLiveId(liveTask.getLiveId());
                                CalendarReminder.removeCalendarEvent(getContext(), liveTask.getCalID());
                            }
                            liveTask.setIsOpenRemind(0);
                        }

                        @Override
                        public void onError(int i) {

                        }
                    });
        }
    }

    @OnClick(R.id.llyt_live_launch_start_time)
    public void onClick(View view) {
        // The id check limits this handler to the start-time area, and the null check covers
        // clicks before setData.
        if (view.getId() == R.id.llyt_live_launch_start_time && liveTask != null) {
            AppNavigator.openLiveShowTaskDetail(context, liveTask.getLiveId(), false);
        }
    }

}

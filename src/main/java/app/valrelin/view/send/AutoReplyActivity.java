/*
 * Shows and edits the offline auto-reply settings: an on/off switch, the reply text, and one or
 * two daily time ranges. initViews sets up the toolbar and then asks the server for the stored
 * settings, which overwrite the field defaults and update the views when they arrive. Clicks
 * change the fields through the switch, a shared time picker or the text editor screen, whose
 * result comes back in onActivityResult. Pressing back sends all fields to the server and the
 * screen closes in the save callback, unless the initial load failed, in which case it closes
 * without saving.
 */
package app.valrelin.view.send;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.nav.AppConstants;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.picker.TimeDurationPicker;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class AutoReplyActivity extends DgBaseActivity {

    /**
     * Shown and saved when the server sends empty reply content.
     */
    private static final String DEFAULT_REPLY = "亲，有问题可以直接留言，我会尽快给答复的哦～";

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    // 自动回复开关状态 0表示关闭，1表示开启，默认关闭
    private int autoReplyEnabled = 0;
    // 自动回复内容，默认为给出的文案
    private String replyContent = DEFAULT_REPLY;

    @Bind(R.id.iv_auto_reply)
    ImageView ivAutoReply;
    @Bind(R.id.tv_time_duration)
    TextView tvTimeDuration;
    @Bind(R.id.rlyt_time_duration2)
    RelativeLayout rlytTimeDuration2;
    @Bind(R.id.rlyt_add_timeduration)
    RelativeLayout rlytAddTimeduration;
    @Bind(R.id.tv_autoreply_content)
    TextView tvAutoreplyContent;
    @Bind(R.id.tv_time_duration2)
    TextView tvTimeDuration2;

    // 自动回复时间段,默认值23:00~08:00
    public String startTime = "23:00";
    public String endTime = "08:00";
    public String startTime2 = "23:00";
    public String endTime2 = "08:00";
    // durationType: 0表示当日，1表示次日
    public int durationType1 = 1;
    public int durationType2 = 1;
    // 是否展开第二自动回复时间段
    public boolean secondDurationEnabled = false;
    // Set when loading the server settings fails, so the defaults are not saved over them.
    private boolean settingsLoadFailed = false;
    /**
     * Created on first use and then reused for both time ranges; its one listener routes each
     * result by the flag passed in.
     */
    private TimeDurationPicker timePicker;

    @Override
    public void initToolbar() {
        getToolbarHelper().attach(toolbar, false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_auto_reply;
    }

    @Override
    protected void initViews() {
        initToolbar();
        setupTitleAndNavigation();
        // Loading comes last so the views it updates are already bound and the title is set.
        loadAutoReplySettings();
    }

    private void setupTitleAndNavigation() {
        toolbarTitle.setText("离线提醒");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }

    /**
     * 获取服务器端存储的自动回复设置
     */
    public void loadAutoReplySettings() {
        // While guider setup is still needed nothing is fetched; settingsLoadFailed stays false,
        // so back still saves the field defaults.
        if (AppConfig.needsGuiderSetup(this)) {
            return;
        }

        // Wraps the callback-style API in an Observable so the request is tied to the activity
        // lifecycle and runs under LoadingSubscriber; the raw OnSubscribe receives the subscriber
        // as Object and casts it.
        Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                fetchSettings((Subscriber<? super JsonResponse>) o);
            }

            public void fetchSettings(final Subscriber<? super JsonResponse> subscriber) {
                ShopSupportApi.getInstance().getAutoReplyMessage(AppConfig.guider.getGuiderId(), new ApiCallback(mActivity) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        // One response then completion; _onNext below passes it to
                        // applyAutoReplySettings.
                        subscriber.onNext(jsonResponse);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i) {
                        // The error code is dropped. _onError below leaves the defaults on screen
                        // and marks the load as failed so they are not saved.
                        subscriber.onError(new Throwable());
                    }
                });
            }
        })
                .compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mActivity))
                .subscribe(new LoadingSubscriber(this) {
                    @Override
                    public void _onNext(Object o) {
                        onSettingsLoaded((JsonResponse) o);
                    }

                    public void onSettingsLoaded(JsonResponse jsonResponse) {
                        applyAutoReplySettings(jsonResponse);
                    }

                    @Override
                    public void _onError(Throwable throwable) {
                        // Read by onBackPressed; once true, back closes the screen without saving.
                        settingsLoadFailed = true;
                    }
                });

    }

    /**
     * Copies server values into fields and views in a fixed order: switch state and text first,
     * then up to two time ranges from autoReplyDurationList in the raw result. A JSONException at
     * any step stops the rest, so a failure while reading the list leaves the ranges at their
     * defaults even though switch and text already changed.
     */
    private void applyAutoReplySettings(JsonResponse jsonResponse) {
        //加载默认的开关
        try {
            autoReplyEnabled = jsonResponse.getInt("isAutoReply");
            // Empty content keeps the current text, which starts as DEFAULT_REPLY.
            if (!StringUtils.isEmpty(jsonResponse.getString("autoReplyContent"))) {
                replyContent = jsonResponse.getString("autoReplyContent");
            }
            refreshSwitchImage();
            refreshContentText();
            //加载默认的时间段
            JSONObject jsonObject = new JSONObject(jsonResponse.getResult());
            JSONArray autoReplyDurationInfo = jsonObject.getJSONArray("autoReplyDurationList");
            if (autoReplyDurationInfo != null) {
                for (int i = 0; i < autoReplyDurationInfo.length(); i++) {
                    JSONObject obj = (JSONObject) autoReplyDurationInfo.get(i);
                    String from = obj.optString("from");
                    String to = obj.optString("to");
                    String fromType = obj.optString("fromType");
                    String toType = obj.optString("toType");
                    // An entry with any of the four values empty is skipped, and only indexes 0
                    // and 1 are used; fromType is read only for this check.
                    if (!StringUtils.isEmpty(from) && !StringUtils.isEmpty(to) && !StringUtils.isEmpty(fromType) && !StringUtils.isEmpty(toType)) {
                        if (i == 0) {
                            startTime = from;
                            endTime = to;
                            // updateTimeDurationText right after recomputes durationType1 from the
                            // hours, e.g. 23:00 to 08:00 gives 1 whatever toType held.
                            durationType1 = Integer.parseInt(toType);
                            updateTimeDurationText(startTime, endTime, 0);
                        } else if (i == 1) {
                            startTime2 = from;
                            endTime2 = to;
                            durationType2 = Integer.parseInt(toType);
                            // A second stored range reveals its row and sets
                            // secondDurationEnabled, so it is saved again on back.
                            toggleSecondDuration(true);
                            updateTimeDurationText(startTime2, endTime2, 1);
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存自动回复设置
     */
    public void saveAutoReplySettings() {
        // 组sendInfo
        /**
         * "autoReplyDurationInfo":[{ "from": "23:00", "to": "9:00",
         * "fromType": "0", "toType": "1" } ]
         */
        StringBuilder stringBuilder = new StringBuilder();
        // Builds the request JSON by concatenation with fromType always 0; with the defaults and
        // one range it yields {"autoReplyDurationInfo":[{"from":"23:00", "to":
        // "08:00","fromType":"0","toType":"1"}]}.
        stringBuilder.append("{\"autoReplyDurationInfo\":[");
        stringBuilder.append("{\"from\":\"" + startTime + "\", \"to\": \"" + endTime + "\"," + "\"fromType\":\"0\",\"toType\":\"" + durationType1 + "\"}");

        // The second range is sent only while its row is shown; hiding it drops it from the
        // request.
        if (secondDurationEnabled) {
            stringBuilder.append(",{\"from\":\"" + startTime2 + "\", \"to\": \"" + endTime2 + "\"," + "\"fromType\":\"0\",\"toType\":\"" + durationType2 + "\"}");
        }
        stringBuilder.append("]}");

        // Success and error both close the screen, so after back the activity leaves once the
        // request returns either way.
        ShopSupportApi.getInstance().submitAutoReplyMessage(AppConfig.guider.getGuiderId(), autoReplyEnabled, stringBuilder.toString(), replyContent, new ApiCallback(this, true) {
            @Override
            public void onResult(JsonResponse jsonResponse) throws Exception {
                closeActivity();
            }

            @Override
            public void onError(int i) {
                closeActivity();
            }
        });

    }

    private void showTimePicker(String startTime, String endTime, int type) {
        // The first call builds the picker and its listener with these values; later calls only
        // load the new range and flag into the existing picker.
        if (timePicker == null) {
            timePicker = new TimeDurationPicker(this, startTime, endTime, type);
            timePicker.setOnTimeSelectListener(new TimeDurationPicker.OnTimeSelectListener() {

                @Override
                public void onTimeSelected(String newStartTime, String newEndTime, int flag) {
                    // Flag 0 is the first range and any other flag the second; picking a second
                    // range also reveals its row and marks it for saving.
                    if (flag == 0) {
                        AutoReplyActivity.this.startTime = newStartTime;
                        AutoReplyActivity.this.endTime = newEndTime;
                    } else {
                        toggleSecondDuration(true);
                        AutoReplyActivity.this.startTime2 = newStartTime;
                        AutoReplyActivity.this.endTime2 = newEndTime;
                    }
                    // 日期+时分
                    updateTimeDurationText(newStartTime, newEndTime, flag);
                }

            });

        } else {
            timePicker.setTimes(startTime, endTime, type);
        }
        timePicker.show();
    }

    /**
     * 更新自动回复日期及时间段
     */
    private void updateTimeDurationText(String newStartTime, String newEndTime, int flag) {
        // durationType, 当日0, 次日1
        String[] startTimes = (newStartTime).split(":");
        String[] endTimes = (newEndTime).split(":");
        String dayType = "";
        // Compares hours only: an end hour below the start hour means the range crosses midnight.
        // 23:00 to 08:00 gives 23 > 8, type 1 and text 每日23:00 - 次日08:00; 09:00 to 18:00 gives
        // type 0; equal hours such as 08:30 to 08:10 count as same day.
        if (Integer.parseInt(startTimes[0]) > Integer.parseInt(endTimes[0])) {
            // 次日
            if (flag == 0) {
                durationType1 = 1;
            }
            if (flag == 1) {
                durationType2 = 1;
            }
            dayType = "次日";
        } else {
            // 当日
            if (flag == 0) {
                durationType1 = 0;
            }
            if (flag == 1) {
                durationType2 = 0;
            }
            dayType = "每日";
        }
        // The start always carries the daily label; only the end label switches between same day
        // and next day.
        String timeDurationText = "每日" + newStartTime + " - " + dayType + newEndTime;
        if (flag == 0) {
            tvTimeDuration.setText(timeDurationText);
        } else {
            tvTimeDuration2.setText(timeDurationText);
        }
    }

    // ------------------------------------------------onClickListener-------------------------//
    @Override
    public void onBackPressed() {
        // The superclass is never called. After a failed load the screen closes without saving;
        // otherwise leaving the screen depends on the save callback closing it.
        if (settingsLoadFailed) {
            closeActivity();
            return;
        }
        saveAutoReplySettings();
    }

    @OnClick({R.id.iv_auto_reply, R.id.tv_time_duration, R.id.tv_time_duration2, R.id.rlyt_autoreply_content, R.id.rlyt_add_timeduration, R.id.llyt_time_duration2})
    public void onClick(View view) {
        // The ids are those of the six views given listeners in AutoReplyActivity$$ViewBinder.
        switch (view.getId()) {
            // 开启/关闭自动回复
            case R.id.iv_auto_reply:
                // Toggles 0 and 1; any stored value other than 0 becomes 0 on the first tap.
                if (autoReplyEnabled == 0) {
                    autoReplyEnabled = 1;
                } else {
                    autoReplyEnabled = 0;
                }
                refreshSwitchImage();
                break;
            // 时间段选择
            case R.id.tv_time_duration:
                showTimePicker(startTime, endTime, 0);
                break;
            // The add row and the second range text both edit the second range; a pick made from
            // the add row reveals the second row.
            case R.id.rlyt_add_timeduration:
                showTimePicker(startTime2, endTime2, 1);
                break;
            // 时间段2选择
            case R.id.tv_time_duration2:
                showTimePicker(startTime2, endTime2, 1);
                break;
            case R.id.llyt_time_duration2:
                // Hides the second row and resets its times to 23:00 and 08:00; durationType2
                // keeps its old value but is not sent while hidden.
                toggleSecondDuration(false);
                break;
            // 自动回复内容设置
            case R.id.rlyt_autoreply_content:
                Intent intent = new Intent(this, AutoReplyModifyActivity.class);
                intent.putExtra("replyText", replyContent);
                // Request code 0; the edited text comes back through onActivityResult.
                launchForResult(intent, 0, false);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 is what AutoReplyModifyActivity sets on save; the request code is not
        // checked, so any returning screen with code 1 and data replaces the text.
        if (resultCode == 1 && data != null) {
            replyContent = data.getStringExtra(AppConstants.EXTRA_AUTO_REPLY_TEXT);
            refreshContentText();
        }
    }

    public void refreshContentText() {
        if (!StringUtils.isEmpty(replyContent)) {
            // Text over 22 characters is cut, e.g. 30 characters shows the first 22 followed by
            // "..."; empty text leaves the view unchanged.
            if (replyContent.length() > 22) {
                tvAutoreplyContent.setText(replyContent.substring(0, 22) + "...");
            } else {
                tvAutoreplyContent.setText(replyContent);
            }
        }
    }

    public void refreshSwitchImage() {
        // Any value other than 1 shows the off image.
        if (1 == autoReplyEnabled) {
            ivAutoReply.setImageResource(R.drawable.btn_on);
        } else {
            ivAutoReply.setImageResource(R.drawable.btn_off);
        }
    }

    /**
     * Only show=false resets the second range times; show=true keeps whatever times are already
     * set.
     */
    public void toggleSecondDuration(boolean show) {
        if (show) {
            secondDurationEnabled = true;
            rlytTimeDuration2.setVisibility(View.VISIBLE);
            rlytAddTimeduration.setVisibility(View.GONE);
        } else {
            startTime2 = "23:00";
            endTime2 = "08:00";

            secondDurationEnabled = false;
            rlytTimeDuration2.setVisibility(View.GONE);
            rlytAddTimeduration.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // hasValidGuider is called when no guider is loaded; its return value is not used here.
        if (AppConfig.guider == null)
            AppConfig.hasValidGuider();
    }
}

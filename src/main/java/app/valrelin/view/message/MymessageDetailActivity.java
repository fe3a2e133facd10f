/*
 * Shows the details of one message that came from a feedback reply. onCreate reads the message id,
 * type and back flag from the Intent, sets the title according to the type, and starts an
 * asynchronous fetch through ShopSupportApi. The success callback parses the nested "Result" JSON
 * into the feedback views. Leaving through the back button either opens DgMainActivity, when the
 * main screen is no longer running, or returns result code 1 to the caller.
 */
package app.valrelin.view.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.App;
import app.valrelin.model.response.BaseResponse;
import app.valrelin.nav.AppConstants;
import app.valrelin.nav.AppNavigator;
import app.valrelin.view.BaseActivity;
import app.valrelin.view.homepage.main.DgMainActivity;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.module.net.LogUtils;
import com.sylarix.module.net.VolleyResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述 我的消息详细
 */
public class MymessageDetailActivity extends BaseActivity {
    private static final String LOG_TAG = "MymessageDetailActivity";

    private TextView titleView;

    private TextView adviseView;

    private TextView dateView;

    private TextView sourceView;

    private TextView replyView;

    private LinearLayout contentLayout;
    private LinearLayout feedbackLayout;

    /**
     * Read from the string extra "messageId" through NumberUtils.toInt, so "42" gives 42. It is
     * sent back to the server as a string in loadMessageDetail.
     */
    private int messageId = 0;

    /**
     * Type 1 gets the feedback-reply title and any other value gets the generic detail title. The
     * extra defaults to 1 when it is absent.
     */
    private int messageType = 1;

    private TextView detailContentView;

    private TextView goButton;

    private TextView feedbackTimeView;

    /**
     * Taken from EXTRA_IS_BACK. Together with whether the main activity is alive, it decides
     * whether the back button must start the main screen.
     */
    private boolean isBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This base-class overload receives both the page layout and the title layout, and
        // findViewById below relies on it having inflated them.
        super.onCreate(savedInstanceState, R.layout.activity_mymessagedetail, R.layout.title_default);
        Intent intent = getIntent();
        isBack = intent.getBooleanExtra(AppConstants.EXTRA_IS_BACK, false);
        messageId = NumberUtils.toInt(intent.getStringExtra("messageId"));
        messageType = intent.getIntExtra("messageType", 1);
        titleView = (TextView) this.findViewById(R.id.textTitle);
        adviseView = (TextView) this.findViewById(R.id.textMyContentR);
        dateView = (TextView) this.findViewById(R.id.textDate);
        sourceView = (TextView) this.findViewById(R.id.textSource);

        replyView = (TextView) this.findViewById(R.id.textContent);

        contentLayout = (LinearLayout) this.findViewById(R.id.llyt_my_msg_detail_content);
        feedbackLayout = (LinearLayout) this.findViewById(R.id.msg_feedback_ll);
        detailContentView = (TextView) this.findViewById(R.id.tv_mymsgdetailcontent);
        goButton = (TextView) this.findViewById(R.id.tv_go);
        feedbackTimeView = (TextView) this.findViewById(R.id.msg_feedback_time_tv);
        goButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The go button opens the vouchers screen with false, whatever the message
                // content.
                AppNavigator.openVouchers(MymessageDetailActivity.this,false);
            }
        });
        TextView tv_tittle = (TextView) this.findViewById(R.id.tv_title);
        if (messageType != 1) {
            tv_tittle.setText("消息详情");
        } else {
            tv_tittle.setText("意见反馈回复");
        }
        // The fetch runs asynchronously, so the back button below is wired before any data
        // arrives.
        loadMessageDetail();

        ImageButton ibt_back = (ImageButton) findViewById(R.id.ibt_back);
        ibt_back.setOnClickListener(new View.OnClickListener() {

            // 返回：需要时打开主页面，否则回传结果
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // If the screen was opened with the back flag and no main activity is alive, the
                // main screen is started so that leaving does not end the app. Otherwise the
                // caller receives result code 1.
                if (isBack && !App.getInstance().isMainActivityAlive()) {
                    intent.setClass(MymessageDetailActivity.this, DgMainActivity.class);
                    startActivity(intent);
                } else {
                    setResult(1, intent);
                }
                finishPage();
            }
        });
    }

    public void loadMessageDetail() {
        ShopSupportApi.getInstance().getNewGuiderMessageDetail("" + messageId, new VolleyResponseHandler(this) {
            @Override
            public void onFailure(VolleyError response) {

            }

            @Override
            public void onSuccess(JSONObject response) {
                // Views are filled only when BaseResponse reports success. A failed response or a
                // network error leaves the layout as inflated.
                BaseResponse baseResponse = new BaseResponse(response);
                if (baseResponse.isSuccess()) {
                    LogUtils.e(LOG_TAG,
                            "getGuiderMessageDetail:" + response.toString());
                    try {
                        // "Result" holds JSON as a string, so it is read with getString and parsed
                        // a second time.
                        JSONObject result = new JSONObject(response.getString("Result"));
                        result.getInt("msgType");
                        String time = "";
                        adviseView.setVisibility(View.VISIBLE);
                        String content = result.getString("content");
                        titleView.setText(content);
                        String adviseContent = result.getString("adviseContent");
                        adviseView.setText(adviseContent);
                        replyView.setText(result.getString("replyContent"));
                        // The content layout is hidden and the feedback layout shown for every
                        // message, whatever messageType is.
                        contentLayout.setVisibility(View.GONE);
                        feedbackLayout.setVisibility(View.VISIBLE);
                        feedbackTimeView.setText(result.getString("adviseTime"));
                        // The "T" separator of an ISO-style timestamp is replaced, so
                        // "yyyy-MM-ddTHH:mm" is shown as "yyyy-MM-dd HH:mm". An empty value leaves
                        // the date blank.
                        if (!result.getString("time").equals("")) {
                            time = result.getString("time").replace("T", " ");
                        }

                        dateView.setText(time);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat count check reacts only to the first back press and ignores auto-repeats
        // while the key is held. The result code is 1 here as well, and the slide-out animation
        // mirrors the push-in transition.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {// 按下返回键
            setResult(1, new Intent());
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
        return false;
    }
}

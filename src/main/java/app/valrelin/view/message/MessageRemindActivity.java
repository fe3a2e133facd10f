/*
 * Screen for turning message reminders on and off, including a do-not-disturb time window for push
 * messages. initView asks SysMessagePresenter to load the saved settings, and showSysMessage
 * copies them into six 0/1 switch fields plus the do-not-disturb flag and time labels. Taps flip
 * one field with XOR and redraw its image, while the two time rows open a wheel picker that writes
 * startTime or endTime. Leaving the screen through finish submits every field to the presenter,
 * but only after a load has succeeded. showSendResult then hands the resulting window to the Umeng
 * PushAgent.
 */
package app.valrelin.view.message;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.message.MySysmessageInfoBean;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.umeng.message.PushAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 消息提醒 设置页面
 */

public class MessageRemindActivity extends DgBaseMvpActivity implements SysMessageContract.SysMessageView {

    /**
     * 打开
     */
    private static final int STATE_ON = 1;
    /**
     * 关闭
     */
    private static final int STATE_OFF = 0;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.iv_new_member_massage)
    ImageView ivNewMemberMassage;
    @Bind(R.id.iv_upgrade_massage)
    ImageView ivUpgradeMassage;
    @Bind(R.id.iv_birthday_massage)
    ImageView ivBirthdayMassage;
    @Bind(R.id.iv_new_order_massage)
    ImageView ivNewOrderMassage;
    @Bind(R.id.customer_check_order_iv)
    ImageView customerCheckOrderIv;
    @Bind(R.id.customer_update_info_iv)
    ImageView customerUpdateInfoIv;
    @Bind(R.id.iv_massage)
    ImageView ivMassage;

    /**
     * Each switch holds 0 for off or 1 for on, as loaded from the bean; flipping with ^ 1 maps 0
     * to 1 and 1 to 0.
     */
    private int freshMemberState;
    private int memberUpdateState;
    private int birthdayState;
    private int newOrderState;
    private int confirmOrderState;
    private int switchStoreState;

    /**
     * 有无开启勿扰时段
     * 0 为关，1为开
     */
    private int noDisturbEnabled;

    @Bind(R.id.ll_message_time)
    LinearLayout llMessageTime;

    @Bind(R.id.tv_start_time)
    TextView tvStartTime;

    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    /**
     * 说明文本内容
     */
    @Bind(R.id.tv_customer_update_info)
    TextView mTvCustomerUpdateInfo;


    /**
     * Chosen before the picker opens and read again when a time is picked, so it decides both the
     * picker title and which of startTime or endTime receives the result.
     */
    private boolean isStartTimeSelecting;
    /**
     * Times are "HH:mm" strings. finish blanks both to "" when do-not-disturb is off, which the
     * submit sends as the disabled state.
     */
    private String startTime;
    private String endTime;
    /**
     * Holds the most recent picker so that switching do-not-disturb on can dismiss a picker that
     * is still open.
     */
    private com.bigkoo.pickerview.view.TimePickerView timePicker;


    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        // The presenter is created through newPresenter(), which builds a SysMessagePresenter;
        // requestMessageSetting() and finish() cast getPresenter() back to that type.
        return newPresenter();
    }

    /**
     * The explanation text is rewritten only when a guider alias exists, e.g. an alias "店员" gives
     * "顾客变更门店、店员". The settings request is sent last, and its answer arrives later through
     * showSysMessage or showError.
     */
    @Override
    protected void initView() {
        setupToolbar();
        setupToolbar(mToolbar, "消息提醒设置");

        if (StringUtils.isNotEmpty(AppConfig.getGuiderAlias(mContext))) {
            mTvCustomerUpdateInfo.setText("顾客变更门店、" + AppConfig.getGuiderAlias(mContext));
        }

        requestMessageSetting();
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected int getLayoutId() {
        return R.layout.activity_message_remind;
    }

    @Override
    public void setupToolbar() {
        getToolbarHelper().initToolbar(mToolbar, false);
    }

    /**
     * Passing this as the view means the presenter's load and submit callbacks land in
     * showSysMessage, showError, showSendResult and showSendError here.
     */
    @NonNull
    public SysMessagePresenter newPresenter() {
        return new SysMessagePresenter(this);
    }

    /**
     * 请求消息设置
     */
    public void requestMessageSetting() {
        ((SysMessagePresenter) getPresenter()).loadSysMessage();
    }

    @OnClick({R.id.customer_check_order_iv, R.id.customer_update_info_iv, R.id.iv_birthday_massage,
            R.id.iv_massage, R.id.iv_new_member_massage, R.id.iv_new_order_massage,
            R.id.iv_upgrade_massage, R.id.rl_end_time, R.id.rl_start_time})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.customer_check_order_iv://确认下单成功后
                // Example: a loaded value of 1 becomes 1 ^ 1 = 0 and is drawn with the off image;
                // a second tap gives 0 ^ 1 = 1 again.
                confirmOrderState = confirmOrderState ^ 1;
                setSwitchImage(confirmOrderState, customerCheckOrderIv);
                break;
            case R.id.customer_update_info_iv://顾客变更门店、导购
                switchStoreState = switchStoreState ^ 1;
                setSwitchImage(switchStoreState, customerUpdateInfoIv);
                break;
            case R.id.iv_birthday_massage: //生日当天
                birthdayState = birthdayState ^ 1;
                setSwitchImage(birthdayState, ivBirthdayMassage);
                break;
            case R.id.iv_massage: //勿扰时间
                noDisturbEnabled = noDisturbEnabled ^ 1;
                // Turning the window on shows the time rows with whatever range was last shown.
                // Turning it off only hides them; startTime and endTime are kept until finish
                // blanks them.
                if (STATE_ON == noDisturbEnabled) {
                    ivMassage.setImageResource(R.drawable.btn_on);
                    llMessageTime.setVisibility(View.VISIBLE);
                    if (null != timePicker) {
                        timePicker.dismiss();
                    }
                } else {
                    ivMassage.setImageResource(R.drawable.btn_off);
                    llMessageTime.setVisibility(View.GONE);
                }

                break;
            case R.id.iv_new_member_massage: //新会员
                freshMemberState = freshMemberState ^ 1;
                setSwitchImage(freshMemberState, ivNewMemberMassage);
                break;
            case R.id.iv_new_order_massage: //新订单
                newOrderState = newOrderState ^ 1;
                setSwitchImage(newOrderState, ivNewOrderMassage);
                break;
            case R.id.iv_upgrade_massage: //会员升级
                memberUpdateState = memberUpdateState ^ 1;
                setSwitchImage(memberUpdateState, ivUpgradeMassage);
                break;
            case R.id.rl_end_time:
                // The flag must be set before showTimePicker, because the builder reads it for the
                // title when the picker is created.
                isStartTimeSelecting = false;
                showTimePicker();
                break;
            case R.id.rl_start_time:
                isStartTimeSelecting = true;
                showTimePicker();

                break;

            default:
                break;
        }
    }

    /**
     * 设置状态值
     */
    public void setSwitchImage(int state, ImageView iv) {
        // Only 1 counts as on; any other value, including 0, draws the off image.
        if (STATE_ON == state) {
            iv.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(mContext, R.drawable.btn_on));
        } else {
            iv.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(mContext, R.drawable.btn_off));
        }
    }

    public void showTimePicker() {
        // "HH" is the 24-hour hour, so 9:05 pm is formatted as "21:05", which showSendResult later
        // splits at the colon.
        final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");


        // 创建时间选择
        timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(MessageRemindActivity.this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The flag is read when a time is picked, not when the picker is built; tapping
                // the other row first replaces the picker and resets the flag.
                if (isStartTimeSelecting) {
                    startTime = timeFormat.format(date);
                } else {
                    endTime = timeFormat.format(date);
                }

                // Both values are passed so the label that was not edited is redrawn unchanged.
                showTimeRange(startTime, endTime);


            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setCancelText("")
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setTitleSize(20)
                .setTitleText(isStartTimeSelecting ? "开始时间" : "结束时间")
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(getResources().getColor(R.color.dark_text_color))
                .setSubmitColor(getResources().getColor(R.color.color_detail_record_filter_txt_selected))
                .setCancelColor(getResources().getColor(R.color.color_F1F1F1))
                .setTitleBgColor(getResources().getColor(R.color.color_F1F1F1))
                .setBgColor(getResources().getColor(R.color.white))
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .isDialog(false).build();

        // The picker is shown outside dialog mode and can be dismissed by tapping outside it,
        // which leaves both times unchanged.
        timePicker.show();
    }

    /**
     * Labels and fields are updated together so the text on screen and the values submitted in
     * finish always match.
     */
    private void showTimeRange(String startTime, String endTime) {

        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);

        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * 是否加载了消息设置
     */
    private boolean hasLoaded = false;

    /**
     * Settings are saved on leaving, not when they are changed. When do-not-disturb is off, both
     * times are blanked, and bindSetting reads two empty times back as off on the next load.
     */
    @Override
    public void finish() {
        // 勿扰时段
        if (noDisturbEnabled != STATE_ON) { //设置为关闭之后，需要把开始，结束时间置空
            startTime = "";
            endTime = "";
        }

        // Without a successful load every field still holds its default of 0, so this check stops
        // a failed load from sending all-off settings over the saved ones.
        if (hasLoaded) {
            ((SysMessagePresenter) getPresenter()).submitSysMessage(
                    freshMemberState, memberUpdateState, birthdayState,
                    newOrderState, confirmOrderState,
                    switchStoreState,
                    startTime, endTime);
        }
        super.finish();
    }

    @Override
    public void showSysMessage(MySysmessageInfoBean bean) {
        // Set before binding, so that finish submits from this point on.
        hasLoaded = true;

        bindSetting(bean);
    }

    /**
     * 数据绑定
     */
    private void bindSetting(MySysmessageInfoBean bean) {

        // 新会员
        setSwitchImage(bean.getFreshMember(), ivNewMemberMassage);
        freshMemberState = bean.getFreshMember();
        //会员升级
        setSwitchImage(bean.getMemberUpdate(), ivUpgradeMassage);
        memberUpdateState = bean.getMemberUpdate();
        // 生日
        setSwitchImage(bean.getMemberBirthday(), ivBirthdayMassage);
        birthdayState = bean.getMemberBirthday();

        //新订单
        setSwitchImage(bean.getFreshOrder(), ivNewOrderMassage);
        newOrderState = bean.getFreshOrder();

        //确认下单通知
        setSwitchImage(bean.getConfirmOrder(), customerCheckOrderIv);
        confirmOrderState = bean.getConfirmOrder();

        //转移管理通知
        setSwitchImage(bean.getSwitchStore(), customerUpdateInfoIv);
        switchStoreState = bean.getSwitchStore();


        // 勿扰时段设置
        if (StringUtils.isEmpty(bean.getStartTime()) && StringUtils.isEmpty(bean.getEndTime())) {
            llMessageTime.setVisibility(View.GONE);
            ivMassage.setImageResource(R.drawable.btn_off);

            showTimeRange("00:00", "08:00");

            // Kept in step with the image drawn above, so the first tap flips it to STATE_ON and
            // shows the rows.
            noDisturbEnabled = STATE_OFF;
        } else {
            ivMassage.setImageResource(R.drawable.btn_on);
            showTimeRange(bean.getStartTime(), bean.getEndTime());
            noDisturbEnabled = STATE_ON;
        }


    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    /**
     * The quiet window is applied to the push agent only after the presenter reports a send
     * result. For example, "22:30" to "07:00" becomes setNoDisturbMode(22, 30, 7, 0), and any
     * other case sends (0, 0, 0, 0).
     */
    @Override
    public void showSendResult(String message) {

        if (noDisturbEnabled == STATE_ON //打开勿扰模式，并且开始结束时间都有效
                && isValidTime(startTime) && isValidTime(endTime)) {
            PushAgent.getInstance(MessageRemindActivity.this).setNoDisturbMode(Integer.valueOf(startTime.split(":")[0]), Integer.valueOf(startTime.split(":")[1]), Integer.valueOf(endTime.split(":")[0]), Integer.valueOf(endTime.split(":")[1]));
        } else {
            PushAgent.getInstance(MessageRemindActivity.this).setNoDisturbMode(0, 0, 0, 0);
        }

    }


    /**
     * 指定时间是否有效
     */
    public boolean isValidTime(String s) {
        // Only two things are checked: the text is non-empty, and splitting on ":" gives exactly
        // two parts. "22:30" passes, while "2230" and "" return false.
        if (StringUtils.isNotEmpty(s) && s.split(":") != null && s.split(":").length == 2) { //时间格式是否为 时:分
            return true;
        }

        return false;
    }

    @Override
    public void showSendError(String message) {
        showToast(message);
    }
}

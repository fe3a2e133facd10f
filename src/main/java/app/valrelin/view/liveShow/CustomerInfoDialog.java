/*
 * A bottom-anchored, full-width dialog that shows a profile card either for the current guider or
 * for a viewer in a live broadcast. showCustomer picks the mode from the live id: an empty id
 * fills the card from AppConfig.guider; otherwise it reveals the kick-out action and the
 * consumption stats and requests the viewer's data, which fills the views when the reply arrives.
 * It also builds the CheckKickOutDialog that the kick-out tap opens. showGuiderInfo shows a
 * caller-supplied name and avatar without any request.
 */
package app.valrelin.view.liveShow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.customer.CustomerInfoBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.ScreenUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.dialog.ViewSetupDialog;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

public class CustomerInfoDialog extends ViewSetupDialog {

    @Bind(R.id.kick_out_action_tv)
    TextView kickOutActionTv;
    @Bind(R.id.customer_header_logo_iv)
    ImageView customerHeaderLogoIv;
    @Bind(R.id.customer_sex_iv)
    ImageView customerSexIv;
    @Bind(R.id.top_customer_header_fl)
    FrameLayout topCustomerHeaderFl;
    @Bind(R.id.customer_nick_remark_tv)
    TextView customerNickRemarkTv;
    @Bind(R.id.customer_level_tv)
    TextView customerLevelTv;
    @Bind(R.id.month_consumer_money_tv)
    TextView monthConsumerMoneyTv;
    @Bind(R.id.total_consumer_money_tv)
    TextView totalConsumerMoneyTv;
    @Bind(R.id.total_order_num_tv)
    TextView totalOrderNumTv;
    @Bind(R.id.consumer_performance_rl)
    RelativeLayout consumerPerformanceRl;
    @Bind(R.id.live_dialog_line)
    View liveDialogLine;
    @Bind(R.id.live_black_vip)
    ImageView liveBlackVip;
    private Context context;
    /**
     * Built again in each showCustomer call with that call's ids; it stays null until showCustomer
     * has run.
     */
    private CheckKickOutDialog kickOutDialog;
    private String customerId;
    private String liveId;

    public CustomerInfoDialog(Activity context) {
        super(context, R.layout.dialog_live_kick_out, R.style.dialog_bottom);
        // initialize() runs before context is assigned; views are bound in initView and again
        // below, and the second bind reassigns the same fields.
        initialize();
        this.context = context;
        ButterKnife.bind(this, this);
        Window window = getWindow();
        // Bottom gravity plus a width equal to the screen width turns the dialog into a sheet
        // along the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.getScreenWidth((Context) context);
        window.setAttributes(lp);
    }

    public void showCustomer(String liveId, String customerId) {
        this.customerId = customerId;
        this.liveId = liveId;
        kickOutDialog = new CheckKickOutDialog((Activity) context, customerId, liveId);
        // With no live id the card describes the guider, so the kick-out action, stats and level
        // are hidden.
        if (StringUtils.isEmpty(liveId)) {
            kickOutActionTv.setVisibility(View.GONE);
            consumerPerformanceRl.setVisibility(View.GONE);
            customerLevelTv.setVisibility(View.GONE);
            ImageLoader2.getInstance().displayImage(AppConfig.guider.getGuiderLogo(), customerHeaderLogoIv);
            customerNickRemarkTv.setText(AppConfig.guider.getGuiderNick());
            // A gender of "y", compared ignoring case, selects the man icon; any other value,
            // including empty, selects the woman icon.
            if (AppConfig.guider.getGender().equalsIgnoreCase("y")) {
                customerSexIv.setImageResource(R.drawable.ic_man);
            } else {
                customerSexIv.setImageResource(R.drawable.ic_woman);
            }
        } else {
            kickOutActionTv.setVisibility(View.VISIBLE);
            consumerPerformanceRl.setVisibility(View.VISIBLE);
            customerLevelTv.setVisibility(View.VISIBLE);
            // The request is asynchronous: show() below opens the dialog at once, and the fields
            // fill in when the reply arrives.
            loadCustomerInfo(customerId);
        }
        show();
    }

    /**
     * Only the avatar and name are replaced; the gender icon keeps whatever it last showed.
     */
    public void showGuiderInfo(String nickRemark, String logoUrl) {
        kickOutActionTv.setVisibility(View.GONE);
        consumerPerformanceRl.setVisibility(View.GONE);
        customerLevelTv.setVisibility(View.GONE);
        ImageLoader2.getInstance().displayImage(logoUrl, customerHeaderLogoIv);
        customerNickRemarkTv.setText(nickRemark);
        show();
    }

    private void loadCustomerInfo(String customerId) {
        ShopSupportApi.getInstance().getCustomerInfo(NumberUtils.parseInt(customerId), new ApiCallback((Activity) context, false, false) {
            @Override
            public void onResult(JsonResponse jsonResponse) {
                CustomerInfoBean customerInfoBean = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), CustomerInfoBean.class);
                ImageLoader2.getInstance().displayImageWithDefault(customerInfoBean.getPicUrl(), R.drawable.img_default_customer, customerHeaderLogoIv);
                //昵称(备注)
                if (!StringUtils.isEmpty(customerInfoBean.getRemark()) || !StringUtils.isEmpty(customerInfoBean.getCustomerName()) || !StringUtils.isEmpty(customerInfoBean.getNickName())) {
                    customerNickRemarkTv.setText(formatNickRemark(customerInfoBean.getNickName(), customerInfoBean.getMobile(), customerInfoBean.getRemark()));
                }
                //SVIP会员
                if (!StringUtils.isEmpty(customerInfoBean.getSvipLabel())) {
                    customerLevelTv.setVisibility(View.GONE);
                    liveBlackVip.setVisibility(View.VISIBLE);
                } else {
                    // With no level in the reply, the level view keeps the visibility and text it
                    // already had.
                    if (!StringUtils.isEmpty(customerInfoBean.getCurrentVIPLevel())) {
                        customerLevelTv.setText("Lv." + customerInfoBean.getCurrentVIPLevel());
                        customerLevelTv.setVisibility(View.VISIBLE);
                    }
                    liveBlackVip.setVisibility(View.GONE);
                }
                //本月业绩
                if (!StringUtils.isEmpty(customerInfoBean.getMconsumeptotal())) {
                    monthConsumerMoneyTv.setText("¥" + customerInfoBean.getMconsumeptotal());
                }
                //累计消费
                if (!StringUtils.isEmpty(customerInfoBean.getConsumetotal())) {
                    totalConsumerMoneyTv.setText("¥" + customerInfoBean.getConsumetotal());
                }
                //累计订单
                if (!StringUtils.isEmpty(customerInfoBean.getOrdernum())) {
                    totalOrderNumTv.setText(customerInfoBean.getOrdernum());
                }
                //性别
                if (customerInfoBean.getSex().equalsIgnoreCase("y")) {
                    customerSexIv.setImageResource(R.drawable.ic_man);
                } else {
                    customerSexIv.setImageResource(R.drawable.ic_woman);
                }
            }

            @Override
            public void onError(int ecode) {
            }
        }, AppConfig.guider.getGuiderId() + "");
    }

    /**
     * 显示昵称
     */
    private String formatNickRemark(String nickName, String mobile, String remark) {
        // The four branches cover every empty and non-empty pair: nickname "Nick" with remark "R"
        // gives "Nick(R)", an empty nickname gives the mobile followed by "(R)", and an empty
        // remark gives the nickname or, if that is empty too, the mobile.
        String nickRemark = null;
        if (!StringUtils.isEmpty(nickName) && !StringUtils.isEmpty(remark)) {
            nickRemark = nickName + "(" + remark + ")";
        } else if (StringUtils.isEmpty(nickName) && !StringUtils.isEmpty(remark)) {
            nickRemark = mobile + "(" + remark + ")";
        } else if (!StringUtils.isEmpty(nickName) && StringUtils.isEmpty(remark)) {
            nickRemark = nickName;
        } else if (StringUtils.isEmpty(nickName) && StringUtils.isEmpty(remark)) {
            nickRemark = mobile;
        }
        return nickRemark;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this, this);
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.kick_out_action_tv, R.id.dialog_close_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_close_tv:
                dismiss();
                break;
            case R.id.kick_out_action_tv:
                dismiss();
                // The kick-out view is visible only after showCustomer with a live id, which also
                // creates kickOutDialog; this dialog closes and the confirmation opens in its
                // place.
                kickOutDialog.show();
                break;
        }
    }
}

/*
 * Screen where a guider names a new customer group. The "type" intent extra selects the flow:
 * "dynamic" and "static" move on to another screen once the name passes the server check, while
 * "staticByFeatureAnalysis" creates the group immediately with customer ids taken from the intent.
 * Submitting trims the name, disables the right button and asks the server whether the name
 * already exists. The failure paths re-enable the button. The screen finishes when the
 * refresh-customer-group broadcast arrives and exposes itself through the static instance field.
 */
package app.valrelin.view.customerGroup;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.customerGroup.CustomerGroupBean;
import app.valrelin.model.response.BaseResponse;
import app.valrelin.nav.AppConstants;
import app.valrelin.nav.AppNavigator;
import app.valrelin.view.BaseActivity;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.module.base.ModuleBaseActivity;
import com.sylarix.module.net.LogUtils;
import com.sylarix.module.net.VolleyResponseHandler;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

/**
 * 设置分组名
 */
public class SetCustomerGroupNameActivity extends BaseActivity implements View.OnClickListener {
    private ClearEditText nameEdit;
    private String type;
    private int maxVipLevel;
    public static final String GROUP_NAME_KEY = "group_name";
    public static final String MAX_VIP_LEVEL_KEY = "max_vip_level";
    private TextView rightButton;
    /**
     * Set in onCreate to the most recently created instance so other screens can reach it.
     */
    public static SetCustomerGroupNameActivity instance = null;

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The receiver is registered before the content is set up. Any broadcast matching this
        // action finishes the screen through onReceive.
        registerRefreshReceiver(new IntentFilter(AppConstants.ACTION_REFRESH_CUSTOMER_GROUP));
        super.initContent(savedInstanceState, R.layout.activity_set_customer_group_name, R.layout.title_default);
        instance = this;

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        finish();

    }

    private String groupName = "";

    @Override
    public void initView() {
        // If type is null or unrecognized, no branch matches: the title and button text keep their
        // layout values, but the button is still made visible.
        type = getIntent().getStringExtra("type");
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        rightButton = (TextView) findViewById(R.id.tv_rightBtn);
        if ("dynamic".equals(type)) {
            titleTv.setText("创建智能分组");
            rightButton.setText("下一步");
        } else if ("static".equals(type)) {
            titleTv.setText("创建自定义分组");
            rightButton.setText("下一步");
        } else if ("staticByFeatureAnalysis".equals(type)) {
            // Only this flow logs the analytics event and shows the hint that customers will be
            // added to the new group automatically.
            MobclickAgent.onEvent(this, "MyCustomersGroupConditionFinishEvent");
            titleTv.setText("创建自定义分组");
            rightButton.setText("完成");
            findViewById(R.id.layout_mind).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_mind_default)).setText("创建完分组后，顾客将自动添加到新的分组当中");
        }
        rightButton.setVisibility(View.VISIBLE);
        nameEdit = (ClearEditText) findViewById(R.id.et_groupName);
        findViewById(R.id.ibt_back).setOnClickListener(this);
        findViewById(R.id.tv_rightBtn).setOnClickListener(this);
        setRightEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                goBack();
                break;

            case R.id.tv_rightBtn:
                // Surrounding spaces are trimmed ("  VIP  " becomes "VIP"), so a name made only of
                // spaces is rejected with a toast before any request is sent.
                String name = nameEdit.getText().toString().trim();
                if (name.length() == 0) {
                    ToastUtils.show(this, "请输入分组名");
                    return;
                }
                // The button stays disabled while a request is in flight, which blocks repeated
                // submissions.
                rightButton.setEnabled(false);
                showLoading();
                createGroup(name);
                break;
        }

    }

    private void createGroup(final String groupName) {
        ShopSupportApi.getInstance().isExistGroupName(AppConfig.UserSession.getGuiderId(), groupName, new VolleyResponseHandler(this) {

            @Override
            public void onSuccess(JSONObject response) {
                LogUtils.debug(ModuleBaseActivity.TAG, "response:" + response);
                BaseResponse baseResponse = new BaseResponse(response);
                if (baseResponse.isSuccess()) {
                    // isExist 0 means the name is free; any other value shows the name-exists
                    // toast. maxVIPLevel is kept for the dynamic flow.
                    int isExist = baseResponse.getResultInt("isExist");
                    maxVipLevel = baseResponse.getResultInt("maxVIPLevel");
                    if (isExist == 0) {
                        if ("dynamic".equals(type)) {
                            // The dynamic flow forwards the name and the server's maximum VIP
                            // level, then re-enables the button so the user can come back and
                            // submit again.
                            AppNavigator.openGroupRequirement(SetCustomerGroupNameActivity.this, null, maxVipLevel, groupName);
                            rightButton.setEnabled(true);
                        } else if("staticByFeatureAnalysis".equals(type)) {//创建新分组，并把人加入
                            // The button stays disabled here; createGroupWithCustomers re-enables
                            // it if the request fails or is rejected.
                            createGroupWithCustomers(groupName);

                        }else {
                            // Every type other than the two above, including "static", opens
                            // customer selection with fixed arguments.
                            AppNavigator.openCustomerSelect(SetCustomerGroupNameActivity.this, 0, "", "", 0);
                            rightButton.setEnabled(true);
                        }
                    } else {
                        rightButton.setEnabled(true);
                        ToastUtils.show(SetCustomerGroupNameActivity.this, "分组名已经存在！");
                    }
                } else {
                    rightButton.setEnabled(true);
                    ToastUtils.showNetworkError(SetCustomerGroupNameActivity.this);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                LogUtils.debug("setCustomerGroupNameActivity", error.toString());
                rightButton.setEnabled(true);
                ToastUtils.showNetworkError(SetCustomerGroupNameActivity.this);
            }
        });
    }

    private void createGroupWithCustomers(final String groupName) {
        ShopSupportApi.getInstance();
        // Passes "0" as the group id together with the new name and the "customerIds" intent
        // extra. joinExistingGroup sends a real id with an empty name instead.
        ShopSupportApi.getInstance().addCustomerToStaticGroup(AppConfig.UserSession.getGuiderId(), "0", groupName,
                getIntent().getStringExtra("customerIds"), new VolleyResponseHandler(this) {

            @Override
            public void onSuccess(JSONObject response) {
                BaseResponse baseResponse = new BaseResponse(response);
                if (baseResponse.isSuccess()) {
                    ToastUtils.show(SetCustomerGroupNameActivity.this, "加入成功");
                    // CustomerGroupActivity.instance must be non-null here, so the group list
                    // screen has to have been created earlier.
                    CustomerGroupActivity.instance.finish();

                    CustomerGroupBean bean = new CustomerGroupBean();
                    // The new group's id is read from the response and wrapped in a bean so the
                    // customer manager opens in mode 2 on that group.
                    bean.setGroupId(baseResponse.getResultString("groupId"));
                    AppNavigator.openCustomerManagerByGroup(SetCustomerGroupNameActivity.this, bean, 2);
                    goBack();
                } else {
                    ToastUtils.show(SetCustomerGroupNameActivity.this, "加入失败，请重新加入");
                    rightButton.setEnabled(true);
                }
            }
            @Override
            public void onFailure(VolleyError error) {
                rightButton.setEnabled(true);
                LogUtils.debug("setCustomerGroupNameActivity", error.toString());
            }
        });
    }

/**
 * Adds customerIds to an existing group. Success and failure are handled as in
 * createGroupWithCustomers, but the known groupId is reused and a failed request also shows a
 * toast. The button is not disabled here; only the failure paths touch it.
 */
public void joinExistingGroup(final String groupId, String customerIds) {
        ShopSupportApi.getInstance().addCustomerToStaticGroup(AppConfig.UserSession.getGuiderId(), groupId, "",
                customerIds, new VolleyResponseHandler(SetCustomerGroupNameActivity.this) {

            @Override
            public void onSuccess(JSONObject response) {
                BaseResponse baseResponse = new BaseResponse(response);
                if (baseResponse.isSuccess()) {
                    ToastUtils.show(SetCustomerGroupNameActivity.this, "加入成功");
                    CustomerGroupActivity.instance.finish();

                    CustomerGroupBean bean = new CustomerGroupBean();
                    bean.setGroupId(groupId);
                    AppNavigator.openCustomerManagerByGroup(SetCustomerGroupNameActivity.this, bean, 2);
                    goBack();
                } else {
                    ToastUtils.show(SetCustomerGroupNameActivity.this, "加入失败，请重新加入");
                    rightButton.setEnabled(true);
                }
            }
            @Override
            public void onFailure(VolleyError error) {
                ToastUtils.show(SetCustomerGroupNameActivity.this, "加入失败，请重新加入");
                rightButton.setEnabled(true);
            }
        });
    }
}

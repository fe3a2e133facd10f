/*
 * Shows a customer's consumption records: a header with the customer's avatar and name, contact
 * buttons for phone and chat, and two tabs backed by a view pager. initViews runs the steps in
 * order. It binds the toolbar, then sets the title and chooses which contact buttons show, then
 * reads the customer from the launching intent, and finally builds the pager. The pager must come
 * after the intent is read because it hands the customer id to the pager adapter. Taps on the
 * three contact icons share one onClick, which either dials the stored mobile number or opens a
 * private chat keyed on the customer id.
 */
package app.valrelin.view.order;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.model.javabean.customer.CustomerBean;
import app.valrelin.nav.AppPreferences;
import app.valrelin.nav.PhoneDialer;
import app.valrelin.sdk.rongyun.RongCloudManager;
import app.valrelin.sdk.rongyun.RongConstants;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.PhoneUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.List;

/**
 * 顾客的消费记录
 */


public class CustExpenditrueRecordNewActivity extends DgBaseActivity {



    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_wangwang)
    ImageView ivWangwang;
    @Bind(R.id.roundedImageView)
    ImageView roundedImageView;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.iv_phone)
    ImageView ivPhone;
    @Bind(R.id.tab_cost_record)
    TabLayout tabCostRecord;
    @Bind(R.id.vp_cost_record)
    ViewPager vpCostRecord;

    /**
     * Labels for online consumption and in-store consumption, passed to the pager adapter as the
     * tab titles.
     */
    private String[] tabTitles = new String[]{"线上消费", "门店消费"};

    private int customerId;
    private String  picUrl;
    private String  nickName;
    private String  remark;
    private String  mobile;
    private Double distance;

    @Override
    protected void initViews() {
        setupToolbar();
        initToolbar();
        loadCustomerInfo();
        initViewPager();
    }

    private void loadCustomerInfo() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves the customer id at 0.
            customerId = intent.getIntExtra("customerId", 0);
            picUrl = intent.getStringExtra("picUrl");
            nickName = intent.getStringExtra("nickName");
            remark = intent.getStringExtra("remark");
            mobile = intent.getStringExtra("mobile");
            distance = NumberUtils.toDouble(intent.getStringExtra("distance"));
        }
        ImageLoader2.getInstance().displayImage(picUrl, R.drawable.img_default_customer, roundedImageView);
        // The remark set for the customer takes precedence; the nickname is shown only when the
        // remark is empty.
        if (StringUtils.isEmpty(remark)) {
            tvName.setText(nickName);
        } else {
            tvName.setText(remark);
        }

    }

    @Override
    public void setupToolbar() {
        getActivityHelper().bindToolbar(toolbar, false);
    }



    public void initToolbar() {
        toolbarTitle.setText("消费记录");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
        // When this preference is set, the inline chat and phone icons are hidden and the right
        // toolbar icon becomes a phone button, which onClick handles the same way as the inline
        // phone icon.
        if (AppPreferences.isVersionTypeSet()) {
            ivWangwang.setVisibility(View.GONE);
            ivPhone.setVisibility(View.GONE);
            toolbarRightIv.setImageResource(R.drawable.ic_phone_white);
            toolbarRightIv.setVisibility(View.VISIBLE);
        } else {
            ivWangwang.setVisibility(View.VISIBLE);
            ivPhone.setVisibility(View.VISIBLE);
        }
    }

    private void initViewPager() {
        List<String> titleList=Arrays.asList(tabTitles);
        OrderPagerAdapter orderPagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), titleList);
        // The value handed over here is the customer id read from the intent.
        orderPagerAdapter.setShopId(customerId);
        vpCostRecord.setAdapter(orderPagerAdapter);
        tabCostRecord.setupWithViewPager(vpCostRecord);
        // Fixed mode spreads the two tabs across the full width instead of letting them scroll.
        tabCostRecord.setTabMode(tabCostRecord.MODE_FIXED);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_expenditure_record_body;
    }


    @OnClick({R.id.toolbar_right_iv, R.id.iv_wangwang, R.id.iv_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_iv:
            case R.id.iv_phone:
                MobclickAgent.onEvent(this, "MyCustomersDetailConsumptionRecordContactPhoneEvent");
                // A number that fails this check is ignored once the tap has been recorded; the
                // dialer is created on first use and reused after that.
                if (PhoneUtils.isPhoneNumber(mobile)) {
                    if (phoneCallHelper == null) {
                        phoneCallHelper = new PhoneDialer(this);
                    }
                    //拨打电话
                    phoneCallHelper.dial(mobile);
                }
                break;
            case R.id.iv_wangwang:
                MobclickAgent.onEvent(this, "MyCustomersDetailConsumptionRecordWangWangEvent");
                CustomerBean bean = new CustomerBean();
                bean.setId(customerId);
                bean.setPortrait(picUrl);
                bean.setDistance(distance);
                bean.setNickName(nickName);
                bean.setRemark(remark);
                bean.setMobile(mobile);
                // The chat target id is the customer prefix followed by the id, so customer 42
                // becomes the prefix with "42" appended.
                RongCloudManager.getInstance().startPrivateChat(this, RongConstants.CUSTOMER_PREFIX + customerId);
                break;
            default:
                break;

        }
    }

    /**
     * Created lazily by onClick the first time a valid number is dialed.
     */
    private PhoneDialer phoneCallHelper;
}

/*
 * Shows a paged list of customers matching the tag ids passed in the launching intent, and lets
 * the user open a private chat with one, add all loaded customers to a group, or open group
 * message sending. initView wires the title bar, empty-state text and click handlers, then calls
 * initList. The base list class calls loadData with page number and size, and customerListCallback
 * parses each page, hands it to onDataLoaded and updates the count label and send-all button.
 * getItemView binds rows from adapter.getDataList(), and onClick reads that same list to build the
 * comma-joined customer ids.
 */
package app.valrelin.view.customerGroup;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.core.AppConfig;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.nav.AppNavigator;
import app.valrelin.model.javabean.customer.CustomerBean;
import app.valrelin.model.javabean.customer.CustomerTagBean;
import app.valrelin.sdk.rongyun.RongCloudManager;
import app.valrelin.sdk.rongyun.RongConstants;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.ViewFinder;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseListActivity;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CustomerNameListActivity extends BaseListActivity<PullToRefreshListView> implements View.OnClickListener {
    private final static String TAG = CustomerNameListActivity.class.getSimpleName();
    /**
     * Records whether the pending request appends a page or replaces the list, because
     * customerListCallback reads it only after loadData has returned.
     */
    private boolean loadMore;
    private int pageIndex = 1;
    private boolean hasMore = true;
    private View emptyView;
    private List<CustomerBean> customerList = new ArrayList<>();
    /**
     * Read from the "tagIds" intent extra, so it is null when the extra is absent. It is passed
     * unchanged to the list request and to the group message screen.
     */
    private String tagIds;
    private TextView countText;
    private TextView sendAllView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState, R.layout.activity_customer_marketing, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tagIds = this.getIntent().getStringExtra("tagIds");
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("顾客名单");
        emptyView = LayoutInflater.from(this).inflate(R.layout.list_nodata, null);
        findViewById(R.id.ibt_back).setOnClickListener(this);
        ImageView image_nogoods = (ImageView) findViewById(R.id.image_nogoods);
        TextView textNoneData = (TextView) findViewById(R.id.textNoneData);
        textNoneData.setText("暂无符合条件的顾客");
        countText = (TextView) findViewById(R.id.tv_info);
        // The click position is reduced by one before the adapter lookup, so the first data row
        // reads item zero. A null item is ignored, and the chat target is the customer prefix
        // constant followed by the customer id.
        pullToRefreshView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CustomerBean customerBean = (CustomerBean) adapter.getItem(position - 1);
                if (customerBean != null) {
                    RongCloudManager.getInstance().startPrivateChat(CustomerNameListActivity.this, RongConstants.CUSTOMER_PREFIX + customerBean.getCustomerId());
                }
            }
        });
        TextView tv_rightBtn = (TextView) findViewById(R.id.tv_rightBtn);
        tv_rightBtn.setText("加入分组");
        tv_rightBtn.setVisibility(View.VISIBLE);
        tv_rightBtn.setOnClickListener(this);
        sendAllView = (TextView) findViewById(R.id.iv_send_all);
        sendAllView.setOnClickListener(this);
        initList();
        setListBackground(R.color.background_color);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void loadData(boolean loadMore) {
        this.loadMore = loadMore;
        // Sends the guider id, the tag ids and the paging values from the base class in one
        // request, whose reply arrives in customerListCallback.
        ShopSupportApi.getInstance().getCustomerListWithTagIds(
                AppConfig.guider.getGuiderId(),
                tagIds,
                getPageNumber(),
                getPageSize(),
                customerListCallback);
    }

    private ApiCallback customerListCallback = new ApiCallback(this) {
        @Override
        public void onResult(JsonResponse response) throws Exception {
            // Replaces customerList with only this page. onDataLoaded gets the server total and
            // the loadMore flag so the base class can either append or replace the rows.
            customerList = JsonUtils.getInstance().parseList(response.getField("guiderCustomerList"), CustomerBean.class);
            CustomerNameListActivity.this.onDataLoaded(customerList, response.getTotal(), loadMore);
            // Shows the server total, not the number of rows loaded so far.
            countText.setText("当前顾客数:" + response.getTotal());
            pullToRefreshView.onRefreshComplete();
            // Checks the adapter after the merge. For example, a first page with zero customers
            // hides the send-all button, and any later non-empty result shows it again.
            if(adapter.getDataList().isEmpty()){
                sendAllView.setVisibility(View.GONE);
            }else{
                sendAllView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onError(int statusCode) {
            // On failure only the refresh indicator is stopped, so the list and the count keep
            // their previous values.
            pullToRefreshView.onRefreshComplete();
        }
    };

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a layout is inflated only when convertView is null. Each branch below
        // therefore sets every visibility flag, or a reused row would keep the state of its
        // previous customer.
        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.item_my_customer, null);
        }
        ImageView iv_portrait = (ImageView) ViewFinder.find(convertView, R.id.iv_portrait);
        TextView f_tv_label = (TextView) ViewFinder.find(convertView, R.id.tv_label);
        TextView tv_name = (TextView) ViewFinder.find(convertView, R.id.tv_name);

        TextView tv_label = (TextView) ViewFinder.find(convertView, R.id.tv_label);
        ImageView iv_no_label = (ImageView) ViewFinder.find(convertView, R.id.iv_no_label);
        ImageView iv_label = (ImageView) ViewFinder.find(convertView, R.id.iv_label);
        TextView tv_no_label = (TextView) ViewFinder.find(convertView, R.id.tv_no_label);
        ImageView my_customer_black_vip = (ImageView) ViewFinder.find(convertView, R.id.my_customer_black_vip);

        CustomerBean customerBean = (CustomerBean) adapter.getDataList().get(position);
        if (customerBean != null) {
            ImageLoader2.getInstance().displayImage(customerBean.getPicUrl(), iv_portrait);
            // A non-empty remark takes precedence over the nickname.
            if (!StringUtils.isEmpty(customerBean.getRemark())) {
                tv_name.setText(customerBean.getRemark());
            } else {
                tv_name.setText(customerBean.getNickName());
            }

            // Any non-empty svip label shows the badge, whatever its value.
            if(!StringUtils.isEmpty(customerBean.getSvipLabel())){
                my_customer_black_vip.setVisibility(View.VISIBLE);
            }else {
                my_customer_black_vip.setVisibility(View.GONE);
            }

            // With tags, the joined names are shown in red and the no-tag views are hidden.
            // Without tags, the placeholder text and icon are shown in grey instead.
            if (CollectionUtils.isNotEmpty(customerBean.getTagList()) == true) {
                f_tv_label.setText(joinTagNames(customerBean.getTagList()));
                f_tv_label.setTextColor(android.graphics.Color.parseColor("#f25d56"));
                iv_no_label.setVisibility(View.GONE);
                tv_no_label.setVisibility(View.GONE);
                iv_label.setVisibility(View.VISIBLE);
                tv_label.setVisibility(View.VISIBLE);
            } else {
                iv_no_label.setVisibility(View.VISIBLE);
                tv_no_label.setVisibility(View.VISIBLE);
                tv_no_label.setText("暂无标签");
                tv_no_label.setTextColor(android.graphics.Color.parseColor("#707070"));
                iv_label.setVisibility(View.GONE);
                tv_label.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Each name is followed by "、" and the last character is then cut off. For example, tags A and
     * B build "A、B、" (4 chars), and subSequence(0, 3) gives "A、B". A null or empty list returns
     * "".
     */
    private String joinTagNames(List<CustomerTagBean> tagNames) {
        StringBuffer tagNameBuffer = new StringBuffer();
        if (tagNames != null && tagNames.size() != 0) {
            for (CustomerTagBean customerTagBean : tagNames) {
                tagNameBuffer.append(customerTagBean.getTagName());
                tagNameBuffer.append("、");
            }
            // drop the trailing separator
            return tagNameBuffer.subSequence(0, tagNameBuffer.toString().trim().length() - 1).toString();
        }
        return "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                goBack();
                break;
            case R.id.tv_rightBtn:
                // The analytics event is logged before the empty check, so it is counted even when
                // no customers are loaded.
                MobclickAgent.onEvent(this, "MyCustomersSeeCustomerListJoinGroupEvent");
                if (adapter.getDataList().isEmpty()) {
                    ToastUtils.showToast(this, "当前没有顾客");
                    return;
                }
                // Only the rows currently loaded into the adapter are passed, not every customer
                // in the server total. fromMark is sent as 0.
                Intent intent = new Intent(this, CustomerGroupActivity.class);
                intent.putExtra("customerIds", joinCustomerIds(adapter.getDataList()));
                intent.putExtra("fromMark", 0);
                startActivity(intent);
                break;
            case R.id.iv_send_all:
                // Passes the tag ids and the count of loaded rows, with empty strings for the
                // other two arguments.
                AppNavigator.openGroupMessageSending(this, tagIds, "", adapter.getDataList().size(), "");
                break;
        }
    }

    /**
     * Puts a comma between ids and none after the last. For example, ids 3, 7 and 9 give "3,7,9",
     * and an empty list gives "".
     */
    private String joinCustomerIds(List<CustomerBean> customerList) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < customerList.size(); i++) {
            if ((i + 1) == customerList.size()) {
                buffer.append(customerList.get(i).getCustomerId() + "");
            } else {
                buffer.append(customerList.get(i).getCustomerId() + ",");
            }
        }
        return buffer.toString();
    }

}

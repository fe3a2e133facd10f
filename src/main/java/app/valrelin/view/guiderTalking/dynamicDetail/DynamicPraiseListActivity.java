/*
 * Shows the paged list of users who liked one dynamic, identified by the "DynamicId" intent extra.
 * The list base class drives paging by calling loadData with a refresh flag. praiseCallback then
 * parses the "praiseList" array and passes it with the total to showData. getItemView draws each
 * like as a customer row (type 0, with level badge) or a guider row (with the guider alias), and
 * only customer rows open a profile on tap. Requests are cancelled in onDestroy, and analytics
 * sessions follow onResume and onPause.
 */
package app.valrelin.view.guiderTalking.dynamicDetail;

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
import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.guiderTalking.DynamicDetailPraiseBean;
import app.valrelin.view.customer.CustomerInfoNewActivity;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.ViewFinder;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseListActivity;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 喜欢用户
 *
 */
public class DynamicPraiseListActivity extends BaseListActivity<PullToRefreshListView> {
    private static final String TAG = "DynamicPraiseListActivity";
    private List<String> praiseNames = new ArrayList<String>();
    private int dynamicId;
    /**是否是刷新（首次加载或者是下拉刷新）**/
    private boolean refreshing = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.initLayout(savedInstanceState, R.layout.activity_praise_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        ((ImageView) findViewById(R.id.image_nogoods)).setImageResource(R.drawable.empty_image_customer);
        TextView tv = (TextView) this.findViewById(R.id.textNoneData);
        tv.setText("目前还没有喜欢用户");
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor("#999999"));

        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DynamicPraiseListActivity.this.goBack();
            }
        });
        TextView titleTxt = this.findViewById(R.id.tv_title);
        titleTxt.setText("喜欢用户");
        // Defaults to 0 when the extra is missing.
        dynamicId = getIntent().getIntExtra("DynamicId", 0);

        mPullToRefreshView.getRefreshableView().setDivider(null);
        mPullToRefreshView.getRefreshableView().setHeaderDividersEnabled(false);
        // The activity itself handles row taps in onItemClick.
        mPullToRefreshView.getRefreshableView().setOnItemClickListener(this);
        setListBackground(R.color.background_color);
        // Starts the first load through the base class, which ends in loadData.
        startRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume to bound the analytics session.
        MobclickAgent.onPause(this);
    }

    /**
     * List positions run one ahead of data indices (position 1 is item 0), so the guard returns
     * once position - 1 is past the data. Only customer likes (type 0) open
     * CustomerInfoNewActivity, passing the name and the id narrowed to int.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        if (mAdapter.getCount() <= position - 1) {
            return;
        }
        DynamicDetailPraiseBean item = (DynamicDetailPraiseBean) mAdapter.getData().get(position - 1);
        if (item != null) {
            if (item.getPraiseType() == 0) {
                Intent intent = new Intent(DynamicPraiseListActivity.this, CustomerInfoNewActivity.class);
                intent.putExtra("nickName", item.getPraiseName());
                intent.putExtra("customerId", (int) item.getPraiseId());
                DynamicPraiseListActivity.this.startActivity(intent, false);
            }
        }
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.item_praise, null);
        }
        TextView tvCustomerName = ViewFinder.get(convertView, R.id.tv_name);
        TextView tvDate = ViewFinder.get(convertView, R.id.tv_date);
        TextView tvLevel = ViewFinder.get(convertView, R.id.level);
        ImageView ivCustom = ViewFinder.get(convertView, R.id.iv_custom);
        ImageView ivPortrait = ViewFinder.get(convertView, R.id.iv_portrait);
        TextView tvGuiderAlias = ViewFinder.get(convertView, R.id.item_praise_guider_tv);

        // Rows index the data list directly, unlike the shifted position in onItemClick.
        DynamicDetailPraiseBean item = (DynamicDetailPraiseBean) getDataList().get(position);
        if (item != null) {
            String logo = item.getPraiseLogo();
            ImageLoader2.getInstance().displayAvatar(logo, R.drawable.img_default_customer, ivPortrait);
            // Empty names are shown as "匿名".
            if (StringUtils.isEmpty(item.getPraiseName())) {
                StringUtils.setText(tvCustomerName, "匿名");
            }
            else {
                StringUtils.setText(tvCustomerName, item.getPraiseName());
            }
            StringUtils.setText(tvDate, item.getPraiseTimeInfo());
            // Type 0 is a customer row: the level badge reads e.g. "LV.3", it is hidden when the
            // level is empty, and the customer icon shows. Any other type gets the guider alias
            // label instead.
            if (item.getPraiseType() == 0) {
                tvLevel.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(item.getVipLevel())) {
                    tvLevel.setVisibility(View.GONE);
                }
                else {
                    tvLevel.setText("LV." + item.getVipLevel());
                }
                tvGuiderAlias.setVisibility(View.GONE);
                ivCustom.setVisibility(View.VISIBLE);
            }
            else {
                tvLevel.setVisibility(View.GONE);
                tvGuiderAlias.setVisibility(View.VISIBLE);
                tvGuiderAlias.setText(AppConfig.getGuiderAlias(this));
                ivCustom.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * 分页加载当前用户喜欢列表，每次20条数据。
     *
     * @param refreshing 是否刷新(下拉刷新)
     */
    @Override
    protected void loadData(boolean refreshing) {
        // Kept in a field because praiseCallback is one shared instance, so the flag of the latest
        // loadData reaches showData.
        this.refreshing = refreshing;
        // Requests 20 likes per page for the current guider and this dynamic, at the base class's
        // page index.
        ShopSupportApi.getInstance().getGuiderDynamicPraiseList(AppConfig.guider.getGuiderId(), dynamicId, mPageIndex, 20, praiseCallback);
    }

    /**
     * 相关请求返回API
     */
    private ApiCallback praiseCallback = new ApiCallback(this) {
        @Override
        public void onResult(JsonResponse response) throws Exception {
            // Only a successful code reaches showData; other codes leave the list unchanged.
            if (response.isCode000()) {
                List<DynamicDetailPraiseBean> praiseList = JsonUtils.getInstance().parseList(response.getString("praiseList"), DynamicDetailPraiseBean.class);
                DynamicPraiseListActivity.this.showData(praiseList, response.getTotal(), refreshing);
            }
        }

        @Override
        public void onError(int code) {
            // On a network error, only the pull-to-refresh spinner is stopped.
            mPullToRefreshView.onRefreshComplete();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with this activity so their callbacks do not arrive
        // after it is destroyed.
        ShopSupportApi.getInstance().cancelRequest(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // When the guider info is null, hasValidGuider is called before it is used, since loadData
        // reads AppConfig.guider.
        if (AppConfig.guider == null) {
            AppConfig.hasValidGuider();
        }
    }

}

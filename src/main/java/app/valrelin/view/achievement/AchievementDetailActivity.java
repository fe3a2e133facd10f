/*
 * Shows one achievement record: it reads an id and a type from the intent, asks the presenter to
 * load the detail, and fills the amount, customer, store, status and goods list when
 * showAchievementDetail is called back. initView sets up the toolbar, starts the load, then builds
 * the goods list and its click handlers in that order. The loaded bean is kept in mDetailBean,
 * which the two throttled rows read to open an order detail or the customer profile.
 */
package app.valrelin.view.achievement;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.model.javabean.achievement.AchievementDetailBean;
import app.valrelin.nav.AppNavigator;
import app.valrelin.view.customer.CustomerInfoNewActivity;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 业绩明细详情
 */

public class AchievementDetailActivity extends DgBaseMvpActivity implements AchievementDetailContract.AchievementDetailView {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.achievement_tv)
    TextView mAchievementTv;
    @Bind(R.id.status_tv)
    TextView mStatusTv;
    @Bind(R.id.customer_name_tv)
    TextView mCustomerNameTv;
    @Bind(R.id.goods_rv)
    RecyclerView mGoodsRv;
    @Bind(R.id.shop_name_tv)TextView mShopNameTv;
    @Bind(R.id.to_order_detail_label_tv)TextView mToOrderdetailLabelTv;
    @Bind(R.id.to_order_detail_rl)RelativeLayout mToOrderDetailRl;
    @Bind(R.id.to_customer_detail_rl)RelativeLayout mToCustomerDetailRl;

    private AchievementGoodsAdapter mGoodsAdapter;
    private AchievementDetailBean mDetailBean;
    /**
     * Intent extra keys read as strings in loadDetail. A missing extra passes null to the
     * presenter.
     */
    public static final String EXTRA_ACHIEVEMENT_ID = "AchievementId";
    public static final String EXTRA_ACHIEVEMENT_TYPE = "AchievementType";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_achievement_detail;
    }

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        // Delegates to newPresenter, which binds a new presenter to this view. loadDetail later
        // casts getBoundPresenter() back to AchievementDetailPresenter, so the two must stay the
        // same type.
        return newPresenter();
    }

    @NonNull
    public AchievementDetailPresenter newPresenter() {
        return new AchievementDetailPresenter(this);
    }

    @Override
    protected void initView() {
        initToolbar();
        setupToolbar(mToolbar, "业绩详情");
        // The presenter request is started before the adapter exists; this relies on the result
        // arriving after initGoodsList has set mGoodsAdapter.
        loadDetail();
        initGoodsList();
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().setSupportActionBar(mToolbar, true);
    }

    public void initGoodsList(){
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // which lets it skip some relayouts.
        mGoodsRv.setLayoutManager(new LinearLayoutManager(this));
        mGoodsRv.setHasFixedSize(true);
        mGoodsAdapter = new AchievementGoodsAdapter(R.layout.item_achievement_detail_goods);
        mGoodsRv.setAdapter(mGoodsAdapter);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.bg_divider_white_10));
        mGoodsRv.addItemDecoration(divider);
        // Click handling is subscribed here, after the adapter is set, so the rows respond only
        // once initGoodsList has run.
        bindClicks();
    }

    private void bindClicks(){
        // throttleFirst passes the first tap and drops any further taps in the following second,
        // so a double tap opens one screen.
        RxView.clicks(mToOrderDetailRl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // mDetailBean is null until showAchievementDetail runs, so a tap before the detail
                // loads is ignored here.
                if (mDetailBean == null || StringUtils.isEmpty(mDetailBean.getArchievementType()))return;
                // Type "1" opens the refund detail by money id; any other non-empty type opens the
                // return-goods detail by record id.
                if (mDetailBean.getArchievementType().equals("1")) {
                    AppNavigator.openRefundOrderDetail(AchievementDetailActivity.this, mDetailBean.getMoneyId());
                } else {
                    AppNavigator.openRefundGoodsOrderDetail(AchievementDetailActivity.this, mDetailBean.getRecordId());
                }
            }
        });

        RxView.clicks(mToCustomerDetailRl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Acts only once a bean is loaded and it has a non-empty customer id. The id must
                // be a decimal integer string, because Integer.valueOf parses it into the
                // "customerId" extra.
                if (mDetailBean != null && StringUtils.isNotEmpty(mDetailBean.getCustomerId())) {
                    Intent intent = new Intent();
                    intent.putExtra("nickName", mDetailBean.getCustomerName());
                    intent.putExtra("customerId", Integer.valueOf(mDetailBean.getCustomerId()));
                    intent.setClass(AchievementDetailActivity.this, CustomerInfoNewActivity.class);
                    launchActivity(intent, false);
                }
            }
        });

    }

    public void loadDetail() {
        Intent intent = getIntent();
        // Both values come straight from the extras named by EXTRA_ACHIEVEMENT_ID and
        // EXTRA_ACHIEVEMENT_TYPE, with no checks before the presenter call.
        String aId = intent.getStringExtra(EXTRA_ACHIEVEMENT_ID);
        String aType = intent.getStringExtra(EXTRA_ACHIEVEMENT_TYPE);
        ((AchievementDetailPresenter) getBoundPresenter()).loadAchievementDetail(aType, aId);
    }

    @Override
    public void showAchievementDetail(AchievementDetailBean achievementDetailBean) {
        // Stored first so the two click rows can act from this point on.
        mDetailBean = achievementDetailBean;
        // The store name and the amount are written only when non-empty; otherwise those views
        // keep whatever text they already have.
        if (StringUtils.isNotEmpty(achievementDetailBean.getStoreName())) {
            mShopNameTv.setText(achievementDetailBean.getStoreName());
        }
        // Replaces the whole goods list. This needs mGoodsAdapter to exist, which initGoodsList
        // ensures.
        mGoodsAdapter.setNewData(achievementDetailBean.getItemList());
        if (StringUtils.isNotEmpty(achievementDetailBean.getArchievementAmount())) {
            mAchievementTv.setText("业绩：¥" + achievementDetailBean.getArchievementAmount());
        }
        mCustomerNameTv.setText(StringUtils.isNotEmpty(achievementDetailBean.getCustomerId()) ? "顾客：" + achievementDetailBean.getCustomerName() : "顾客：游客"); // 根据顾客id 判断是否是游客
        // A goods id takes priority over a money id, and whitespace-only ids count as absent. With
        // neither id the status is empty. The order row's click handler decides by the achievement
        // type instead, so the label and the screen it opens can come from different fields.
        if (!StringUtils.isBlank(achievementDetailBean.getGoodsId())) {
            mStatusTv.setText("退货单");
        } else if (!StringUtils.isBlank(achievementDetailBean.getMoneyId())) {
            mStatusTv.setText("退款单");
        } else {
            mStatusTv.setText("");
        }
    }

    @Override
    public void showError(String errorMessage) {
        // Errors from the presenter appear only as a toast; the views keep their current content.
        showToast(errorMessage);
    }
}

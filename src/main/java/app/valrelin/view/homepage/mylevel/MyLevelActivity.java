/*
 * Shows the user's level page. initView sets up the toolbar, the click handlers and three
 * RecyclerViews with their adapters, then asks MyLevelPresenter to load; the presenter answers
 * through showLevel or showLoadError. showLevel always fills the level name and rights list, and
 * shows the upgrade and next-level cards only when upgradeList has entries. Inside the next-level
 * card it shows either a custom picture or a comparison grid, chosen by upgradePrivSett. One
 * TipDialog is created on first use, reused, and dismissed in onDestroy.
 */
package app.valrelin.view.homepage.mylevel;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.nav.AppNavigator;
import app.valrelin.view.achievement.TipDialog;
import app.valrelin.view.homepage.mylevel.adapter.UpgradeIntroAdapter;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 我的等级页
 *
 */

public class MyLevelActivity extends DgBaseMvpActivity implements MyLevelContract.MyLevelView {

    @LayoutRes
    private static final int
            ACTIVITY_LAYOUT = R.layout.activity_my_level;
    @LayoutRes
    private static final int
            RIGHT_ITEM_LAYOUT = R.layout.item_my_level_my_right;
    @LayoutRes
    private static final int
            RIGHT_HEADER_LAYOUT = R.layout.head_my_level_my_right;
    @LayoutRes
    private static final int
            UPGRADE_ITEM_LAYOUT = R.layout.item_upgrade_intro_tip;
    @LayoutRes
    private static final int
            DIFF_ITEM_LAYOUT = R.layout.item_shopkeeper_promotion_diff;
    /**
     * Number of columns in the comparison grid; for example, five cells lay out as a row of three
     * and a row of two.
     */
    private static final int SPAN_COUNT = 3;

    private static final String
            TITLE = "我的等级", TIP_TITLE = "等级说明";

    /**
     * The bound view fields are package-private because MyLevelActivity$$ViewBinder assigns them
     * directly.
     */
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.toolbar_right_tv)
    TextView mTvLevelTip;

    @Bind(R.id.my_level_level_name_tv)
    TextView mTvLevelName;
    @Bind(R.id.my_level_my_right_rv)
    RecyclerView mRvMyRights;
    @Bind(R.id.my_level_upgrade_intro_cv)
    CardView mCardUpdateIntro;
    @Bind(R.id.my_level_next_level_cv)
    CardView mCardNextLevel;
    @Bind(R.id.my_level_promotion_condition_tip_tv)
    TextView mTvPromotionTip;
    @Bind(R.id.my_level_promotion_rv)
    RecyclerView mRvUpgrade;
    @Bind(R.id.shopkeeper_home_keeper_compare_tv)
    TextView mTvCompare;
    @Bind(R.id.my_level_shopkeeper_diff_rv)
    RecyclerView mRvShopkeeperDiff;
    @Bind(R.id.my_level_customized_compare_iv)
    ImageView mIvCustomizedCpm;


    /**
     * The three adapters are created once in initAll, and showLevel only swaps their data.
     */
    private PrivilegeAdapter rightsAdapter;
    private UpgradeIntroAdapter upgradeAdapter;
    private NextPrivilegeAdapter diffAdapter;

    /**
     * Created lazily by showTipDialog, reused for later tips, and released in onDestroy.
     */
    private TipDialog achievementDialog;

    @NonNull
    @Override
    public MyLevelPresenter newPresenter() {
        // MyLevelPresenter casts this context to RxAppCompatActivity when loading, so this
        // activity's class chain must include it.
        return new MyLevelPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return ACTIVITY_LAYOUT;
    }

    @Override
    protected void initView() {
        // Views and adapters are set up before loading, because showLevel writes into the adapters
        // and would hit null adapters if data arrived first.
        setupToolbar();
        initAll();
        loadLevelData();
    }

    private void initAll() {
        initLevelViews();
        initRightsList();
        initUpgradeList();
        initDiffList();
    }

    @Override
    public void setupToolbar() {
        getToolbarHelper().bind(mToolbar, true);
    }

    @Override
    protected void onDestroy() {
        // Dismissing a showing dialog before the activity is destroyed avoids Android's
        // leaked-window error.
        if (achievementDialog != null) {
            achievementDialog.dismiss();
            achievementDialog = null;
        }
        super.onDestroy();

    }

    private void initLevelViews() {
        setupToolbar(mToolbar, TITLE);
        mTvLevelTip.setVisibility(View.VISIBLE);
        mTvLevelTip.setText(TIP_TITLE);
        // throttleFirst lets the first tap through and ignores further taps for one second, so a
        // double tap opens the rules page once.
        RxView.clicks(mTvLevelTip).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                AppNavigator.openH5Rules(MyLevelActivity.this);
            }
        });
        // The whole next-level card opens the same rules page as the toolbar link.
        RxView.clicks(mCardNextLevel).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                AppNavigator.openH5Rules(MyLevelActivity.this);
            }
        });

    }

    private void initRightsList() {
        mRvMyRights.setLayoutManager(new LinearLayoutManager(this));
        rightsAdapter = new PrivilegeAdapter(RIGHT_ITEM_LAYOUT);
        // The header takes adapter position 0, so item positions are shifted by one;
        // PrivilegeAdapter's last-row check relies on counts that include it.
        rightsAdapter.addHeaderView(createRightsHeader());
        mRvMyRights.setAdapter(rightsAdapter);
    }

    private View createRightsHeader() {
        // Inflated without a parent, so layout attributes on the header's root view are not
        // applied.
        return LayoutInflater.from(this).inflate(RIGHT_HEADER_LAYOUT, null);
    }

    private void initUpgradeList() {
        mRvUpgrade.setLayoutManager(new LinearLayoutManager(this));
        upgradeAdapter = new UpgradeIntroAdapter(UPGRADE_ITEM_LAYOUT);
        // Tapping a summary in the upgrade list shows its content as the dialog title.
        upgradeAdapter.setOnSummaryClickListener(new UpgradeIntroAdapter.OnSummaryClickListener() {
            @Override
            public void onSummaryClick(@NonNull String content) {
                showTipDialog(content);
            }
        });
        mRvUpgrade.setAdapter(upgradeAdapter);
    }

    private void showTipDialog(String title) {
        // The dialog is built only on the first call; later calls only replace the title and show
        // it again.
        if (achievementDialog == null) {
            achievementDialog = new TipDialog(this, TipDialog.TYPE_ALERT);
            achievementDialog.setOkText(getString(R.string.i_know));
            achievementDialog.setListener(new TipDialog.OnOkClickListener() {
                @Override
                public void onOkClick(View v) {
                    // The dialog is only dismissed here, so the same instance is kept for the next
                    // tip.
                    achievementDialog.dismiss();
                }
            });
        }
        achievementDialog.setTitle(title);
        achievementDialog.show();
    }

    private void initDiffList() {
        mRvShopkeeperDiff.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        diffAdapter = new NextPrivilegeAdapter(DIFF_ITEM_LAYOUT);
        mRvShopkeeperDiff.setAdapter(diffAdapter);
        // Every grid cell opens the same rules page, whatever position was tapped.
        diffAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppNavigator.openH5Rules(MyLevelActivity.this);
            }
        });
    }

    private void loadLevelData() {
        ((MyLevelPresenter) getBoundPresenter()).loadData();
    }

    @Override
    public void showLevel(GuiderPrivilegeHomeBean data) {
        // Null data leaves every view as it was.
        if(data != null){
            mTvLevelName.setText(data.getLevelName());
            rightsAdapter.setNewData(data.getPrivilegeList());
            if (hasUpgrade(data)) {
                mCardNextLevel.setVisibility(View.VISIBLE);
                // For example, "1" gives picture mode and "0" gives grid mode.
                boolean isPic = NumberUtils.toInt(data.getUpgradePrivSett()) == 1 ? true : false;
                // Exactly one of the grid and the custom picture is visible.
                mRvShopkeeperDiff.setVisibility(isPic ? View.GONE : View.VISIBLE);
                mIvCustomizedCpm.setVisibility(isPic ? View.VISIBLE : View.GONE);
                if (isPic) {//自定义图片
                    ImageLoader2.getInstance().displayImage(data.getUpgradePrivPic(), mIvCustomizedCpm);
                } else {
                    //权益对比
                    mTvCompare.setText(data.getCompareTips());
                    // In picture mode neither compareTips nor the grid data is updated, so on a
                    // repeat call they keep their earlier content.
                    diffAdapter.setNewData(data.getNextPrivilegeList());
                }
                mCardUpdateIntro.setVisibility(View.VISIBLE);
                mTvPromotionTip.setText(data.getUpgradeTips());
                upgradeAdapter.setPromotionList(data.getUpgradeList());
            } else {
                // Without upgrade entries both upgrade-related cards are hidden, but the level
                // name and rights list above are still updated.
                mCardUpdateIntro.setVisibility(View.GONE);
                mCardNextLevel.setVisibility(View.GONE);
            }
        }

    }

    private boolean hasUpgrade(GuiderPrivilegeHomeBean data) {
        // True only when upgradeList has at least one entry, as judged by CollectionUtils.isEmpty.
        return !CollectionUtils.isEmpty(data.getUpgradeList());
    }

    @Override
    public void showLoadError(String msg) {
        // For a numeric error code the presenter builds a Throwable without a message, so msg can
        // be null here.
        showToast(msg);
    }
}

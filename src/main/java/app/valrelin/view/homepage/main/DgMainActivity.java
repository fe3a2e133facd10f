/*
 * The five pages are fixed when the view is built, but the tab bar is filled later from
 * HomePresenter's answer. tabViews and tabs are filled together and line up index for index.
 * currentTab and unreadCount are kept so that a tab switch or badge update that arrives before the
 * tab bar exists is applied once it is built. All switching goes through selectTab, which checks
 * the index against the page count and then redraws the tab icons and colours.
 */
package app.valrelin.view.homepage.main;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.model.decorate.IntentHolder;
import app.valrelin.model.decorate.TextCountHolder;
import app.valrelin.model.javabean.UpdateInfoBean;
import app.valrelin.model.javabean.homepage.BottomTabBean;
import app.valrelin.nav.AppConstants;
import app.valrelin.nav.AppPreferences;
import app.valrelin.sdk.shortvideo.ShortVideoHelper;
import app.valrelin.view.customer.fcy.MyCustomerListFragment;
import app.valrelin.view.homepage.MainFragment;
import app.valrelin.view.homepage.fcyshare.PromotionPublishDialog;
import app.valrelin.view.homepage.fcyshare.main.ShareMainFragment;
import app.valrelin.view.homepage.minetab.MineFragment;
import app.valrelin.view.message.CustomerMessageFragment;
import app.valrelin.view.message.CustomerNotificationsFragment;

import com.dalrovex.pldroidshortvideo.ShortVideoConfig;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: five pages (business, customers, share, messages, mine) over a bottom tab
 * bar. On start it runs the HomePresenter start-up calls; a TextCountHolder event or the
 * systemconversation extra switches the page, and the relogin broadcast closes it.
 */
public class DgMainActivity extends DgBaseMvpActivity<HomePresenter> implements MainContract.MainView {

    /**
     * The index of the messages page, used both in the pager and in the tab bar; the unread badge
     * is drawn on the tab at this index.
     */
    public static final int TAB_MESSAGE = 3;

    private ViewPager mViewPager;
    private LinearLayout mTabLayout;

    /**
     * Tab views in bar order, with the same index as tabs.
     */
    private final List<View> tabViews = new ArrayList<>();
    private List<BottomTabBean> tabs = new ArrayList<>();
    /**
     * -1 until a page is chosen, so showBottomTabs falls back to 0.
     */
    private int currentTab = -1;
    /**
     * Kept so the badge can be redrawn when the tab bar is rebuilt.
     */
    private int unreadCount;
    private AlertDialog updateDialog;

    @Override
    protected MvpPresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dg_main;
    }

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.main_vp);
        mTabLayout = (LinearLayout) findViewById(R.id.main_tab_ll);
        // Subscribes to TextCountHolder events; the subscription is removed in onDestroy.
        EventBus.getDefault().register(this);
        // The relogin broadcast is handled in onReceive.
        registerActionReceiver(new IntentFilter(AppConstants.ACTION_CLOSE_MAIN_ACTIVITY_FOR_RELOGIN));

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MainFragment());
        fragments.add(new MyCustomerListFragment());
        fragments.add(new ShareMainFragment());
        // Accounts of version type 2 get the customer reminders as their messages page.
        fragments.add(AppPreferences.isVersionTypeSet() ? new CustomerNotificationsFragment() : new CustomerMessageFragment());
        fragments.add(new MineFragment());
        // The page order here gives the indexes that selectTab and TAB_MESSAGE rely on.
        mViewPager.setAdapter(new HomeFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A swipe updates the tab bar the same way a tap does.
                updateTabState(position);
            }
        });

        HomePresenter presenter = getPresenter();
        // Each of these answers later through a MainView method, such as showBottomTabs,
        // setUnreadCount, showUpdateInfo or showDownloadTips.
        presenter.loadTabs();
        presenter.recordLogin();
        presenter.fetchRongToken();
        presenter.fetchLdyHtml5Url();
        presenter.fetchUnreadCount();
        presenter.checkAppVersion();
        presenter.checkAppUpdate();

        // This usually runs before the tabs arrive, so only currentTab is recorded; showBottomTabs
        // applies it to the bar afterwards.
        selectTab(getIntent().getBooleanExtra("systemconversation", false) ? TAB_MESSAGE : 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see its extras.
        setIntent(intent);
        if (intent.getBooleanExtra("systemconversation", false)) {
            selectTab(TAB_MESSAGE);
        }
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (AppConstants.ACTION_CLOSE_MAIN_ACTIVITY_FOR_RELOGIN.equals(intent.getAction())) {
            finish();
        }
    }

    /**
     * A video picked from the share tab's publish dialog goes to the recorder, as on the dynamics
     * screen; any other result (the chat QR picture of the mine tab's ServiceWxDialog) is posted
     * as an IntentHolder.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request other than the video picker is forwarded as an event, whatever the result
        // code.
        if (requestCode != PromotionPublishDialog.REQUEST_CODE) {
            EventBus.getDefault().post(new IntentHolder(data, requestCode));
        } else if (resultCode == RESULT_OK) {
            List<MediaEntity> mediaEntities = Phoenix.result(data);
            if (!CollectionUtils.isEmpty(mediaEntities)) {
                MediaEntity mediaEntity = mediaEntities.get(0);
                // Videos shorter than the minimum are rejected. The message shows the limit in
                // whole seconds through integer division, so a 3500 ms limit would read 3.
                if (mediaEntity.getDuration() < ShortVideoConfig.getInstance().getMinDurationMs()) {
                    showMessage(String.format("时间太短,至少需要%d秒", ShortVideoConfig.getInstance().getMinDurationMs() / 1000));
                    return;
                }
                ShortVideoHelper.getInstance().startRecordFromPath(this, mediaEntity.getLocalPath(), false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TextCountHolder event) {
        if (event != null) {
            // The event's count is used as a page index; values out of range are ignored by
            // selectTab.
            selectTab(event.getCount());
        }
    }

    /**
     * Shows the page at the given position (0 business, 1 customers, 2 share, 3 messages, 4 mine).
     */
    public void selectTab(int position) {
        // Also guards indexes coming from events and from tabs beyond the five pages.
        if (position < 0 || position >= mViewPager.getAdapter().getCount()) {
            return;
        }
        // When the page is already current, no page-change callback fires, so the tab state is
        // refreshed directly below.
        if (mViewPager.getCurrentItem() != position) {
            // Switches without animation.
            mViewPager.setCurrentItem(position, false);
        }
        updateTabState(position);
    }

    private void updateTabState(int position) {
        currentTab = position;
        for (int i = 0; i < tabViews.size(); i++) {
            View tabView = tabViews.get(i);
            // tabs is at least as long as tabViews because showBottomTabs sets both together.
            BottomTabBean tab = tabs.get(i);
            boolean selected = i == position;
            ((ImageView) tabView.findViewById(R.id.main_tab_icon_iv)).setImageResource(selected ? tab.getSelectedIconRes() : tab.getNormalIconRes());
            ((TextView) tabView.findViewById(R.id.main_tab_title_tv)).setTextColor(selected
                    ? ContextCompat.getColor(this, R.color.main_color) : ContextCompat.getColor(this, R.color.light_text_color));
        }
    }

    @Override
    public void showBottomTabs(List<BottomTabBean> tabList) {
        // The tab count comes from the server list and can differ from the five pages; a tap on a
        // tab with no page is ignored by selectTab.
        tabs = tabList;
        tabViews.clear();
        mTabLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < tabList.size(); i++) {
            final int position = i;
            BottomTabBean tab = tabList.get(i);
            View tabView = inflater.inflate(R.layout.item_main_bottom_tab, mTabLayout, false);
            TextView titleTv = (TextView) tabView.findViewById(R.id.main_tab_title_tv);
            titleTv.setText(tab.getTitle());
            // A tab with no title shows its icon only.
            titleTv.setVisibility(StringUtils.isEmpty(tab.getTitle()) ? View.GONE : View.VISIBLE);
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                }
            });
            mTabLayout.addView(tabView);
            tabViews.add(tabView);
        }
        // Applies a selection made before the tabs existed, or page 0 if none was made.
        updateTabState(currentTab < 0 ? 0 : currentTab);
        // Redraws the badge count received before the rebuild.
        setUnreadCount(unreadCount);
    }

    @Override
    public void setUnreadCount(int count) {
        unreadCount = count;
        // The count is stored even when the bar has no messages tab yet.
        if (tabViews.size() > TAB_MESSAGE) {
            TextView countTv = (TextView) tabViews.get(TAB_MESSAGE).findViewById(R.id.main_tab_count_tv);
            // Counts above MAX_UNREAD_COUNT show MAX_UNREAD_TEXT instead of the number; zero or
            // less hides the badge.
            countTv.setText(count > AppConstants.MAX_UNREAD_COUNT ? AppConstants.MAX_UNREAD_TEXT : String.valueOf(count));
            countTv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showUpdateInfo(UpdateInfoBean updateInfo) {
        // Both update answers lead to the same dialog, and only when the update flag is set.
        if (updateInfo != null && updateInfo.getUpdateFlag()) {
            showUpdateDialog(updateInfo);
        }
    }

    @Override
    public void showDownloadTips(UpdateInfoBean updateInfo) {
        if (updateInfo != null && updateInfo.getUpdateFlag()) {
            showUpdateDialog(updateInfo);
        }
    }

    /**
     * One dialog at a time; "update" opens the download address.
     */
    private void showUpdateDialog(final UpdateInfoBean updateInfo) {
        // While a dialog is showing, further update answers are dropped, so the two checks cannot
        // stack two dialogs.
        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }
        updateDialog = new AlertDialog.Builder(this)
                .setMessage(String.format(getString(R.string.new_version_content), updateInfo.getVersionCode()))
                .setNegativeButton("取消", null)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With an empty address the button only closes the dialog.
                        if (!StringUtils.isEmpty(updateInfo.getUpdateUrl())) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateInfo.getUpdateUrl())));
                        }
                    }
                })
                .create();
        updateDialog.show();
    }

    @Override
    public void showLoadError(String msg) {
        showMessage(msg);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before teardown so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        if (updateDialog != null) {
            // Dismissing prevents a dialog window from outliving the Activity.
            updateDialog.dismiss();
            updateDialog = null;
        }
        super.onDestroy();
    }
}

/*
 * Hosts the home page's template tabs: a tab strip over a pager whose pages come from a tab list
 * loaded by the presenter, with an empty-state group shown on failure. initView builds the adapter
 * and subscribes to the event bus, loadData asks the presenter for tabs, and the presenter answers
 * through showTabs or showError. A customer change event only marks the tabs stale. The reload
 * waits for the next onResume, so any number of changes seen in the background cause a single
 * fetch on return.
 */
package app.valrelin.view.homepage.maintab;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.constraint.Group;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpFragment;
import app.valrelin.model.decorate.CustomerChangeEvent;
import app.valrelin.model.javabean.customized.TemplateTabListBean;

import butterknife.Bind;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainTabFragment extends DgBaseMvpFragment implements MainTabContract.MainTabView {
    /**
     * With more tabs than this the strip scrolls, and at or below it the tabs share the width. For
     * example, 5 tabs scroll while 4 are fixed.
     */
    private static final int MAX_SCROLLABLE_TABS = 4;
    @LayoutRes
    private static final int LAYOUT_ID = R.layout.fragment_main_tab;

    @Bind(R.id.main_tab_tl)
    TabLayout mTabLayout;
    @Bind(R.id.main_tab_vp)
    ViewPager mViewPager;

    @Bind(R.id.main_tab_empty_view_group)
    Group mGroupEmptyView;

    private MainTabPagerAdapter adapter;
    /**
     * Set by a customer change event and cleared before each load, so several events between
     * resumes collapse into one reload.
     */
    private boolean needsRefresh;

    @Override
    protected int getLayoutId() {
        return LAYOUT_ID;
    }

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return createMainTabPresenter();
    }

    @NonNull
    public MainTabPresenter createMainTabPresenter() {
        return new MainTabPresenter(mContext);
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroyView, so the subscription follows the view's
        // lifetime rather than the fragment's.
        EventBus.getDefault().register(this);
        initViews();
    }

    private void initViews() {
        // Child fragment manager, because the pages are nested inside this fragment.
        adapter = new MainTabPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mGroupEmptyView.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        needsRefresh = false;
        ((MainTabPresenter) getPresenter()).loadTabs();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            needsRefresh = false;
            ((MainTabPresenter) getPresenter()).loadTabs();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomerChangeEvent event) {
        if (event != null && !StringUtils.isEmpty(event.getContent())) {
            needsRefresh = true;
        }
    }

    @Override
    public void showTabs(TemplateTabListBean bean) {
        adapter.setTabs(bean.getTemplateTabList());
        mGroupEmptyView.setVisibility(View.GONE);
        // With exactly one tab the strip is hidden, while the pager still shows that one page.
        if (bean.getTemplateTabList().size() == 1) {
            mTabLayout.setVisibility(View.GONE);
        } else {
            mTabLayout.setVisibility(View.VISIBLE);
            int tabMode;
            if (bean.getTemplateTabList().size() > MAX_SCROLLABLE_TABS) {
                tabMode = TabLayout.MODE_SCROLLABLE;
            } else {
                tabMode = TabLayout.MODE_FIXED;
            }
            mTabLayout.setTabMode(tabMode);
        }
    }

    @Override
    public void showError(String message) {
        showToast(R.string.tip_no_related_content);
        mGroupEmptyView.setVisibility(View.VISIBLE);
        // Emptying the adapter drops any previously shown pages, so only the empty state stays
        // visible.
        adapter.setTabs(new ArrayList<>());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}

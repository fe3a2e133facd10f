/*
 * Shows the tracking details of several parcels, one logistics fragment per id, in a swipeable
 * pager with a tab strip labelled by parcel number. parseIntent reads the order id and the
 * logistics ids, removes duplicate ids, builds the id-to-fragment map and works out a tab width
 * from the screen width. initView then builds the pager, whose adapter reads that map and the id
 * array, and it shows the tab strip only for two or more ids. If either extra is missing, the map
 * stays null and the pager reports no pages.
 */
package app.valrelin.view.order;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.order.LogisticsDetailFragment;

import com.sylarix.androidframe.customView.PagerSlidingTabStrip;
import com.sylarix.module.base.ModuleBaseActivity;
import com.sylarix.module.net.LogUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

/**
 * 多个物流详情
 */

public class MultiLogisticsDetailActivity extends ModuleBaseActivity {

    private static final String TAG = "MultiLogisticsDetailActivity";
    /**
     * Deduplicated by parseIntent; its order gives the page order used by getItem.
     */
    private String[] logisticIds;
    private Map<String, LogisticsDetailFragment> fragmentsById;

    public static final String EXTRA_ORDER_ID = "key_order_id";
    public static final String EXTRA_LOGISTIC_IDS = "key_logistic_ids";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_multi_logistic, R.layout.title_default);
    }

    /**
     * Set in parseIntent and read by every TabMeasuredTextView when it measures, so it must be
     * computed before the tab strip lays out.
     */
    private int tabWidth;

    @Override
    public void initView() {
        super.initView();
        parseIntent();
        ((TextView) findViewById(R.id.tv_title)).setText("物流详情");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        final ViewPager view = (ViewPager) findViewById(R.id.vp_logistic);
        // Keeps two pages on each side of the current one alive, so switching among nearby parcels
        // does not tear down their views.
        view.setOffscreenPageLimit(2);
        view.setAdapter(new LogisticsPagerAdapter(getSupportFragmentManager()));

        PagerSlidingTabStrip pagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id
                .ps_tab);
        if (logisticIds == null || logisticIds.length < 2) {
            pagerSlidingTabStrip.setVisibility(View.GONE);
        } else {
            pagerSlidingTabStrip.setVisibility(View.VISIBLE);
            // With more than four tabs the strip stops stretching tabs to fill the width, which
            // matches the quarter-screen tab width set in parseIntent.
            if (logisticIds.length > 4) {
                pagerSlidingTabStrip.setShouldExpand(false);
            }
            pagerSlidingTabStrip.setViewPager(view);
            view.setCurrentItem(0);
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        logisticIds = intent.getStringArrayExtra(EXTRA_LOGISTIC_IDS);
        String orderStrId = intent.getStringExtra(EXTRA_ORDER_ID);
        if (TextUtils.isEmpty(orderStrId)) {
            LogUtils.warn(TAG, "订单id不能为空");
            return;
        }
        if (logisticIds == null) {
            LogUtils.warn(TAG, "请传入正确的物流id");
            return;
        }

        // ArrayMap from android.util exists only from API 19, so older devices fall back to
        // HashMap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            fragmentsById = new ArrayMap<>(logisticIds.length);
        } else {
            fragmentsById = new HashMap<>(logisticIds.length);
        }

        // Duplicate ids are dropped first, keeping order, so each position has its own fragment
        // and getCount matches the id array.
        logisticIds = new LinkedHashSet<>(Arrays.asList(logisticIds)).toArray(new String[0]);
        for (String logId : logisticIds) {
            LogisticsDetailFragment logisticsDetailFragment = new LogisticsDetailFragment();
            logisticsDetailFragment.setLogisticId(logId);
            fragmentsById.put(logId, logisticsDetailFragment);
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int size = logisticIds.length;
        // Up to four tabs share the screen width evenly, and with more tabs each takes a quarter
        // of it: on a 1080 px wide screen, 3 ids give 360 px and 6 ids give 270 px.
        if (size <= 0) {
            tabWidth = 0;
        } else if (size < 5) {
            tabWidth = width / size;
        } else {
            tabWidth = width / 4;
        }

    }

    private class LogisticsPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.TabViewProvider {

        public LogisticsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions map to ids through the deduplicated array, so the position range and the
            // map size stay in step.
            return fragmentsById.get(logisticIds[position]);
        }

        @Override
        public int getCount() {
            return fragmentsById == null ? 0 : fragmentsById.size();
        }

        @Override
        public View getTabView(int position) {
            TextView textView = new TabMeasuredTextView(MultiLogisticsDetailActivity.this);
            // Labels are one-based, so position 0 reads as parcel 1.
            String text = new StringBuffer("包裹").append(position + 1).toString();
            textView.setText(text);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine();
            return textView;
        }
    }

    private class TabMeasuredTextView extends TextView {

        public TabMeasuredTextView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Only the width is replaced and the measured text height is kept, so every tab gets
            // the same computed width.
            setMeasuredDimension(tabWidth, getMeasuredHeight());
        }
    }
}

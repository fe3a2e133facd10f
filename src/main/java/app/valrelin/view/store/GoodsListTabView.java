/*
 * Turns taps on a TabLayout sort bar into sort orders and reports them to an OrderChangeListener.
 * The constructor builds the tabs and registers the callbacks. A tap on tab 0, 1 or 2 picks order
 * type 0, 2 or 1. Reselecting tab 2 flips the price direction. The brand tab only asks the
 * listener to open the brand filter. Every order change goes through applyOrder. It stores
 * orderType and orderTypeIndex, then passes them to onSortChanged and, as JSON built from the same
 * fields, to onOrderJsonReady.
 */
package app.valrelin.view.store;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.core.AppConfig;

import com.sylarix.module.net.LogUtils;

/**
 * 描述：Tab
 */
public class GoodsListTabView {
    private static final String TAG = "GoodsListTabView";
    private Context context;
    private TabLayout tabLayout;
    /**
     * Index 3 is the label of the custom price tab at position 2, and index 4 is the label of the
     * optional brand tab at position 3.
     */
    private String[] tabTitles = {"默认", "销量", "喜欢", "价格", "品牌"};
    private OrderChangeListener listener;

    private int orderType = 0;      // 0   默认    1   价格    2   销量
    private int orderTypeIndex = 0; // 价格排序方向：0   降序    1   升序
    private boolean priceAscending; // true 表示价格升序 false 表示价格降序

    public interface OrderChangeListener {
        void onSortChanged(int orderType, int secondType);
        void onOrderJsonReady(String json);
        void onBrandFilterRequested();
    }

    /**
     * The tabs are added right here, so tab positions 0 to 2, and 3 when brands are open, are
     * fixed from construction on.
     */
    public GoodsListTabView(Context context, TabLayout tabLayout, OrderChangeListener listener) {
        this.context       = context;
        this.tabLayout     = tabLayout;
        this.listener      = listener;

        this.setupTabs();
    }

    private void setupTabs() {
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles[0]));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles[1]));
        // Passing a null tab makes styleSortTab inflate a new view. That view is grey, shows the
        // descending arrow and applies no order.
        tabLayout.addTab(tabLayout.newTab().setCustomView(styleSortTab(false, false, null, Color.parseColor("#666666"))));
        // The brand tab exists only when the guider detail is present and opens brands. Without
        // it, position 3 never exists and the position 3 branches never run.
        if (AppConfig.getGuiderDetail() != null && AppConfig.getGuiderDetail().isOpenBrand()) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[4]));
        }
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtils.debug(TAG, "onTabSelected-->" + tab.getPosition());
                GoodsListTabView.this.onTabSelected(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LogUtils.debug(TAG, "onTabSelected onTabUnselected");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                LogUtils.debug(TAG, "onTabSelected onTabReselected");
                int position = tab.getPosition();
                // Each reselect of the price tab flips priceAscending. styleSortTab then applies
                // order type 1 in that direction. For example, if priceAscending was false it
                // becomes true, and applyOrder(1, 1) runs with the ascending arrow shown.
                if (position == 2) {
                    LogUtils.debug(TAG, "onTabSelected-4->" + priceAscending);
                    priceAscending = !priceAscending;
                    styleSortTab(true, priceAscending, tab, Color.parseColor("#f25d56"));
                } else if (position == 3){
                    listener.onBrandFilterRequested();
                }
            }
        });
    }

    /**
     * For position 2, applyOrder first runs with the stored orderTypeIndex. styleSortTab then runs
     * it again with the index taken from priceAscending, so the listener is called twice.
     */
    private void onTabSelected(TabLayout.Tab tab) {
        if (tab == null) {
            return;
        }
        LogUtils.debug(TAG, "SelectPosition-3-->" + orderTypeIndex + ";tab=" + tab.getPosition());
        int position = tab.getPosition();
        switch (position) {
            case 0:
                applyOrder(0, orderTypeIndex, true);
                break;
            case 1:
                applyOrder(2, orderTypeIndex, true);
                break;
            case 2:
                applyOrder(1, orderTypeIndex, true);
                break;
            case 3:
                listener.onBrandFilterRequested();
                break;
        }
        // Leaving the price tab turns it back to grey with the descending arrow, and isClick false
        // keeps this from applying an order. The priceAscending field is kept, so coming back
        // restores the earlier direction.
        if (tab.getPosition() == 2) {
            styleSortTab(true, priceAscending, tab, Color.parseColor("#f25d56"));
        } else {
            styleSortTab(false, false, tabLayout.getTabAt(2), Color.parseColor("#666666"));
        }
    }

    /**
     * The priceAscending parameter hides the field of the same name. An order is applied only when
     * isClick is true and an existing tab is given: direction 1 for ascending, 0 for descending.
     */
    private View styleSortTab(boolean isClick, boolean priceAscending, TabLayout.Tab tab, int color) {
        View tabView;
        if (tab == null) {
            tabView = LayoutInflater.from(context).inflate(R.layout.tab_goods_second, null);
        } else {
            tabView = tab.getCustomView();
        }

        TextView tvSort = (TextView) tabView.findViewById(R.id.head_search_price_sort_btn);
        ImageView imageDrawable = (ImageView) tabView.findViewById(R.id.head_search_price_sort_drawable_iv);
        tvSort.setText(tabTitles[3]);
        tvSort.setTextColor(color);
        if (priceAscending) {
            if (isClick && tab != null) {
                this.applyOrder(1, 1, true);
            }
            imageDrawable.setImageResource(R.drawable.btn_ascending);
        } else {
            if (isClick && tab != null) {
                this.applyOrder(1, 0, true);
            }
            imageDrawable.setImageResource(R.drawable.btn_falling);
        }
        return tabView;
    }

    /**
     * The fields must be set before buildOrderTypeJson runs, because the JSON is read from them
     * and not from the arguments.
     */
    private void applyOrder(int orderType, int orderTypeIndex, boolean isClick) {
        this.orderType      = orderType;
        this.orderTypeIndex = orderTypeIndex;
        listener.onSortChanged(orderType, orderTypeIndex);
        listener.onOrderJsonReady(this.buildOrderTypeJson());
    }

    /**
     * Both numbers come out quoted as strings. For example, orderType 1 and orderTypeIndex 0 give
     * {"OrderTypeInfo":[{"OrderType":"1","OrderTypeIndex":"0"}]}.
     */
    public String buildOrderTypeJson() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("{\"OrderTypeInfo\":[{\"OrderType\":\"" + orderType + "\",\"OrderTypeIndex\":\"" + orderTypeIndex + "\"}]}");
        LogUtils.debug(TAG, "JsonOrderType stringBuffer=" + stringBuffer.toString());
        return stringBuffer.toString();
    }
}

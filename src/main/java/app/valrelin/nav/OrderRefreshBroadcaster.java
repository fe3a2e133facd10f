/*
 * Sends app-wide broadcasts so order detail and order list screens registered for these actions
 * reload.
 */
package app.valrelin.nav;

import android.app.Activity;
import android.content.Intent;

/**
 * 发送通知刷新订单
 */

public class OrderRefreshBroadcaster {

    /**
     * 发送刷新订单详情页广播
     */
    public static void sendOrderDetailRefresh(Activity activity){
        Intent it = new Intent(AppConstants.ACTION_REFRESH_ORDER_DETAIL);
        activity.sendBroadcast(it);
    }

    /**
     * 发送刷新订单列表页广播
     */
    public static void sendOrderListRefresh(Activity activity,int orderType){
        Intent it = new Intent(AppConstants.ACTION_REFRESH_ORDER_LIST);
        // The order type travels as an int extra under EXTRA_ORDER_TYPE_FILTER.
        it.putExtra(AppConstants.EXTRA_ORDER_TYPE_FILTER,orderType);
        activity.sendBroadcast(it);
    }
}

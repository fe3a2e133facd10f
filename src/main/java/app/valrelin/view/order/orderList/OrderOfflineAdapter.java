/*
 * Displays offline store orders in a multi-type list where each bean is one row whose item type
 * (1, 2 or 3) picks both the layout registered in the constructor and the holder method that fills
 * it; convert hands every row to convertItem.
 */
package app.valrelin.view.order.orderList;

import app.valrelin.R;
import app.valrelin.model.javabean.order.OrderOffLineBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.List;

/**
 * 线下订单列表适配器
 */

public class OrderOfflineAdapter extends BaseMultiItemQuickAdapter<OrderOffLineBean, OrderOfflineViewHolder> {
    @Override
    protected void convert(OrderOfflineViewHolder baseViewHolder, OrderOffLineBean item) {
        convertItem(baseViewHolder, item);
    }

    public OrderOfflineAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_order_offline_head);
        addItemType(2, R.layout.item_order_offline_center);
        addItemType(3, R.layout.item_order_offline_foot);
    }

    /**
     * A type with no case here binds nothing, so a new row type needs both an addItemType call and
     * a case in this switch.
     */
    protected void convertItem(OrderOfflineViewHolder holder, OrderOffLineBean item) {
        switch (holder.getItemViewType()) {
            case 1:
                holder.bindStoreInfo(item);
                break;
            case 2:
                holder.bindGoodsInfo(item);
                break;
            case 3:
                holder.bindPriceInfo(item);
                break;
        }
    }
}

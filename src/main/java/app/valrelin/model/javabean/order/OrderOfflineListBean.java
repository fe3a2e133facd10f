/*
 * Flattens a page of store orders into list rows. Each order becomes a header row, one row per
 * goods line and a footer row, built by the clone methods that ExpandableData requires. total is
 * stored as given and is not checked against the list size.
 */
package app.valrelin.model.javabean.order;

import com.sylarix.androidframe.customView.expandable.ExpandableData;

import java.util.ArrayList;
import java.util.List;

public class OrderOfflineListBean extends ExpandableData<OrderOffLineBean> {
   private int total;
   private ArrayList<OrderOffLineBean> storeOrderList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<OrderOffLineBean> getStoreOrderList() {
        return storeOrderList;
    }

    public void setStoreOrderList(ArrayList<OrderOffLineBean> storeOrderList) {
        this.storeOrderList = storeOrderList;
    }

    @Override
    public List<OrderOffLineBean> expandMore() {
        List<OrderOffLineBean> list = new ArrayList<>();
        // Example: an order with two goods yields a header, goods 0, goods 1 flagged last, and a
        // footer, four rows; an order with a null item list yields only a header and a footer.
        for (int i = 0; i < storeOrderList.size(); i++) {
            OrderOffLineBean orderOffLineBean = storeOrderList.get(i);
            list.add(cloneHead(orderOffLineBean));
            if (orderOffLineBean.getItemList() != null) {
                for (int j = 0; j < orderOffLineBean.getItemList().length; j++) {
                    list.add(cloneListItem(orderOffLineBean, j));
                }
            }
            list.add(cloneFoot(orderOffLineBean));
        }
        return list;
    }

    @Override
    public OrderOffLineBean cloneHead(OrderOffLineBean parent) {
        OrderOffLineBean head = new OrderOffLineBean();
        head.setStoreName(parent.getStoreName());
        head.setTime(parent.getTime());
        head.setRecordId(parent.getRecordId());
        // The header shares the parent's array rather than copying it.
        head.setItemList(parent.getItemList());
        head.setCustomerId(parent.getCustomerId());
        head.setCustomerName(parent.getCustomerName());
        head.setMultiItemType(1);
        return head;
    }

    @Override
    public OrderOffLineBean cloneListItem(OrderOffLineBean parent, int idex) {
        OrderOffLineBean child = new OrderOffLineBean();
        OrderGoodsBean[] list = new OrderGoodsBean[1];
        list[0] = parent.getItemList()[idex];
        // Marks only the row built for the final index of the parent's goods.
        if(idex == parent.getItemList().length-1){
            child.setLastGoodsInList(true);
        }
        child.setItemList(list);
        child.setRecordId(parent.getRecordId());
        child.setMultiItemType(2);
        return child;
    }

    @Override
    public OrderOffLineBean cloneFoot(OrderOffLineBean parent) {
        // Returns the parent itself with its type changed to 3, not a copy, so the order held in
        // storeOrderList now reports type 3 as well.
        parent.setMultiItemType(3);
        return parent;
    }
}

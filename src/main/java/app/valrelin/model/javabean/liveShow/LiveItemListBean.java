/*
 * Holds one page of goods for a live show: a total count kept as text and the list of GoodsBean
 * items, both null until set.
 */
package app.valrelin.model.javabean.liveShow;

import app.valrelin.model.javabean.store.GoodsBean;
import java.util.List;

public class LiveItemListBean {
    private String total;
    private List<GoodsBean> itemList;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<GoodsBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<GoodsBean> itemList) {
        this.itemList = itemList;
    }

}

/*
 * Wraps a list of short-video goods, storing and returning the given list itself, which is null
 * until set.
 */
package app.valrelin.model.javabean.shortvideo;

import java.util.List;

public class ShortVideoGoodsListBean {

    private List<ShortVideoGoodBean> itemList;

    public List<ShortVideoGoodBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ShortVideoGoodBean> itemList) {
        this.itemList = itemList;
    }
}

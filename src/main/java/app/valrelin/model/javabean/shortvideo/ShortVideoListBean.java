/*
 * Pairs a page of ShortVideoBean entries with a list of ShortVideoGoodBean items and a total kept
 * as text. The two lists are independent: nothing in this class ties an index in one to an index
 * in the other.
 */
package app.valrelin.model.javabean.shortvideo;

import java.util.List;

public class ShortVideoListBean {
    private String total;
    private List<ShortVideoBean> shortVideoList;
    private List<ShortVideoGoodBean> itemList;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<ShortVideoBean> getShortVideoList() {
        return shortVideoList;
    }

    public void setShortVideoList(List<ShortVideoBean> shortVideoList) {
        this.shortVideoList = shortVideoList;
    }

    public List<ShortVideoGoodBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ShortVideoGoodBean> itemList) {
        this.itemList = itemList;
    }

}

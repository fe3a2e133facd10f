/*
 * Pairs an int total with a list of ProductAnalysisBean that stays null until set; the total is
 * not taken from the list size.
 */
package app.valrelin.model.javabean.analysis;

import java.util.List;

public class ProductAnalysisListBean {
    private int total;
    private List<ProductAnalysisBean> itemList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ProductAnalysisBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ProductAnalysisBean> itemList) {
        this.itemList = itemList;
    }

}

/*
 * Carries one list of goods beans. The list is stored and returned as the same object and is null
 * until setGoods is called.
 */
package app.valrelin.model.decorate;

import app.valrelin.model.javabean.store.GoodsBean;

import java.util.ArrayList;

public class GoodsListHolder {
    private ArrayList<GoodsBean> goods;

    public ArrayList<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(ArrayList<GoodsBean> goods) {
        this.goods = goods;
    }
}

/*
 * Converts shop goods beans into storefront goods item beans. It holds a list of converted items,
 * one converted selected item and a checked flag. Both fill methods build fresh beans through
 * copyGoodsFields and replace whatever was held before.
 */
package app.valrelin.model.decorate;

import app.valrelin.model.javabean.store.MyShopBean;
import app.valrelin.model.javabean.storeDecorate.GoodsItemBean;

import java.util.ArrayList;

public class GoodsSelection {


    private ArrayList<GoodsItemBean> goodsItems;
    private GoodsItemBean selectedGoods;
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public ArrayList<GoodsItemBean> getGoodsItems() {
        return goodsItems;
    }


    public GoodsItemBean getSelectedGoods() {
        return selectedGoods;
    }

    /**
     * Replaces the list with a new one even for empty input. A null input throws
     * NullPointerException from the loop after the old list has already been dropped.
     */
    public void fillGoodsItems(ArrayList<MyShopBean.ShopGoodsBean> shopGoods){
        goodsItems = new ArrayList<>();
        for(MyShopBean.ShopGoodsBean goodsBean:shopGoods){
            GoodsItemBean goodsItemBean = new GoodsItemBean();
            copyGoodsFields(goodsBean, goodsItemBean);
            goodsItems.add(goodsItemBean);
        }
    }


    public void fillSelectedGoods(MyShopBean.ShopGoodsBean shopGoods){
        selectedGoods = new GoodsItemBean();
        copyGoodsFields(shopGoods, selectedGoods);

    }


    //将两实体的字段拷贝一下
    private void copyGoodsFields(MyShopBean.ShopGoodsBean src, GoodsItemBean dst){
        dst.setPicUrl(src.getPicUrl());
        dst.setLocalItemId(src.getLocalItemId());
        dst.setTitle(src.getTitle());
        // The price, promotion price and both commissions are turned into strings by
        // concatenation. The source's promotion price is what fills memberPrice.
        dst.setPrice(src.getPrice() + "");
        dst.setMemberPriceLabel(src.getMemberPriceLabel());
        dst.setMemberPrice(src.getPromotionPrice()+"");
        dst.setServerCommission(src.getServerCommission()+"");
        dst.setSpreadCommission(src.getSpreadCommission()+"");
    }
}

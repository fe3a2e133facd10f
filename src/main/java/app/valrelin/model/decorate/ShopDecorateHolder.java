/*
 * Item model for a shop decoration list. It holds an int type, a selected flag and four optional
 * slots: a shop sign, a goods module, a group-buy module and a coupon module.
 */
package app.valrelin.model.decorate;

import app.valrelin.model.javabean.storeDecorate.CouponModularBean;
import app.valrelin.model.javabean.storeDecorate.GoodsModularBean;
import app.valrelin.model.javabean.storeDecorate.GroupModularBean;
import app.valrelin.model.javabean.storeDecorate.ShopSignItemBean;

/***
 * 用来做Item的model
 */
public class ShopDecorateHolder {
    /**
     * Set by callers. Nothing here checks that the filled slot matches this type, and slots that
     * are not set stay null.
     */
    private int type;
    /**
     * Starts false and changes only through setSelected.
     */
    private boolean isSelected;
    private ShopSignItemBean shopSign; // 店铺微标的
    private GoodsModularBean goodsModular; // 商品类型
    private GroupModularBean groupModular; // 拼团类型
    private CouponModularBean couponModular; // 优惠券


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public ShopSignItemBean getShopSign() {
        return shopSign;
    }

    public void setShopSign(ShopSignItemBean shopSign) {
        this.shopSign = shopSign;
    }

    public GoodsModularBean getGoodsModular() {
        return goodsModular;
    }

    public void setGoodsModular(GoodsModularBean goodsModular) {
        this.goodsModular = goodsModular;
    }

    public GroupModularBean getGroupModular() {
        return groupModular;
    }

    public void setGroupModular(GroupModularBean groupModular) {
        this.groupModular = groupModular;
    }

    public CouponModularBean getCouponModular() {
        return couponModular;
    }

    public void setCouponModular(CouponModularBean couponModular) {
        this.couponModular = couponModular;
    }
}

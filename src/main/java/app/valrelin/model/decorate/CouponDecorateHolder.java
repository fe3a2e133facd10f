/*
 * Groups two coupon module beans with a list of coupon items for one decorated coupon entry. All
 * three are stored and returned as the same objects that were passed in.
 */
package app.valrelin.model.decorate;

import app.valrelin.model.javabean.storeDecorate.CouponItemBean;
import app.valrelin.model.javabean.storeDecorate.CouponModularBean;

import java.util.List;

public class CouponDecorateHolder {
    private CouponModularBean firstCoupon;
    private CouponModularBean secondCoupon;

    public CouponModularBean getSecondCoupon() {
        return secondCoupon;
    }

    public void setSecondCoupon(CouponModularBean secondCoupon) {
        this.secondCoupon = secondCoupon;
    }

    public CouponModularBean getFirstCoupon() {
        return firstCoupon;
    }

    public void setFirstCoupon(CouponModularBean firstCoupon) {
        this.firstCoupon = firstCoupon;
    }

    public List<CouponItemBean> getCouponItems() {
        return couponItems;
    }

    public void setCouponItems(List<CouponItemBean> couponItems) {
        this.couponItems = couponItems;
    }

    /**
     * Declared last but set and read through the accessors above. It is null until setCouponItems
     * is called.
     */
    private List<CouponItemBean> couponItems;
}

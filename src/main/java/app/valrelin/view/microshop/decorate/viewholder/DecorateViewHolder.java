/*
 * Wraps one decorate list row and hands binding to a holder made for the module type: shop sign,
 * coupon, goods, group or simple. Each bind method creates its sub-holder over the same itemView
 * on first call and keeps it, so a reused row does its view lookups once per module type.
 */
package app.valrelin.view.microshop.decorate.viewholder;

import android.content.Context;
import android.view.View;

import app.valrelin.model.javabean.storeDecorate.CouponModularBean;
import app.valrelin.model.javabean.storeDecorate.GoodsModularBean;
import app.valrelin.model.javabean.storeDecorate.GroupModularBean;
import app.valrelin.model.javabean.storeDecorate.HomeDataBean;
import app.valrelin.model.javabean.storeDecorate.ShopSignModularBean;

import com.chad.library.adapter.base.BaseViewHolder;

public class DecorateViewHolder extends BaseViewHolder {

    private GoodsViewHolder goodsHolder;
    private ShopSignViewHolder shopSignHolder;
    private CouponViewHolder couponHolder;
    private SimpleViewHolder simpleHolder;
    private GroupViewHolder groupHolder;

    public DecorateViewHolder(View view) {
        super(view);

    }

    public void bindShopSign(Context context, HomeDataBean<ShopSignModularBean> dataBean){
        // Created only on the first bind and reused afterwards, so rebinding the row does not
        // repeat the view binding in the sub-holder constructor.
        if(shopSignHolder == null){
            shopSignHolder = new ShopSignViewHolder(itemView);
        }
        shopSignHolder.bindData(dataBean);
    }

    public void bindCoupon(Context context,HomeDataBean<CouponModularBean> dataBean){
        if(couponHolder == null){
            couponHolder = new CouponViewHolder(itemView);
        }
        couponHolder.bindData(dataBean);
    }

    public void bindGoods(Context context,HomeDataBean<GoodsModularBean> dataBean){
        if(goodsHolder == null){
            goodsHolder = new GoodsViewHolder(itemView);
        }
        goodsHolder.bindData(dataBean);
    }

    public void bindGroup(Context context, HomeDataBean<GroupModularBean> dataBean){
        if(groupHolder == null){
            groupHolder = new GroupViewHolder(itemView);
        }
        groupHolder.bindData(dataBean);
    }

    /**
     * This only creates the holder and binds no data, since the simple layout has nothing to fill.
     */
    public void initSimpleHolder(){
        if (simpleHolder == null){
            simpleHolder = new SimpleViewHolder(itemView);
        }
    }
}

/*
 * Registers a layout for each view type code. Each row is then bound by its holder's view type.
 * Shop-sign rows get edit and insert clicks. Rows with codes 101 to 104 also get up and delete
 * clicks and are filled by the matching bind method. Any other code gets a simple holder.
 */
package app.valrelin.view.microshop.decorate;

import android.content.Context;

import app.valrelin.R;
import app.valrelin.drag.AppBaseAdapter;
import app.valrelin.model.javabean.storeDecorate.HomeDataBean;
import app.valrelin.view.microshop.decorate.viewholder.DecorateViewHolder;

import com.chad.library.adapter.base.BaseViewHolder;

public class ModularAdapter extends AppBaseAdapter<HomeDataBean, DecorateViewHolder> {

    private Context context;

    public ModularAdapter(Context context) {
        this.context = context;
        // Codes 101 to 103 share the goods layout, and 1000 uses the unknown-module layout.
        addItemLayout(100, R.layout.item_decorate_shopsign);
        addItemLayout(101, R.layout.item_decorate_goods);
        addItemLayout(102, R.layout.item_decorate_goods);
        addItemLayout(103, R.layout.item_decorate_goods);
        addItemLayout(104, R.layout.item_decorate_coupon);
        addItemLayout(1000, R.layout.item_modular_unknow_decorate);
    }

    @Override
    protected void convert(DecorateViewHolder holder, HomeDataBean item) {
        bindModular(holder, item);
    }

    protected void bindModular(DecorateViewHolder holder, HomeDataBean data) {
        switch (holder.getItemViewType()) {
            // Shop-sign rows register only edit and insert, so they have no up or delete clicks.
            case 100:
                holder.addOnClickListener(R.id.tv_edit);
                holder.addOnClickListener(R.id.tv_insert);
                holder.bindShopSign(context, data);
                break;
            case 101:
                holder.addOnClickListener(R.id.tv_edit);
                holder.addOnClickListener(R.id.tv_insert);
                holder.addOnClickListener(R.id.tv_up);
                holder.addOnClickListener(R.id.tv_delete);
                holder.bindGoods(context, data);
                break;
            case 102:
                holder.addOnClickListener(R.id.tv_edit);
                holder.addOnClickListener(R.id.tv_insert);
                holder.addOnClickListener(R.id.tv_up);
                holder.addOnClickListener(R.id.tv_delete);
                holder.bindGoods(context, data);
                break;
            // This row shares the goods layout but is filled by bindGroup.
            case 103:
                holder.addOnClickListener(R.id.tv_edit);
                holder.addOnClickListener(R.id.tv_insert);
                holder.addOnClickListener(R.id.tv_up);
                holder.addOnClickListener(R.id.tv_delete);
                holder.bindGroup(context, data);
                break;
            case 104:
                holder.addOnClickListener(R.id.tv_edit);
                holder.addOnClickListener(R.id.tv_insert);
                holder.addOnClickListener(R.id.tv_up);
                holder.addOnClickListener(R.id.tv_delete);
                holder.bindCoupon(context, data);
                break;
            // This covers code 1000 and any code not registered above.
            default:
                holder.initSimpleHolder();
        }
    }
}

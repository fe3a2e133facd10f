/*
 * Shows a store-decoration coupon module as a horizontal strip of coupon cards, always in its
 * editing state. The constructor binds the layout's views through ButterKnife and keeps the
 * context. bindData then reads the module from the HomeDataBean and hands its item list to a fresh
 * CouponAdapter, then sets the layout manager, click handling, margins and header visibility.
 * CouponAdapter fills each card from a CouponItemBean as the RecyclerView asks for it.
 */
package app.valrelin.view.microshop.decorate.viewholder;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.storeDecorate.CouponItemBean;
import app.valrelin.model.javabean.storeDecorate.CouponModularBean;
import app.valrelin.model.javabean.storeDecorate.HomeDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;

import java.text.DecimalFormat;

public class CouponViewHolder extends BaseViewHolder {

    @Bind(R.id.recy_view)
    RecyclerView recyclerView;
    @Bind(R.id.ll_edit)
    LinearLayout editLlyt;
    @Bind(R.id.iv_edit)
    ImageView editIv;
    @Bind(R.id.rl_preview)
    RelativeLayout previewRlyt;
    @Bind(R.id.tv_up)
    TextView upTv;
    @Bind(R.id.view_line_up)
    View uoLine;
    private Context context;
    CouponAdapter couponAdapter;
    private CouponModularBean modularBean;

    public CouponViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        context = view.getContext();
    }

    /**
     * Expects getData() to return a non-null module, since its data list is read straight away.
     */
    public void bindData(HomeDataBean<CouponModularBean> modularBeanList) {
        modularBean = modularBeanList.getData();
        couponAdapter = new CouponAdapter(R.layout.item_decorate_coupon_detail);
        couponAdapter.setNewData(modularBean.getModularDataList());
        recyclerView.setAdapter(couponAdapter);
        recyclerView.setHasFixedSize(true);
        // Vertical scrolling is switched off on this horizontal manager, so the strip never
        // scrolls vertically and leaves vertical drags to its parent.
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        // A tap on any coupon shows the same fixed toast text, whichever coupon was tapped.
        couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int poss) {
                CouponItemBean couponItemBean = modularBean.getModularDataList().get(poss);
                ToastUtils.show(context, "券仅顾客可领取");
            }
        });
        // Edit controls and the 10dp preview margin are applied on every bind, so this holder
        // always renders in editing mode.
        editLlyt.setVisibility(View.VISIBLE);
        editIv.setVisibility(View.VISIBLE);
        setPreviewMargin(true);
        // A module flagged as under the shop sign hides upTv and uoLine; any other module shows
        // both.
        if (modularBeanList.isUnderShopSign()) {
            upTv.setVisibility(View.GONE);
            uoLine.setVisibility(View.GONE);
        } else {
            upTv.setVisibility(View.VISIBLE);
            uoLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The params are cast to RelativeLayout.LayoutParams, so previewRlyt must sit in a
     * RelativeLayout. Edit mode sets 10dp left, top and right margins with no bottom margin, and
     * non-edit mode clears all four. Setting the params back makes the view take the change.
     */
    public void setPreviewMargin(boolean isEdit) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) previewRlyt.getLayoutParams();
        if (isEdit) {
            int margin = SizeUtils.dp2px(10.0F);
            lp.setMargins(margin, margin, margin, 0);
        } else {
            lp.setMargins(0, 0, 0, 0);
        }
        previewRlyt.setLayoutParams(lp);
    }

    class CouponAdapter extends BaseQuickAdapter<CouponItemBean, BaseViewHolder> {
        /**
         * The "0" pattern prints no fraction digits and rounds half-even, so a coupon value of
         * 12.5 prints as "12" and 13.5 prints as "14".
         */
        private DecimalFormat priceFormat = new DecimalFormat("0");

        public CouponAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, CouponItemBean couponItemBean) {
            convertCoupon(holder, couponItemBean);
        }

        protected void convertCoupon(BaseViewHolder holder, CouponItemBean couponItem) {
            // An empty subtitle is replaced by a fixed label.
            if (!StringUtils.isEmpty(couponItem.getSubTitle())) {
                holder.setText(R.id.tv_name, couponItem.getSubTitle());
            } else {
                holder.setText(R.id.tv_name, "任意金额可用");
            }
            String couponAmount = "" + priceFormat.format(NumberUtils.toDouble(couponItem.getCouponValue()));
            holder.setText(R.id.tv_value, couponAmount + "元");
            holder.setText(R.id.tv_title, couponItem.getTitle());
            // Only status "1" gets the normal background. Any other value, null included, gets the
            // invalid background, and comparing from the constant avoids dereferencing a null
            // status.
            if ("1".equals(couponItem.getStatus())) {
                ((RelativeLayout) holder.getView(R.id.main_rlyt)).setBackgroundResource(R.drawable.ic_bg_coupon);
            } else {
                ((RelativeLayout) holder.getView(R.id.main_rlyt)).setBackgroundResource(R.drawable.ic_bg_coupon_invalid);
            }
        }


    }
}

/*
 * Binds each product record into one cell of a two-column grid. The picture is resized to a square
 * of half the usable screen width and its image is loaded, either directly or after the next
 * layout pass. The cell also shows the discount, the title (with a colored presale prefix), the
 * member price, a trade-type tag icon, a status badge and the commission label. Divider lines are
 * shown or hidden from the adapter position. convert only delegates to the protected
 * bindGoodsItem, so all binding lives in one method.
 */
package app.valrelin.view.product;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.valrelin.R;
import app.valrelin.helper.GoodsTagHelper;
import app.valrelin.model.javabean.customized.HomeGoodsModulesBean;
import app.valrelin.view.customView.DiscountView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.display.ScreenUtils;
import com.sylarix.androidframe.common.display.ViewUtils;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.TextSpanUtils;

public class GoodsListAdapter extends BaseQuickAdapter<HomeGoodsModulesBean.ModularData, BaseViewHolder> {

    private Context context;

    public GoodsListAdapter(Context context) {
        super(R.layout.item_multitude_goods_view);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGoodsModulesBean.ModularData item) {
        bindGoodsItem(helper, item);
    }

    protected void bindGoodsItem(final BaseViewHolder holder, final HomeGoodsModulesBean.ModularData data) {
        // Registering the share icon as a child-click view is what routes its taps to the
        // activity's OnItemChildClickListener instead of the item click.
        holder.addOnClickListener(R.id.iv_share);
        // The width before resizing is kept so the check after the listener can tell whether the
        // new size changed anything.
        int imageWidth = holder.getView(R.id.goods_pic).getLayoutParams().width;
        // Both sides of the square use this value. For example, on a 1080 px screen where 30 dp is
        // 90 px: (1080 - 10 - 90) / 2 = 490 px.
        int imageHeight = (ScreenUtils.getScreenWidth(context) - 10 - ScreenUtils.dpToPx(context, 30.0F)) / 2;
        holder.getView(R.id.goods_pic).setLayoutParams(new RelativeLayout.LayoutParams(imageHeight, imageHeight));
        // When the size changes, the image loads after layout so the view has its new bounds.
        // The listener from an earlier bind of this recycled cell is replaced by this bind's one.
        ViewUtils.replaceLayoutListener(holder.getView(R.id.goods_pic), R.id.goods_pic, new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                ImageLoader2.getInstance().displayImage(ImageUrlHelper.getResizedUrl(context, data.getPicUrl(), 400), R.drawable.list_loading_goods2, (ImageView) holder.getView(R.id.goods_pic));
            }
        });
        // When the width is unchanged, the image is loaded straight away here; otherwise the
        // layout listener above loads it.
        if (imageWidth == holder.getView(R.id.goods_pic).getLayoutParams().width) {
            ImageLoader2.getInstance().displayImage(ImageUrlHelper.getResizedUrl(context, data.getPicUrl(), 400), R.drawable.list_loading_goods2, (ImageView) holder.getView(R.id.goods_pic));
        }

        ((DiscountView) holder.getView(R.id.discount_view)).setDiscount(data.getDiscount(), data.getReducePriceLabel());


        // Value 1 prefixes "[预售]" and colors characters 0 to 4, the prefix itself, with #FF5252.
        // Value 0 shows the plain title. Any other value leaves whatever title this recycled cell
        // already held.
        if (data.getIsPreSale() == 1) {//预售
            holder.setText(R.id.title, TextSpanUtils.getColoredText("[预售]" + data.getTitle(), "#FF5252", 0, 4));
        } else if (data.getIsPreSale() == 0) {//非预售商品
            holder.setText(R.id.title, data.getTitle());
        }
        if (!StringUtils.isEmpty(data.getMemberPrice() + "")) {
            holder.setText(R.id.price_tv, "¥" + data.getStringMemberPrice());
        } else {
            holder.setText(R.id.price_tv, "");
        }


        //商品类型标签
        if (!StringUtils.isEmpty(data.getItemTradeType() + "")) {

            String bondedIconUrl = GoodsTagHelper.getInstance().getBondedIconUrl();
            String directMailIconUrl = GoodsTagHelper.getInstance().getDirectMailIconUrl();


            // setGone with true makes the tag visible and false hides it. Each tag type gets its
            // own size applied to the view's existing layout params before its icon URL loads,
            // using -1 as the placeholder.
            if (data.getItemTradeType() == 1) {
                holder.setGone(R.id.goods_attribute, true);
                GoodsTagHelper.getInstance().applyBondedSize(holder.getView(R.id.goods_attribute).getLayoutParams());
                ImageLoader2.getInstance().displayImage(bondedIconUrl, -1, (ImageView) holder.getView(R.id.goods_attribute));
            } else if (data.getItemTradeType() == 2) {
                holder.setGone(R.id.goods_attribute, true);
                GoodsTagHelper.getInstance().applyDirectMailSize(holder.getView(R.id.goods_attribute).getLayoutParams());
                ImageLoader2.getInstance().displayImage(directMailIconUrl, -1, (ImageView) holder.getView(R.id.goods_attribute));
            } else {
                holder.setGone(R.id.goods_attribute, false);
            }
        }
        if (!StringUtils.isEmpty(data.getItemStatus() + "")) {
            // Status 1 and status 2 each show their own badge drawable over the picture; any other
            // status hides the badge.
            if (data.getItemStatus() == 1) {
                holder.setImageResource(R.id.goods_state, R.drawable.ic_yixiajia);
                holder.setGone(R.id.goods_state, true);
            } else if (data.getItemStatus() == 2) {
                holder.setImageResource(R.id.goods_state, R.drawable.ic_sale_out);
                holder.setGone(R.id.goods_state, true);
            } else {
                holder.setGone(R.id.goods_state, false);
            }
        }

        holder.setText(R.id.tv_commission_label, data.getCommissionLabel());

        // Even positions, the left column of the two-span grid, show the right divider. Positions
        // 0 and 2 show it; 1 and 3 hide it.
        if (holder.getAdapterPosition() % 2 == 0)
            holder.setGone(R.id.right_line, true);
        else
            holder.setGone(R.id.right_line, false);

        // Only positions 0 and 1, the first grid row, show the top divider.
        if (holder.getAdapterPosition() < 2)
            holder.setGone(R.id.top_line, true);
        else
            holder.setGone(R.id.top_line, false);
    }

}

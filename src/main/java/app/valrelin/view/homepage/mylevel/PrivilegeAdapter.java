/*
 * Binds each PrivilegeListBean into a row of the current-rights list: it sets the name and
 * summary, hides the bottom divider on the last row, and loads the icon from a size-specific URL
 * with a placeholder drawable.
 */
package app.valrelin.view.homepage.mylevel;

import android.widget.ImageView;

import app.valrelin.R;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;

public class PrivilegeAdapter extends BaseQuickAdapter<GuiderPrivilegeHomeBean.PrivilegeListBean,BaseViewHolder> {

    /**
     * The size in pixels is computed once, when the class loads; for example, 38dp at a density of
     * 2.0 gives 76px.
     */
    private static final int ICON_SIZE = SizeUtils.dp2px(38.0F);

    @Override
    protected void convert(BaseViewHolder helper, GuiderPrivilegeHomeBean.PrivilegeListBean item) {
        bindItem(helper, item);
    }

    PrivilegeAdapter(int layoutId) {
        super(layoutId);
    }

    protected void bindItem(BaseViewHolder holder, GuiderPrivilegeHomeBean.PrivilegeListBean item) {
        // Both the position and the count include the header, so with a header and four items the
        // count is 5 and only the item at position 4 counts as last.
        boolean isLast = holder.getAdapterPosition() == getItemCount()-1;
        // setGone shows the bottom divider when its flag is true, so every row except the last
        // keeps its divider.
        holder.setText(R.id.item_my_right_title_tv, item.getName())
                .setText(R.id.item_my_right_intro_tv, item.getSummary())
                .setGone(R.id.item_my_right_bottom_line,!isLast);
        ImageView iconIv = (ImageView) holder.getView(R.id.item_my_right_icon_iv);
        String iconUrl = ImageUrlHelper.getSizedUrl(mContext, item.getPicUrl(), ICON_SIZE);
        ImageLoader2.getInstance().displayImageWithPlaceholder(iconUrl, R.drawable.img_default_guider,iconIv);
    }
}

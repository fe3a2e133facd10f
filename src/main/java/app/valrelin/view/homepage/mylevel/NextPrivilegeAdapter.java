/*
 * Binds each NextPrivilegeListBean into a comparison-grid cell: it sets the name and improvement
 * texts, then loads the icon from a size-specific URL with a fixed placeholder drawable.
 */
package app.valrelin.view.homepage.mylevel;

import android.widget.ImageView;

import app.valrelin.R;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;

public class NextPrivilegeAdapter extends
        BaseQuickAdapter<GuiderPrivilegeHomeBean.NextPrivilegeListBean, BaseViewHolder> {

    /**
     * The size in pixels is computed once, when the class loads; for example, 45dp at a density of
     * 2.0 gives 90px.
     */
    private static final int ICON_SIZE = SizeUtils.dp2px(45.0F);

    @Override
    protected void convert(BaseViewHolder helper, GuiderPrivilegeHomeBean.NextPrivilegeListBean item) {
        bindItem(helper, item);
    }

    NextPrivilegeAdapter(int layoutId) {
        super(layoutId);
    }

    protected void bindItem(BaseViewHolder holder, GuiderPrivilegeHomeBean.NextPrivilegeListBean item) {
        holder.setText(R.id.item_promotion_diff_title_tv, item.getName())
                .setText(R.id.item_promotion_diff_reward_change_tv, item.getImproveValue());
        ImageView iconIv = (ImageView) holder.getView(R.id.item_promotion_diff_icon_iv);
        // Requests the icon URL for the icon's pixel size rather than using the raw picUrl.
        String iconUrl = ImageUrlHelper.getSizedUrl(mContext, item.getPicUrl(), ICON_SIZE);
        ImageLoader2.getInstance().displayImageWithPlaceholder(iconUrl, R.drawable.ic_self_purchase, iconIv);
    }
}

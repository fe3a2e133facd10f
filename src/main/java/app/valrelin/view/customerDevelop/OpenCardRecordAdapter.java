/*
 * Binds invite-to-open-card records to rows whose layout the caller supplies. Each row shows a
 * round resized avatar, an optional VIP mark, the customer name and the card-opening time. One
 * host-set flag picks between two layouts. The reward layout shows a "+amount" line beside the
 * time; the plain layout shows the time alone in a separate text view.
 */
package app.valrelin.view.customerDevelop;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.model.javabean.customerDevelop.InviteOpenCardBean;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;

public class OpenCardRecordAdapter extends BaseQuickAdapter<InviteOpenCardBean.RecordListBean, BaseViewHolder> {

    /**
     * The avatar edge in pixels, computed once from 39dp when the class loads and used to request
     * a resized image URL.
     */
    private static final int ICON_SIZE = SizeUtils.dp2px(39.0F);
    /**
     * Read on every bind. Changing it does not redraw rows already on screen, so it should be set
     * before data arrives or be followed by a notify on the adapter.
     */
    private boolean mShowReward;

    @Override
    protected void convert(BaseViewHolder helper, InviteOpenCardBean.RecordListBean item) {
        bindItem(helper, item);
    }

    public OpenCardRecordAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public void setShowReward(boolean showReward) {
        mShowReward = showReward;
    }

    protected void bindItem(BaseViewHolder viewHelper, InviteOpenCardBean.RecordListBean item) {
        String customerIconUrl = ImageUrlHelper.getResizedUrl(App.getInstance(), item.getPicUrl(), ICON_SIZE);
        ImageLoader2.getInstance().displayCircleImage(customerIconUrl, R.drawable.img_default_customer, (ImageView) viewHelper.getView(R.id.open_card_head_iv));
        // setGone with true shows the view, so the VIP icon appears only when the record has a
        // non-empty svip label.
        viewHelper.setGone(R.id.vip_iv, !StringUtils.isEmpty(item.getSvipLabel()));
        viewHelper.setText(R.id.open_card_name_tv, item.getCustomerName());

        TextView tvRewardMoney = viewHelper.getView(R.id.tv_reward);
        TextView openCardTimeRewarded = viewHelper.getView(R.id.open_card_time_reward);
        TextView openCardTimeUnReward = viewHelper.getView(R.id.open_card_time_unreward);
        if (mShowReward) {
            tvRewardMoney.setVisibility(View.VISIBLE);
            openCardTimeRewarded.setVisibility(View.VISIBLE);
            openCardTimeUnReward.setVisibility(View.GONE);
            // The amount is parsed as a double only to test for zero. A non-zero amount is shown
            // as its raw text with a plus sign, e.g. "12.50" gives "+12.50", while "0" hides the
            // line.
            if (NumberUtils.toDouble(item.getInviteOpenCardRewardAmount()) == 0) {
                tvRewardMoney.setVisibility(View.GONE);
            } else {
                tvRewardMoney.setVisibility(View.VISIBLE);
                tvRewardMoney.setText("+" + item.getInviteOpenCardRewardAmount());
            }

            openCardTimeRewarded.setText(item.getCustomerCreated());
        } else {
            tvRewardMoney.setVisibility(View.GONE);
            openCardTimeRewarded.setVisibility(View.GONE);
            openCardTimeUnReward.setVisibility(View.VISIBLE);
            openCardTimeUnReward.setText(item.getCustomerCreated());
        }
    }
}

/*
 * Binds each LiveTaskBean into a row of the item_live_history layout, filling in the cover image,
 * title, duration, audience count, order amount and item count. The cover image and the
 * linked-items row are registered as child click targets, so taps on them go to the child click
 * listener that the adapter's owner sets, not to handlers in this class.
 */
package app.valrelin.view.liveShow;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.liveShow.LiveTaskBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.text.StringUtils;

public class LiveHistoryAdapter extends BaseQuickAdapter<LiveTaskBean, BaseViewHolder> {

    public LiveHistoryAdapter() {

        super(R.layout.item_live_history);
    }

    /**
     * Delegates to bindItem, so a subclass can change how rows are bound by overriding that method
     * and leave convert as it is.
     */
    @Override
    protected void convert(BaseViewHolder helper, LiveTaskBean item) {

        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, LiveTaskBean item) {

        ImageView picView =  helper.getView(R.id.iv_live_history_pic);
        TextView title_view = helper.getView(R.id.tv_live_history_title);
        TextView longTimeView = helper.getView(R.id.tv_live_history_long_time);
        TextView numView = helper.getView(R.id.tv_live_history_num);
        TextView orderAmountView = helper.getView(R.id.tv_live_history_total_orde_amount);
        TextView itemNumView = helper.getView(R.id.tv_live_history_total_item_num);
        ImageView picViewShare =  helper.getView(R.id.iv_live_history_pic);
        LinearLayout linksView =  helper.getView(R.id.llyt_livehistory_relevance);


        // Registered on every bind because rows are recycled; the view holder reports clicks on
        // these ids to the adapter's item child click listener.
        helper.addOnClickListener(R.id.iv_live_history_pic);
        helper.addOnClickListener(R.id.llyt_livehistory_relevance);

        ImageLoader2.getInstance().displayImage(item.getLivePicUrl(), R.drawable.ic_defaule_no_pic, picView, 4);

        StringUtils.setText(title_view, item.getLiveTitle());
        StringUtils.setText(longTimeView, item.getLiveHour());
        StringUtils.setText(numView, item.getAudienceNum());
        StringUtils.setText(orderAmountView, item.getTotalOrderAmount());
        StringUtils.setText(itemNumView, item.getTotalItemNum());


    }
}

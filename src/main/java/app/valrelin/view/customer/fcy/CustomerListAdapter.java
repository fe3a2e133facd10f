/*
 * Binds each customer record to a swipeable list row: date group header, portrait, new and star
 * badges, VIP label, sex icon, shortened last login time, tags and a mark or unmark button.
 * convert hands off to fillItem, which reads the item plus two adapter flags set through
 * setStarEnable and setSwipeEnable. A row's bottom divider depends on the next item's date title,
 * so rows sharing a title read as one group. Clicks on the row body, the swipe button and the
 * portrait go to the adapter's child-click listener.
 */
package app.valrelin.view.customer.fcy;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.customer.CustomerTagBean;
import app.valrelin.model.javabean.customer.FcyCustomerBean;
import app.valrelin.view.customView.MultiLabelView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.SwipeMenuLayout;
import com.sylarix.androidframe.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerListAdapter extends BaseQuickAdapter<FcyCustomerBean, BaseViewHolder> {
    /**
     * When false the star badge stays hidden even for starred customers, though the swipe button
     * still reflects star state.
     */
    private boolean starEnable;
    private boolean swipeEnable;

    public CustomerListAdapter(@Nullable List<FcyCustomerBean> data) {
        super(R.layout.item_customer_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FcyCustomerBean item) {
        fillItem(helper, item);
    }

    protected void fillItem(BaseViewHolder helper, FcyCustomerBean item) {
        TextView titleTv = helper.getView(R.id.title_tv);
        // An empty or null title removes the header with GONE, so the row takes no header space.
        if (StringUtils.isEmpty(item.getDateTitle())) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(item.getDateTitle());
            titleTv.setVisibility(View.VISIBLE);
        }

        ImageView portraitIv = helper.getView(R.id.portrait_iv);
        ImageLoader2.getInstance().displayImage(item.getPicUrl(), R.drawable.img_default_customer, portraitIv);
        // setGone shows the view when the flag is true and removes it from layout when false.
        helper.setGone(R.id.new_iv, item.isNewCustomer());
        helper.setVisible(R.id.star_iv, starEnable && item.isStar());
        helper.setText(R.id.name_tv, item.getCustomerName());

        TextView vipLabel = helper.getView(R.id.vip_level_tv);
        if (StringUtils.isEmpty(item.getSvipLabel())) {
            vipLabel.setBackgroundResource(R.drawable.bg_customer_normal);
            vipLabel.setText("");
        } else {
            vipLabel.setBackgroundResource(R.drawable.bg_customer_black_vip);
            vipLabel.setText(item.getSvipLabel());
        }

        ImageView sexIv = helper.getView(R.id.sex_iv);
        if (item.isMale() == null) {
            sexIv.setVisibility(View.GONE);
        } else {
            sexIv.setVisibility(View.VISIBLE);
            sexIv.setImageResource(item.isMale() ? R.drawable.ic_customer_man : R.drawable.ic_customer_woman);
        }

        if (StringUtils.isEmpty(item.getRecentLoginTime())) {
            helper.setText(R.id.login_time_tv, "");
        } else {
            // Splitting on colons: exactly three parts means a time with seconds, which are
            // dropped, so "10:30:45" becomes "10:30" after the prefix; any other shape is shown
            // whole.
            String[] times = item.getRecentLoginTime().split(":");
            StringBuilder loginTimeSb = new StringBuilder();
            loginTimeSb.append("最近一次登录：");
            if (times.length == 3) {
                loginTimeSb.append(times[0]);
                loginTimeSb.append(":");
                loginTimeSb.append(times[1]);
            } else {
                loginTimeSb.append(item.getRecentLoginTime());
            }
            helper.setText(R.id.login_time_tv, loginTimeSb.toString());
        }

        List<CustomerTagBean> tags = item.getTagList();
        if (CollectionUtils.isEmpty(tags)) {
            helper.setGone(R.id.label_iv, false);
            helper.setGone(R.id.label_view, false);
        } else {
            helper.setGone(R.id.label_iv, true);
            MultiLabelView labelView = helper.getView(R.id.label_view);
            labelView.setVisibility(View.VISIBLE);
            ArrayList<String> labels = new ArrayList<>();
            for (int i = 0; i < tags.size(); i++) {
                labels.add(tags.get(i).getTagName());
            }
            labelView.setLabels(labels, 1);
        }

        SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipe_layout);
        swipeMenuLayout.setSwipeEnable(swipeEnable);

        Button rightBtn = helper.getView(R.id.right_btn);
        // The button works as a toggle: grey with the unmark text for starred customers, red with
        // the mark text otherwise, whether or not starEnable is set.
        rightBtn.setBackgroundColor(ResourceUtils.getColor(item.isStar() ? R.color.color_cecece : R.color.text_red_color));
        rightBtn.setText(item.isStar() ? "取消标记" : "标记");

        // Subtracting the header count turns the holder position into an index into getData(),
        // which getItem expects.
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        // The divider shows only when a following item exists and has no date title. With titles
        // ["A", "", "B"], row 0 shows it, row 1 hides it because row 2 opens a new group, and row
        // 2 hides it as the last row.
        if (position != getData().size() - 1 && StringUtils.isEmpty(getItem(position + 1).getDateTitle())) {
            helper.setGone(R.id.bottom_divider_v, true);
        } else {
            helper.setGone(R.id.bottom_divider_v, false);
        }

        // These ids send their clicks to the item-child click listener, where callers tell them
        // apart by view id.
        helper.addOnClickListener(R.id.main_cl);
        helper.addOnClickListener(R.id.right_btn);
        helper.addOnClickListener(R.id.portrait_iv);
    }

    /**
     * Neither setter rebinds rows; only rows bound after the call use the new value.
     */
    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    public void setStarEnable(boolean starEnable) {
        this.starEnable = starEnable;
    }
}

/*
 * Binds customer records to rows of a management list that can switch into an edit mode with a
 * check mark on each row. Selection is kept by customer id in selectedIds, changed by toggleSelect
 * and read back as a comma-joined string by getSelectedIds; setEditMode(false) clears it and
 * rebinds every row. Detail and remove actions follow two visibility flags, and their clicks, plus
 * row and portrait clicks, go to the adapter's child-click listener.
 */
package app.valrelin.view.customer.fcy;

import android.support.annotation.Nullable;
import android.util.ArrayMap;
import android.view.View;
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

import java.util.ArrayList;
import java.util.List;

public class CustomerManagerAdapter extends BaseQuickAdapter<FcyCustomerBean, BaseViewHolder> {
    private boolean editMode; //是否是编辑模式
    private boolean detailVisible; //详情view是否显示
    private boolean removeVisible; //删除view是否显示
    /**
     * Used as a set: each key maps to itself, and a null lookup means not selected. Keying by id
     * rather than position keeps each selection tied to its customer.
     */
    private ArrayMap<String, String> selectedIds = new ArrayMap<>();

    public CustomerManagerAdapter(@Nullable List<FcyCustomerBean> data) {
        super(R.layout.item_customer_manager, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FcyCustomerBean item) {
        fillItem(helper, item);
    }

    protected void fillItem(BaseViewHolder helper, FcyCustomerBean item) {
        ImageView portraitIv = helper.getView(R.id.portrait_iv);
        ImageLoader2.getInstance().displayImage(item.getPicUrl(), R.drawable.img_default_customer, portraitIv);
        // Unlike the list adapter, the star badge here depends only on the item.
        helper.setVisible(R.id.star_iv, item.isStar());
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

        ImageView checkIv = helper.getView(R.id.check_iv);
        // Check marks appear only in edit mode, and the drawable marks a row as selected when its
        // id is in selectedIds.
        if (editMode) {
            checkIv.setVisibility(View.VISIBLE);
            checkIv.setImageResource(selectedIds.get(item.getCustomerId()) == null ? R.drawable.ic_choose_small : R.drawable.ic_choose_l);
        } else {
            checkIv.setVisibility(View.GONE);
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

        // Passing true keeps the divider visible on every row.
        helper.setGone(R.id.bottom_divider_v, true);
        helper.setGone(R.id.detail_tv, !detailVisible);
        helper.setGone(R.id.remove_tv, !removeVisible);

        helper.addOnClickListener(R.id.main_cl);
        helper.addOnClickListener(R.id.detail_tv);
        helper.addOnClickListener(R.id.remove_tv);
        helper.addOnClickListener(R.id.portrait_iv);
    }

    /**
     * Leaving edit mode drops all selections so the next edit session starts empty;
     * notifyDataSetChanged rebinds all rows so check marks appear or vanish together.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!this.editMode) {
            clearSelection();
        }
        notifyDataSetChanged();
    }

    /**
     * These two setters do not rebind, so rows already on screen keep their old action visibility
     * until the list is refreshed.
     */
    public void setDetailVisible(boolean visible) {
        this.detailVisible = visible;
    }

    public void setRemoveVisible(boolean visible) {
        this.removeVisible = visible;
    }

    /**
     * position indexes the data list: getItem and notifyItemChanged both receive it unchanged, and
     * only that row is rebound to update its check mark.
     */
    public void toggleSelect(int position) {
        String customerId = getItem(position).getCustomerId();
        if (selectedIds.get(customerId) == null) {
            selectedIds.put(customerId, customerId);
        } else {
            selectedIds.remove(customerId);
        }
        notifyItemChanged(position);
    }

    /**
     * Returns an empty string when nothing is selected; otherwise ids joined by commas with no
     * trailing comma, so ids a and b give "a,b". Order follows the map's internal index, not the
     * order of selection.
     */
    public String getSelectedIds() {
        if (selectedIds.size() == 0) {
            return "";
        }

        StringBuilder selectedIdsSb = new StringBuilder();
        for (int i = 0; i < selectedIds.size(); i++) {
            selectedIdsSb.append(selectedIds.valueAt(i));
            if (i != selectedIds.size() - 1) {
                selectedIdsSb.append(",");
            }
        }
        return selectedIdsSb.toString();
    }

    /**
     * Does not rebind rows; a caller that clears outside setEditMode must refresh the list for
     * check marks to update.
     */
    public void clearSelection() {
        selectedIds.clear();
    }
}

/*
 * Renders a list of promotion paths, one row per PromotionIntroBean, each holding a nested
 * vertical RecyclerView of NextUpgradeTipBean rows bound by UpgradeIntroChildAdapter. Callers
 * supply data through setPromotionList, which records whether there is more than one path before
 * handing the list to the base adapter, so every bind sees the current flag. Title taps in a
 * nested list reach the registered OnSummaryClickListener with that row's summary.
 */
package app.valrelin.view.homepage.mylevel.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import app.valrelin.R;
import app.valrelin.model.javabean.NextUpgradeTipBean;
import app.valrelin.view.homepage.mylevel.GuiderPrivilegeHomeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UpgradeIntroAdapter extends BaseQuickAdapter {
    @LayoutRes
    private static final int ITEM_LAYOUT = R.layout.item_upgrade_intro_child;

    /**
     * Labels cycle through these ten numerals, so position 10 wraps back to the first.
     */
    private static final String[] CHINESE_NUMERALS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * True only when the list holds two or more entries; it decides whether each row's heading
     * label is shown.
     */
    private boolean hasMultipleLevels;

    public interface OnSummaryClickListener {
        void onSummaryClick(@NonNull String summary);
    }

    private OnSummaryClickListener listener;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // The base adapter hands over raw Objects, so any item that is not a PromotionIntroBean
        // fails here with a ClassCastException.
        bindPromotionIntro(baseViewHolder, (GuiderPrivilegeHomeBean.PromotionIntroBean) o);
    }

    public UpgradeIntroAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setOnSummaryClickListener(OnSummaryClickListener listener) {
        this.listener = listener;
    }

    protected void bindPromotionIntro(BaseViewHolder holder, GuiderPrivilegeHomeBean.PromotionIntroBean item) {
        // With three rows, positions 0 and 1 keep the divider and position 2 makes it invisible.
        boolean isLastItem = (holder.getAdapterPosition() == getItemCount() - 1);
        holder.setText(R.id.item_upgrade_intro_tip_condition_tv, getUpgradeLabel(holder.getAdapterPosition()))
                .setVisible(R.id.item_upgrade_intro_tip_item_decoration, !isLastItem);

        // setGone takes a visibility flag, so headings appear only when there are several paths; a
        // single path shows just its child list.
        holder.setGone(R.id.item_upgrade_intro_tip_condition_tv, hasMultipleLevels);

        RecyclerView recyclerView = holder.getView(R.id.item_upgrade_intro_tip_child_rv);
        // A fresh child adapter and layout manager are made on every bind, so a recycled row never
        // keeps the previous row's children or listener.
        final UpgradeIntroChildAdapter childAdapter = new UpgradeIntroChildAdapter(ITEM_LAYOUT);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        childAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are dropped when no listener is set or when they come from any view other
                // than the title.
                if (listener == null || view.getId() != R.id.item_upgrade_intro_child_title_tv) {
                    return;
                }
                NextUpgradeTipBean item = (NextUpgradeTipBean) childAdapter.getData().get(position);
                // A row missing either its title or its summary ignores the tap.
                if (TextUtils.isEmpty(item.getTitle()) || TextUtils.isEmpty(item.getSummary())) {
                    return;
                }
                listener.onSummaryClick(item.getSummary());
            }
        });
        recyclerView.setAdapter(childAdapter);
        childAdapter.setNewData(item.getNextUpgradeList());
    }

    private String getUpgradeLabel(int position) {
        // Position 2 gives the prefix followed by the third numeral, and position 12 gives that
        // same label.
        return "升级方式" + CHINESE_NUMERALS[position % CHINESE_NUMERALS.length];
    }

    public void setPromotionList(@Nullable List<GuiderPrivilegeHomeBean.PromotionIntroBean> promotionList) {
        // Null becomes an empty list, so size() and setNewData never see null.
        if (promotionList == null) {
            promotionList = new ArrayList<>();
        }

        hasMultipleLevels = promotionList.size() > 1;

        setNewData(promotionList);
    }

}

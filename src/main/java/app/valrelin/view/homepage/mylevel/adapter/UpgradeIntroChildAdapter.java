/*
 * Binds one NextUpgradeTipBean per row: a round progress indicator, the title, the current value
 * and the rest of the target label. It also registers the title as a child-click view so
 * UpgradeIntroAdapter's item-child listener receives its taps.
 */
package app.valrelin.view.homepage.mylevel.adapter;

import app.valrelin.R;
import app.valrelin.model.javabean.NextUpgradeTipBean;
import app.valrelin.view.customView.RoundProgressBarTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.number.NumberUtils;

public class UpgradeIntroChildAdapter extends BaseQuickAdapter {

    UpgradeIntroChildAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * The percent string is converted with NumberUtils.parseIntOrDefault, with 0 passed as the
     * default.
     */
    protected void bindItem(BaseViewHolder helper, NextUpgradeTipBean item) {
        ((RoundProgressBarTextView) helper.getView(R.id.item_upgrade_intro_child_percent_rpbtv)).setProgress(NumberUtils.parseIntOrDefault(0, item.getPercent()));

        // The target text is the label minus its leading completion value: completion "120" and
        // label "120/200" leave "/200"; a label shorter than the completion value throws
        // StringIndexOutOfBoundsException.
        helper.setText(R.id.item_upgrade_intro_child_title_tv, item.getTitle())
                .setText(R.id.item_upgrade_intro_child_cur_value_tv, item.getnCompletionValue())
                .setText(R.id.item_upgrade_intro_target_tip_tv, item.getnTargetValueLabel().substring(item.getnCompletionValue().length()));

        helper.addOnClickListener(R.id.item_upgrade_intro_child_title_tv);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindItem(baseViewHolder, (NextUpgradeTipBean) o);
    }
}

/*
 * Looks up each view of the consumption record screen by id and stores it in the activity's
 * matching field. The right toolbar icon, the chat icon and the phone icon also get debounced
 * click listeners, and all three forward to the activity's single onClick. unbind sets all nine
 * fields back to null.
 */
package app.valrelin.view.order;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CustExpenditrueRecordNewActivity$$ViewBinder<T extends CustExpenditrueRecordNewActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * target is final because the anonymous click listeners capture it and call its onClick.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.toolbarTitle = finder.castView(finder.<View>findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        // The view is kept in a local so the same instance can be cast into the field and also
        // given the click listener; the description names both the field and the method for the
        // failure message.
        View toolbarRightIvView = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv' and method 'onClick'");
        target.toolbarRightIv = finder.castView(toolbarRightIvView, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
        // Debouncing drops taps that arrive in quick succession, so one press leads to a single
        // call or chat.
        toolbarRightIvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.toolbar = finder.castView(finder.<View>findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        View ivWangwangView = finder.findRequiredView(source, R.id.iv_wangwang, "field 'ivWangwang' and method 'onClick'");
        target.ivWangwang = finder.castView(ivWangwangView, R.id.iv_wangwang, "field 'ivWangwang'");
        ivWangwangView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.roundedImageView = finder.castView(finder.<View>findRequiredView(source, R.id.roundedImageView, "field 'roundedImageView'"), R.id.roundedImageView, "field 'roundedImageView'");
        target.tvName = finder.castView(finder.<View>findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        View ivPhoneView = finder.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onClick'");
        target.ivPhone = finder.castView(ivPhoneView, R.id.iv_phone, "field 'ivPhone'");
        ivPhoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tabCostRecord = finder.castView(finder.<View>findRequiredView(source, R.id.tab_cost_record, "field 'tabCostRecord'"), R.id.tab_cost_record, "field 'tabCostRecord'");
        target.vpCostRecord = finder.castView(finder.<View>findRequiredView(source, R.id.vp_cost_record, "field 'vpCostRecord'"), R.id.vp_cost_record, "field 'vpCostRecord'");
    }

    /**
     * Only the fields are cleared here; the click listeners stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.toolbarTitle = null;
        target.toolbarRightIv = null;
        target.toolbar = null;
        target.ivWangwang = null;
        target.roundedImageView = null;
        target.tvName = null;
        target.ivPhone = null;
        target.tabCostRecord = null;
        target.vpCostRecord = null;
    }

}

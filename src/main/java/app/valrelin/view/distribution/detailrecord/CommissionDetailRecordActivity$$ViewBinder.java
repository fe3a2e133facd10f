/*
 * Connects the eight view fields of CommissionDetailRecordActivity to the views of its layout and
 * later clears them. bind looks up each view by id in source through the finder, casts it to the
 * field's declared type and assigns it. The quoted string names the field for the finder's error
 * text when a view is missing or has the wrong type. unbind sets every field back to null, so any
 * code running afterwards, such as setFilterHighlight, has to cope with null fields.
 */
package app.valrelin.view.distribution.detailrecord;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.view.achievement.DrawableCenterTextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommissionDetailRecordActivity$$ViewBinder<T extends CommissionDetailRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView is the required lookup, so a layout without one of these ids makes
        // binding fail instead of leaving the field null.
        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView
                (source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mTvCommissionAmount = (TextView) finder.castView((View) finder.findRequiredView
                (source, R.id.detail_record_commission_amount_tv, "field 'mTvCommissionAmount'"), R.id.detail_record_commission_amount_tv, "field 'mTvCommissionAmount'");
        target.mTvCommissionIntro = (TextView) finder.castView((View) finder.findRequiredView
                (source, R.id.detail_record_commission_intro_tv, "field 'mTvCommissionIntro'"), R.id.detail_record_commission_intro_tv, "field 'mTvCommissionIntro'");
        // The three filter tabs are cast to DrawableCenterTextView, so the layout must use that
        // class for these ids.
        target.mTvSortByType = (DrawableCenterTextView) finder.castView((View) finder.findRequiredView
                (source, R.id.detail_record_filter_commission_type_tv, "field 'mTvSortByType'"), R.id.detail_record_filter_commission_type_tv, "field 'mTvSortByType'");
        target.mTvSortByOri = (DrawableCenterTextView) finder.castView((View) finder.findRequiredView
                (source, R.id.detail_record_filter_commission_ori_tv, "field 'mTvSortByOri'"), R.id.detail_record_filter_commission_ori_tv, "field 'mTvSortByOri'");
        target.mTvSortByTime = (DrawableCenterTextView) finder.castView((View) finder.findRequiredView
                (source, R.id.detail_record_filter_time_tv, "field 'mTvSortByTime'"), R.id.detail_record_filter_time_tv, "field 'mTvSortByTime'");
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView
                (source, R.id.detail_record_srl, "field 'mRefreshLayout'"), R.id.detail_record_srl, "field 'mRefreshLayout'");
        target.mRvDetailRecord = (RecyclerView) finder.castView((View) finder.findRequiredView
                (source, R.id.detail_record_rv, "field 'mRvDetailRecord'"), R.id.detail_record_rv, "field 'mRvDetailRecord'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is cleared here. The two lists must stay in step when
        // fields are added or removed.
        target.mToolbar = null;
        target.mTvCommissionAmount = null;
        target.mTvCommissionIntro = null;
        target.mTvSortByType = null;
        target.mTvSortByOri = null;
        target.mTvSortByTime = null;
        target.mRefreshLayout = null;
        target.mRvDetailRecord = null;
    }
}

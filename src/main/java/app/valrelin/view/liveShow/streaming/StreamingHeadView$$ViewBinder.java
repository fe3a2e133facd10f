/*
 * Binds the seven annotated fields of StreamingHeadView by view id through ButterKnife, which
 * fails with the quoted field description when a required view is missing or has the wrong type,
 * and routes close_iv taps to onViewClicked. unbind clears the same seven fields, which is why
 * StreamingHeadView checks mTimeTv and mNoticeTv for null after release.
 */
package app.valrelin.view.liveShow.streaming;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class StreamingHeadView$$ViewBinder<T extends StreamingHeadView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.head_iv, "field 'mHeadIv'");
        target.mHeadIv = (ImageView) finder.castView(view, R.id.head_iv, "field 'mHeadIv'");
        view = (View) finder.findRequiredView(source, R.id.num_tv, "field 'mNumTv'");
        target.mNumTv = (TextView) finder.castView(view, R.id.num_tv, "field 'mNumTv'");
        view = (View) finder.findRequiredView(source, R.id.time_tv, "field 'mTimeTv'");
        target.mTimeTv = (TextView) finder.castView(view, R.id.time_tv, "field 'mTimeTv'");
        view = (View) finder.findRequiredView(source, R.id.info_rl, "field 'mInfoRl'");
        target.mInfoRl = (RelativeLayout) finder.castView(view, R.id.info_rl, "field 'mInfoRl'");
        // This description names both the field and the click method, so a missing close view is
        // reported for both bindings.
        view = (View) finder.findRequiredView(source, R.id.close_iv, "field 'mCloseIv' and method 'onViewClicked'");
        target.mCloseIv = (ImageView) finder.castView(view, R.id.close_iv, "field 'mCloseIv'");
        // The debouncing listener filters out a rapid repeat tap before it reaches the target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.notice_tv, "field 'mNoticeTv'");
        target.mNoticeTv = (TextView) finder.castView(view, R.id.notice_tv, "field 'mNoticeTv'");
        view = (View) finder.findRequiredView(source, R.id.water_mark_iv, "field 'mWaterMarkIv'");
        target.mWaterMarkIv = (ImageView) finder.castView(view, R.id.water_mark_iv, "field 'mWaterMarkIv'");
    }

    @Override
    public void unbind(T target) {
        // Once these references are cleared, any code that runs later on the target must check its
        // fields for null.
        target.mHeadIv = null;
        target.mNumTv = null;
        target.mTimeTv = null;
        target.mInfoRl = null;
        target.mCloseIv = null;
        target.mNoticeTv = null;
        target.mWaterMarkIv = null;
    }
}

/*
 * Connects the share sheet's views to LiveShowShareDialog. bind stores the WeChat and download
 * rows in fields. It routes debounced clicks from the WeChat row, the poster row and the close
 * icon to the same onViewClicked(View), which tells them apart by the view's id. unbind clears
 * only the two stored fields.
 */
package app.valrelin.view.liveShow;

import android.view.View;
import android.widget.LinearLayout;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LiveShowShareDialog$$ViewBinder<T extends app.valrelin.view.liveShow.LiveShowShareDialog>
implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ll_short_video_wechat_dialog, "field 'mLlShortVideoWechatDialog' and method 'onViewClicked'");
        target.mLlShortVideoWechatDialog = finder.castView(view, R.id.ll_short_video_wechat_dialog, "field 'mLlShortVideoWechatDialog'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The download row is stored without a click listener, so taps on it reach no handler
        // here.
        view = (View) finder.findRequiredView(source, R.id.ll_short_video_download_dialog, "field 'mLlShortVideoDownloadDialog'");
        target.mLlShortVideoDownloadDialog = finder.castView(view, R.id.ll_short_video_download_dialog, "field 'mLlShortVideoDownloadDialog'");
        // The poster row and the close icon are looked up only to attach the listener; no field
        // keeps them.
        view = (View) finder.findRequiredView(source, R.id.ll_short_video_poster_dialog, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_short_video_download_dialog_close, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mLlShortVideoWechatDialog = null;
        target.mLlShortVideoDownloadDialog = null;
    }
}

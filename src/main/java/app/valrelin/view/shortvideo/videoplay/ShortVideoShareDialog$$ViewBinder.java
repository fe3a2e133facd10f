/*
 * Wires the share dialog's four clickable views (WeChat, poster, download, close) to its single
 * onClick through ButterKnife. Each view gets a DebouncingOnClickListener, so a burst of quick
 * taps is cut down to one call. findRequiredView throws when an id is missing from the source
 * layout, with the quoted text naming the binding in the error. Only listeners are set and no
 * fields are stored, which is why unbind has nothing to clear.
 */
package app.valrelin.view.shortvideo.videoplay;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShortVideoShareDialog$$ViewBinder<T extends ShortVideoShareDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same view variable is reused for each lookup, and every listener forwards the
        // clicked view, so onClick tells the buttons apart by id.
        view = (View) finder.findRequiredView(source, R.id.ll_short_video_wechat_dialog, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_short_video_poster_dialog, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_short_video_download_dialog, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_short_video_download_dialog_close, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * No field on the target was assigned in bind, so there is nothing to null here.
     */
    @Override
    public void unbind(T target) {
    }
}

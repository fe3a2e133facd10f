/*
 * Finds the required ok_tv view in the source, casts it and stores it in ShareDataHintDialog's
 * okTv field, and unbind sets that field back to null.
 */
package app.valrelin.view.homepage.fcyshare;

import android.view.View;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;

public class ShareDataHintDialog$$ViewBinder<T extends ShareDataHintDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ok_tv, "field 'okTv'");
        target.okTv = finder.castView(view, R.id.ok_tv, "field 'okTv'");
    }

    @Override
    public void unbind(T target) {
        target.okTv = null;
    }
}

/*
 * Attaches the four views of the quick-reply add screen to the activity's fields by resource id,
 * and clears them again. bind looks up each id in the source and casts it to the field's type;
 * unbind sets every field back to null.
 */
package app.valrelin.view.send;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class FastReplyAddActivity$$ViewBinder<T extends FastReplyAddActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is a required lookup, so a layout without one of these ids makes binding
        // fail instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
        target.mToolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
        view = finder.findRequiredView(source, R.id.add_reply_et, "field 'mAddReplyEt'");
        target.mAddReplyEt = finder.castView(view, R.id.add_reply_et, "field 'mAddReplyEt'");
        view = finder.findRequiredView(source, R.id.add_reply_tv, "field 'mAddReplyTv'");
        target.mAddReplyTv = finder.castView(view, R.id.add_reply_tv, "field 'mAddReplyTv'");
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mToolbarRightTv = null;
        target.mAddReplyEt = null;
        target.mAddReplyTv = null;
    }
}

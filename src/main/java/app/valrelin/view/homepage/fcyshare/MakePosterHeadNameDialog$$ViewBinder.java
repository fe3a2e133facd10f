/*
 * Finds five required views of MakePosterHeadNameDialog by id in the given source, casts each to
 * its field's type and stores it in that field. unbind sets the same five fields back to null. The
 * dialog's @Bind fields must stay non-private so these direct assignments compile.
 */
package app.valrelin.view.homepage.fcyshare;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;

public class MakePosterHeadNameDialog$$ViewBinder<T extends MakePosterHeadNameDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail at bind time, and the quoted text names the
        // field in that error.
        view = finder.findRequiredView(source, R.id.ok_tv, "field 'okTv'");
        target.okTv = finder.castView(view, R.id.ok_tv, "field 'okTv'");
        view = finder.findRequiredView(source, R.id.iv_add_head, "field 'mIvAddHead'");
        target.mIvAddHead = finder.castView(view, R.id.iv_add_head, "field 'mIvAddHead'");
        view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
        target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
        view = finder.findRequiredView(source, R.id.iv_add_head_change, "field 'mIvAddHeadChange'");
        target.mIvAddHeadChange = finder.castView(view, R.id.iv_add_head_change, "field 'mIvAddHeadChange'");
        view = finder.findRequiredView(source, R.id.et_nickname, "field 'mEtNickame'");
        target.mEtNickame = finder.castView(view, R.id.et_nickname, "field 'mEtNickame'");
    }

    @Override
    public void unbind(T target) {
        // After this the dialog must not use these fields until it is bound again.
        target.okTv = null;
        target.mIvAddHead = null;
        target.mIvClose = null;
        target.mIvAddHeadChange = null;
        target.mEtNickame = null;
    }
}

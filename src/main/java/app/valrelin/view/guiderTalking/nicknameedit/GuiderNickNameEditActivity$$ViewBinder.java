/*
 * Connects GuiderNickNameEditActivity to its layout. bind looks up each required view by id and
 * casts it into the activity field of the same name. It also routes clicks on the save text and on
 * the clear icon to clickBiz, and unbind sets the fields back to null. bind must run after the
 * layout is set, because findRequiredView throws when an id is missing.
 */
package app.valrelin.view.guiderTalking.nicknameedit;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GuiderNickNameEditActivity$$ViewBinder<T extends GuiderNickNameEditActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted string names the field in the error message that findRequiredView produces
        // when the id is absent.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mTvSave' and method 'clickBiz'");
        target.mTvSave = finder.castView(view, R.id.toolbar_right_tv, "field 'mTvSave'");
        // A debouncing listener ignores a click that follows another too quickly, so one tap leads
        // to one clickBiz call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBiz(v);
            }
        });
        view = finder.findRequiredView(source, R.id.guider_nickname_edit_nickname_input_et, "field 'mEtNickNameInput'");
        target.mEtNickNameInput = finder.castView(view, R.id.guider_nickname_edit_nickname_input_et, "field 'mEtNickNameInput'");
        // The clear icon has no field; it is looked up only to attach the click handler.
        view = finder.findRequiredView(source, R.id.guider_nickname_edit_clear_input_iv, "method 'clickBiz'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBiz(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the three bound fields are cleared; the click listeners stay on their views.
        target.mToolbar = null;
        target.mTvSave = null;
        target.mEtNickNameInput = null;
    }
}

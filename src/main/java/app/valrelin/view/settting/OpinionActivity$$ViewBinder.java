/*
 * Binds the feedback screen's toolbar, title, submit label, input box and remaining-count label to
 * the activity's fields, and clears them again. bind looks up each view by resource id in the
 * given source and casts it to the field's type; unbind nulls the same five fields.
 */
package app.valrelin.view.settting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;

public class OpinionActivity$$ViewBinder<T extends OpinionActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView is the required variant, so an id absent from the layout fails at bind
        // time, and the quoted field name labels that failure.
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
        target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.et_opinion_content, "field 'etOpinionContent'");
        target.etOpinionContent = finder.castView(view, R.id.et_opinion_content, "field 'etOpinionContent'");
        view = finder.findRequiredView(source, R.id.tv_outofbound, "field 'tvOutofbound'");
        target.tvOutofbound = finder.castView(view, R.id.tv_outofbound, "field 'tvOutofbound'");
    }

    /**
     * Drops every view reference so the activity no longer holds its views after unbinding.
     */
    @Override public void unbind(T target) {
        target.toolbarTitle = null;
        target.toolbarRightTv = null;
        target.toolbar = null;
        target.etOpinionContent = null;
        target.tvOutofbound = null;
    }
}

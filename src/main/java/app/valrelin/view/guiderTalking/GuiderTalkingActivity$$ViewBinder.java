/*
 * Connects GuiderTalkingActivity's annotated fields and click handler to views in its layout. bind
 * looks up each required id in the source view tree, casts it into the matching target field, and
 * sends clicks on the right toolbar icon and the ll_guider_talking row to target.onClick through a
 * debouncing listener. unbind nulls the same five fields so the activity keeps no views after
 * teardown.
 */
package app.valrelin.view.guiderTalking;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GuiderTalkingActivity$$ViewBinder<T extends GuiderTalkingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.toolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        // One lookup serves both the field and the click listener, so the message names both uses
        // when the id is missing.
        View view = (View) finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv' and method 'onClick'");
        target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.rcvGuiderTalking = finder.castView((View) finder.findRequiredView(source, R.id.rcv_guider_talking, "field 'rcvGuiderTalking'"), R.id.rcv_guider_talking, "field 'rcvGuiderTalking'");
        target.srlGuiderTalking = finder.castView((View) finder.findRequiredView(source, R.id.srl_guider_talking, "field 'srlGuiderTalking'"), R.id.srl_guider_talking, "field 'srlGuiderTalking'");
        ((View) finder.findRequiredView(source, R.id.ll_guider_talking, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.toolbarTitle = null;
        target.toolbarRightIv = null;
        target.toolbar = null;
        target.rcvGuiderTalking = null;
        target.srlGuiderTalking = null;
    }
}

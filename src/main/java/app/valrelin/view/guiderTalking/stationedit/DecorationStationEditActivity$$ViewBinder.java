/*
 * Connects DecorationStationEditActivity to its layout. bind finds each required view by id and
 * stores it, cast to its type, in the matching activity field. It then gives the four row
 * containers (portrait, nickname, signature and background) click listeners that all call
 * clickBiz, which tells them apart by view id. unbind sets the six fields back to null and leaves
 * the listeners attached. bind must run once the layout is inflated, since a missing id makes
 * findRequiredView throw.
 */
package app.valrelin.view.guiderTalking.stationedit;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DecorationStationEditActivity$$ViewBinder<T extends DecorationStationEditActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted string names the field or method in the error message when the id is absent
        // from the layout.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        // The title view inside the toolbar is bound on its own, so initToolbar can set the page
        // title text.
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mTvPageTitle'");
        target.mTvPageTitle = finder.castView(view, R.id.toolbar_title, "field 'mTvPageTitle'");
        // The portrait and background image views are filled by showGuiderInfo and
        // onUploadSuccess; their surrounding rows, not the images, receive the clicks.
        view = finder.findRequiredView(source, R.id.decoration_station_edit_portrait_iv, "field 'mIvPortrait'");
        target.mIvPortrait = finder.castView(view, R.id.decoration_station_edit_portrait_iv, "field 'mIvPortrait'");
        view = finder.findRequiredView(source, R.id.decoration_station_edit_nickname_tv, "field 'mTvNickName'");
        target.mTvNickName = finder.castView(view, R.id.decoration_station_edit_nickname_tv, "field 'mTvNickName'");
        view = finder.findRequiredView(source, R.id.decoration_station_edit_signature_tv, "field 'mTvSignature'");
        target.mTvSignature = finder.castView(view, R.id.decoration_station_edit_signature_tv, "field 'mTvSignature'");
        view = finder.findRequiredView(source, R.id.decoration_station_edit_background_iv, "field 'mIvBackground'");
        target.mIvBackground = finder.castView(view, R.id.decoration_station_edit_background_iv, "field 'mIvBackground'");
        // The portrait row has no field; it is looked up only to carry the click listener.
        view = finder.findRequiredView(source, R.id.decoration_station_edit_portrait_rl, "method 'clickBiz'");
        // Debouncing drops a tap that follows another too quickly, so one tap opens one picker
        // dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBiz(v);
            }
        });
        // In clickBiz, the nickname row starts GuiderNickNameEditActivity for a result.
        view = finder.findRequiredView(source, R.id.decoration_station_edit_nickname_rl, "method 'clickBiz'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBiz(v);
            }
        });
        // In clickBiz, the signature row starts GuiderSignatureEditActivity for a result.
        view = finder.findRequiredView(source, R.id.decoration_station_edit_signature_rl, "method 'clickBiz'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBiz(v);
            }
        });
        // In clickBiz, the background row sets the pick target to the background before the shared
        // picker dialog opens.
        view = finder.findRequiredView(source, R.id.decoration_station_edit_background_rl, "method 'clickBiz'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBiz(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views once unbinding happens.
        target.mToolbar = null;
        target.mTvPageTitle = null;
        target.mIvPortrait = null;
        target.mTvNickName = null;
        target.mTvSignature = null;
        target.mIvBackground = null;
    }
}

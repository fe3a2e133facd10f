/*
 * Binds the five views of the phone-modify activity by id for ButterKnife and clears them again on
 * unbind. Each bind step looks the view up with findRequiredView, which throws an error naming the
 * field if the id is absent, and then casts it to the field's type. unbind nulls the same five
 * fields so the activity keeps no view references.
 */
package app.valrelin.view.settting.modifyphone;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;

public class BindingPhoneModifyActivity$$ViewBinder<T extends BindingPhoneModifyActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mTvPageTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'mTvPageTitle'"), R.id.toolbar_title, "field 'mTvPageTitle'");
        target.mTvUpdate = finder.castView((View) finder.findRequiredView(source, R.id.binding_phone_modify_update_tv, "field 'mTvUpdate'"), R.id.binding_phone_modify_update_tv, "field 'mTvUpdate'");
        target.mTvVerify = finder.castView((View) finder.findRequiredView(source, R.id.binding_phone_modify_verify_tv, "field 'mTvVerify'"), R.id.binding_phone_modify_verify_tv, "field 'mTvVerify'");
        target.mIvIndicator = finder.castView((View) finder.findRequiredView(source, R.id.binding_phone_modify_fragment_indicator_iv, "field 'mIvIndicator'"), R.id.binding_phone_modify_fragment_indicator_iv, "field 'mIvIndicator'");
    }

    /**
     * Must mirror bind: any field added to bind also needs to be nulled here.
     */
    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mTvPageTitle = null;
        target.mTvUpdate = null;
        target.mTvVerify = null;
        target.mIvIndicator = null;
    }
}

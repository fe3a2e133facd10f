/*
 * Wires the small-picture module holder to its layout. bind looks up the header icon, title, more
 * label, header container and list by id and stores each in the holder's fields. unbind sets the
 * same five fields back to null. Each lookup is required, so a layout lacking any of these ids
 * fails during bind.
 */
package app.valrelin.view.customized.viewHolder.storeNews;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class StoreNewsWithSmallPicHolder$$ViewBinder<T extends StoreNewsWithSmallPicHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.module_icon_iv, "field 'mModuleIconIv'");
        target.mModuleIconIv = finder.castView(view, R.id.module_icon_iv, "field 'mModuleIconIv'");
        view = finder.findRequiredView(source, R.id.module_title_tv, "field 'mModuleTitleTv'");
        target.mModuleTitleTv = finder.castView(view, R.id.module_title_tv, "field 'mModuleTitleTv'");
        view = finder.findRequiredView(source, R.id.module_more_tv, "field 'mModuleMoreTv'");
        target.mModuleMoreTv = finder.castView(view, R.id.module_more_tv, "field 'mModuleMoreTv'");
        view = finder.findRequiredView(source, R.id.module_head_rl, "field 'mModuleHeadRl'");
        // The header container field is a plain View, so it is stored without a cast.
        target.mModuleHeadRl = view;
        view = finder.findRequiredView(source, R.id.recy_view, "field 'mRecyclView'");
        target.mRecyclView = finder.castView(view, R.id.recy_view, "field 'mRecyclView'");
    }

    @Override public void unbind(T target) {
        target.mModuleIconIv = null;
        target.mModuleTitleTv = null;
        target.mModuleMoreTv = null;
        target.mModuleHeadRl = null;
        target.mRecyclView = null;
    }
}

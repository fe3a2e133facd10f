/*
 * Wires the titled news module holder to its layout. bind looks up the header icon, title, more
 * label, remaining-time label, header container and list by id and stores each in the holder.
 * unbind sets those six fields back to null. Every lookup is required, so a layout lacking any of
 * these ids fails in bind.
 */
package app.valrelin.view.customized.viewHolder.storeNews;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class StoreNewsWithTitleHolder$$ViewBinder<T extends StoreNewsWithTitleHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.module_icon_iv, "field 'moduleIconIv'");
    target.moduleIconIv = finder.castView(view, R.id.module_icon_iv, "field 'moduleIconIv'");
    view = finder.findRequiredView(source, R.id.module_title_tv, "field 'moduleTitleTv'");
    target.moduleTitleTv = finder.castView(view, R.id.module_title_tv, "field 'moduleTitleTv'");
    view = finder.findRequiredView(source, R.id.module_more_tv, "field 'moduleMoreTv'");
    target.moduleMoreTv = finder.castView(view, R.id.module_more_tv, "field 'moduleMoreTv'");
    view = finder.findRequiredView(source, R.id.remain_time_tv, "field 'remainTimeTv'");
    target.remainTimeTv = finder.castView(view, R.id.remain_time_tv, "field 'remainTimeTv'");
    view = finder.findRequiredView(source, R.id.module_head_rl, "field 'moduleHeadRl'");
    // Stored as a plain View, so no cast is made.
    target.moduleHeadRl = view;
    view = finder.findRequiredView(source, R.id.recy_view, "field 'mRecyclView'");
    target.mRecyclView = finder.castView(view, R.id.recy_view, "field 'mRecyclView'");
  }

  @Override public void unbind(T target) {
    target.moduleIconIv = null;
    target.moduleTitleTv = null;
    target.moduleMoreTv = null;
    target.remainTimeTv = null;
    target.moduleHeadRl = null;
    target.mRecyclView = null;
  }
}

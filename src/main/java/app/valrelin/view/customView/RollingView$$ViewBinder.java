/*
 * Binds the three views of RollingView's inflated layout into its fields through ButterKnife's
 * Finder; unbind clears them again.
 */
package app.valrelin.view.customView;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class RollingView$$ViewBinder<T extends RollingView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source; castView converts the view to
    // each field's declared type.
    view = finder.findRequiredView(source, R.id.success_content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.success_content_tv, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.success_head_iv, "field 'mHeadIv'");
    target.mHeadIv = finder.castView(view, R.id.success_head_iv, "field 'mHeadIv'");
    view = finder.findRequiredView(source, R.id.zhezhao_tv, "field 'zhezhaoTv'");
    target.zhezhaoTv = finder.castView(view, R.id.zhezhao_tv, "field 'zhezhaoTv'");
  }

  @Override public void unbind(T target) {
    target.mContentTv = null;
    target.mHeadIv = null;
    target.zhezhaoTv = null;
  }
}

/*
 * Binds NewWxSmallFragment's layout. The link-share row becomes the mShareLianjieTv field, and it
 * plus the poster, face-to-face and invite-detail views all forward debounced clicks to
 * onViewClicked, which tells them apart by id. unbind clears only that one field, because the
 * other three views are looked up for their listeners and never stored.
 */
package app.valrelin.view.customerDevelop;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NewWxSmallFragment$$ViewBinder<T extends NewWxSmallFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.share_lianjie_tv, "field 'mShareLianjieTv' and method 'onViewClicked'");
    target.mShareLianjieTv = finder.castView(view, R.id.share_lianjie_tv, "field 'mShareLianjieTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names a method only, so this view must exist but is not assigned to any
    // target field.
    view = finder.findRequiredView(source, R.id.share_haibao_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_face_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invite_detail_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mShareLianjieTv = null;
  }
}

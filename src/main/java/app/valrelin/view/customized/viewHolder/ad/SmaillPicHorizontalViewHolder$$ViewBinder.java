/*
 * Binds the row layout and the five image views to their ids, routes a click on any image to
 * onViewClicked, and clears every field on unbind.
 */
package app.valrelin.view.customized.viewHolder.ad;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SmaillPicHorizontalViewHolder$$ViewBinder<T extends SmaillPicHorizontalViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, so every listed view must
    // exist in the layout.
    view = finder.findRequiredView(source, R.id.pic_main, "field 'mMainLayout'");
    target.mMainLayout = finder.castView(view, R.id.pic_main, "field 'mMainLayout'");
    // The description names both the field and the method, so a missing view's error mentions
    // both.
    view = finder.findRequiredView(source, R.id.img1, "field 'img1' and method 'onViewClicked'");
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
    // A debouncing listener drops quick repeated clicks; all five images share one handler, which
    // tells them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.img2, "field 'img2' and method 'onViewClicked'");
    target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.img3, "field 'img3' and method 'onViewClicked'");
    target.img3 = finder.castView(view, R.id.img3, "field 'img3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.img4, "field 'img4' and method 'onViewClicked'");
    target.img4 = finder.castView(view, R.id.img4, "field 'img4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.img5, "field 'img5' and method 'onViewClicked'");
    target.img5 = finder.castView(view, R.id.img5, "field 'img5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the fields are cleared, and the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mMainLayout = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
  }
}

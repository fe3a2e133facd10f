/*
 * Binds the crop activity's five views by resource id onto its fields, failing through the finder
 * if any required view is missing. The back and finish views also get debounced click listeners
 * that both forward to the activity's single onViewClicked handler, which switches on the clicked
 * view's id. unbind clears every field it set.
 */
package app.valrelin.view.microshop;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import app.valrelin.R;
import app.valrelin.view.microshop.cropview.CropImageView;
import app.valrelin.view.microshop.cropview.ImageViewTouch;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ImageCropActivity$$ViewBinder<T extends ImageCropActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_image_iv, "field 'mMainImageIv'");
    target.mMainImageIv = finder.castView(view, R.id.main_image_iv, "field 'mMainImageIv'");
    view = finder.findRequiredView(source, R.id.crop_view, "field 'mCropView'");
    target.mCropView = finder.castView(view, R.id.crop_view, "field 'mCropView'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    // The description string is what the finder reports if the view is missing, so it names both
    // the field and the click method that depend on this id.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.back_iv, "field 'mBackIv'");
    // The debouncing listener drops rapid repeat clicks, so one tap on finish cannot start two
    // saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.finish_iv, "field 'mFinishIv' and method 'onViewClicked'");
    target.mFinishIv = finder.castView(view, R.id.finish_iv, "field 'mFinishIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views once they are unbound.
    target.mMainImageIv = null;
    target.mCropView = null;
    target.mTabLayout = null;
    target.mBackIv = null;
    target.mFinishIv = null;
  }
}

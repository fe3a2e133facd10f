/*
 * Connects VideoMaxActivity's three layout fields by id, taking mFlVideoContainer from the
 * full_screen_group view, and nulls them on unbind. A missing id or a view of the wrong type makes
 * ButterKnife throw.
 */
package app.valrelin.view.commission.donate;

import android.view.View;
import android.widget.FrameLayout;

import app.valrelin.R;

import butterknife.ButterKnife;

public class VideoMaxActivity$$ViewBinder<T extends VideoMaxActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // VideoMaxLayout is a class in this package, so the layout must declare that custom view under
    // video_max_layout.
    target.mVideoMaxLayout = (VideoMaxLayout) finder.castView((View) finder.findRequiredView(source, R.id.video_max_layout, "field 'mVideoMaxLayout'"), R.id.video_max_layout, "field 'mVideoMaxLayout'");
    target.mLandscapeLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.landscape_layout, "field 'mLandscapeLayout'"), R.id.landscape_layout, "field 'mLandscapeLayout'");
    target.mFlVideoContainer = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.full_screen_group, "field 'mFlVideoContainer'"), R.id.full_screen_group, "field 'mFlVideoContainer'");
  }

  @Override
  public void unbind(T target) {
    target.mVideoMaxLayout = null;
    target.mLandscapeLayout = null;
    target.mFlVideoContainer = null;
  }
}

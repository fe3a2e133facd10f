/*
 * Wires the activity's four view fields from its inflated layout and clears them again: bind looks
 * up each view by resource id through the finder, casts it to the field's declared type and
 * assigns it to the target, and unbind nulls the same four fields.
 */
package app.valrelin.view.store;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

public class ScannerCameraActivity$$ViewBinder<T extends app.valrelin.view.store.ScannerCameraActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is not in the layout, and the
    // description string names the field in that failure.
    view = (View) finder.findRequiredView(source, R.id.zxing_view, "field 'mScanView'");
    target.mScanView = (ZXingView) finder.castView(view, R.id.zxing_view, "field 'mScanView'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = (View) finder.findRequiredView(source, R.id.photo_iv, "field 'mPhotoIv'");
    target.mPhotoIv = (ImageView) finder.castView(view, R.id.photo_iv, "field 'mPhotoIv'");
    view = (View) finder.findRequiredView(source, R.id.scan_toolbar, "field 'mScanToolbar'");
    target.mScanToolbar = (Toolbar) finder.castView(view, R.id.scan_toolbar, "field 'mScanToolbar'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views once unbind is called.
    target.mScanView = null;
    target.mToolbarTitle = null;
    target.mPhotoIv = null;
    target.mScanToolbar = null;
  }
}

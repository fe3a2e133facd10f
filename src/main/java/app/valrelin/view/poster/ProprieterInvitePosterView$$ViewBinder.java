/*
 * Copies six views from the invite poster's layout into the target's fields, and sets them to null
 * again on unbind. bind finds each resource id under source, casts the view to the field's type,
 * and assigns it. The target's constructor calls ButterKnife.bind right after inflate, so these
 * fields are ready before setData or getPrintLayout use them.
 */
package app.valrelin.view.poster;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

public class ProprieterInvitePosterView$$ViewBinder<T extends app.valrelin.view.poster.ProprieterInvitePosterView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Lookup order does not matter here; the ids are independent and each is required. If an id is
    // missing, the "field '...'" label names the affected field in the error.
    target.mQrcodeIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.qrcode_iv, "field 'mQrcodeIv'"), R.id.qrcode_iv, "field 'mQrcodeIv'");
    target.mQrcodeHintTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.qrcode_hint_tv, "field 'mQrcodeHintTv'"), R.id.qrcode_hint_tv, "field 'mQrcodeHintTv'");
    target.mContentCl = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.content_cl, "field 'mContentCl'"), R.id.content_cl, "field 'mContentCl'");
    target.mBaseSv = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.base_sv, "field 'mBaseSv'"), R.id.base_sv, "field 'mBaseSv'");
    target.mBgIv = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.bg_iv, "field 'mBgIv'"), R.id.bg_iv, "field 'mBgIv'");
    target.mBottomLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.bottom_ll, "field 'mBottomLl'"), R.id.bottom_ll, "field 'mBottomLl'");
  }

  /**
   * Releases all six view references. The target should not touch mQrcodeIv or the other fields
   * after this, since they are null.
   */
  @Override
  public void unbind(T target) {
    target.mQrcodeIv = null;
    target.mQrcodeHintTv = null;
    target.mContentCl = null;
    target.mBaseSv = null;
    target.mBgIv = null;
    target.mBottomLl = null;
  }
}

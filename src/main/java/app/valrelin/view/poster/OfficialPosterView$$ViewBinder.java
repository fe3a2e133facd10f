/*
 * Copies six views from the inflated OfficialPosterView layout into the target's fields, and
 * clears those fields again on unbind. bind looks up each resource id in source, casts the view to
 * the field's declared type, and assigns it. unbind sets each field back to null. The target's
 * constructor calls ButterKnife.bind right after inflating its layout, so the fields are filled
 * before any other method reads them.
 */
package app.valrelin.view.poster;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

public class OfficialPosterView$$ViewBinder<T extends app.valrelin.view.poster.OfficialPosterView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup passes a "field '...'" label naming the target field; ButterKnife uses it in the
    // error it raises when a required id is absent or the view has the wrong type.
    target.mBaseSv = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.base_sv, "field 'mBaseSv'"), R.id.base_sv, "field 'mBaseSv'");
    target.mContentCl = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.content_cl, "field 'mContentCl'"), R.id.content_cl, "field 'mContentCl'");
    target.mIvBg = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.bg_poster_official, "field 'mIvBg'"), R.id.bg_poster_official, "field 'mIvBg'");
    target.mGroupQr = (Group) finder.castView((View) finder.findRequiredView(source, R.id.group_qr, "field 'mGroupQr'"), R.id.group_qr, "field 'mGroupQr'");
    target.qrcodeIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.qrcode_iv, "field 'qrcodeIv'"), R.id.qrcode_iv, "field 'qrcodeIv'");
    target.qrcodeHintTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.qrcode_hint_tv, "field 'qrcodeHintTv'"), R.id.qrcode_hint_tv, "field 'qrcodeHintTv'");
  }

  /**
   * Nulls the same six fields that bind sets, so the target no longer references the views; any
   * later access to them after unbind would hit null.
   */
  @Override
  public void unbind(T target) {
    target.mBaseSv = null;
    target.mContentCl = null;
    target.mIvBg = null;
    target.mGroupQr = null;
    target.qrcodeIv = null;
    target.qrcodeHintTv = null;
  }
}

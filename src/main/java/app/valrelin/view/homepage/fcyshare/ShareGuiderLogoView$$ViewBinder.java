/*
 * Finds seven required views of ShareGuiderLogoView by id in the given source: the head row, five
 * head images and the tips text. It casts each to its field's type and stores it there, and unbind
 * nulls the same seven fields.
 */
package app.valrelin.view.homepage.fcyshare;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;

public class ShareGuiderLogoView$$ViewBinder<T extends ShareGuiderLogoView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView must match the field's type, so llyt_head has to be a RelativeLayout in the layout
    // or binding fails.
    view = finder.findRequiredView(source, R.id.llyt_head, "field 'mRlHeads'");
    target.mRlHeads = finder.castView(view, R.id.llyt_head, "field 'mRlHeads'");
    view = finder.findRequiredView(source, R.id.custom_1_iv, "field 'mCustom1Iv'");
    target.mCustom1Iv = finder.castView(view, R.id.custom_1_iv, "field 'mCustom1Iv'");
    view = finder.findRequiredView(source, R.id.custom_2_iv, "field 'mCustom2Iv'");
    target.mCustom2Iv = finder.castView(view, R.id.custom_2_iv, "field 'mCustom2Iv'");
    view = finder.findRequiredView(source, R.id.custom_3_iv, "field 'mCustom3Iv'");
    target.mCustom3Iv = finder.castView(view, R.id.custom_3_iv, "field 'mCustom3Iv'");
    view = finder.findRequiredView(source, R.id.custom_4_iv, "field 'mCustom4Iv'");
    target.mCustom4Iv = finder.castView(view, R.id.custom_4_iv, "field 'mCustom4Iv'");
    view = finder.findRequiredView(source, R.id.custom_5_iv, "field 'mCustom5Iv'");
    target.mCustom5Iv = finder.castView(view, R.id.custom_5_iv, "field 'mCustom5Iv'");
    view = finder.findRequiredView(source, R.id.share_tips_tv, "field 'mShareTipsTv'");
    target.mShareTipsTv = finder.castView(view, R.id.share_tips_tv, "field 'mShareTipsTv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these drops the view's references to its children, and the fields must not be used
    // again until bound again.
    target.mRlHeads = null;
    target.mCustom1Iv = null;
    target.mCustom2Iv = null;
    target.mCustom3Iv = null;
    target.mCustom4Iv = null;
    target.mCustom5Iv = null;
    target.mShareTipsTv = null;
  }
}

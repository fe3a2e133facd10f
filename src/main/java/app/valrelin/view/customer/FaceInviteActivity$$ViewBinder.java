/*
 * Binds FaceInviteActivity's toolbar, QR image view and guider code text view by id through
 * ButterKnife, and fails at bind time if an id is absent or holds another view type. unbind sets
 * all three back to null and runs when onDestroy calls ButterKnife.unbind.
 */
package app.valrelin.view.customer;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;

public class FaceInviteActivity$$ViewBinder<T extends app.valrelin.view.customer.FaceInviteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.qrcode_iv, "field 'mQrcodeIv'");
    target.mQrcodeIv = finder.castView(view, R.id.qrcode_iv, "field 'mQrcodeIv'");
    view = finder.findRequiredView(source, R.id.guider_code_tv, "field 'mGuiderCodeTv'");
    target.mGuiderCodeTv = finder.castView(view, R.id.guider_code_tv, "field 'mGuiderCodeTv'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mQrcodeIv = null;
    target.mGuiderCodeTv = null;
  }
}

/*
 * Connects ModifyGuiderInfoActivity's annotated fields and click handler to the views in its
 * layout. bind looks up each id in source through the Finder, casts the view into the matching
 * target field, and gives the avatar image and the confirm text a debouncing listener that
 * forwards to onViewClicked. unbind later clears the same seven fields.
 */
package app.valrelin.view.homepage;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ModifyGuiderInfoActivity$$ViewBinder<T extends ModifyGuiderInfoActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // The avatar image is both stored and made clickable, so its description string names the
    // field and the method, and a failed lookup reports both.
    view = finder.findRequiredView(source, R.id.iv_add_head, "field 'mIvAddHead' and method 'onViewClicked'");
    target.mIvAddHead = finder.castView(view, R.id.iv_add_head, "field 'mIvAddHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'mEtNickname'");
    target.mEtNickname = finder.castView(view, R.id.et_nickname, "field 'mEtNickname'");
    view = finder.findRequiredView(source, R.id.et_signature, "field 'mEtSignature'");
    target.mEtSignature = finder.castView(view, R.id.et_signature, "field 'mEtSignature'");
    view = finder.findRequiredView(source, R.id.ok_tv, "field 'mOkTv' and method 'onViewClicked'");
    target.mOkTv = finder.castView(view, R.id.ok_tv, "field 'mOkTv'");
    // Uses the same forwarding as the avatar listener, so the activity tells the two clicks apart
    // only by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_head, "field 'mTvHead'");
    target.mTvHead = finder.castView(view, R.id.tv_head, "field 'mTvHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the listeners set in bind stay attached to the views.
    target.mToolbar = null;
    target.mIvAddHead = null;
    target.mEtNickname = null;
    target.mEtSignature = null;
    target.mOkTv = null;
    target.mTvHead = null;
    target.mTvName = null;
  }
}

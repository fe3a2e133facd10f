/*
 * Binds the card-editing screen's views to MyCardActivity fields and wires its click handlers.
 * bind looks up each view by id in source through the finder, casts it to the field's type and
 * stores it on the target. The toolbar's right text view and the portrait image both forward
 * clicks to target.onViewClick, which tells them apart by view id. unbind clears the same ten
 * fields so the activity stops holding its views.
 */
package app.valrelin.view.guider;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.view.guider.view.CardInfoView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyCardActivity$$ViewBinder<T extends MyCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each listener is attached to the view just found, so it must be set before view is
    // reassigned by the next lookup. The quoted text only names the field and method in the
    // lookup's error message.
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv' and method 'onViewClick'");
    target.mToolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.portrait_iv, "field 'mPortraitIv' and method 'onViewClick'");
    target.mPortraitIv = finder.castView(view, R.id.portrait_iv, "field 'mPortraitIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.content_nick_et, "field 'mContentNickEt'");
    target.mContentNickEt = finder.castView(view, R.id.content_nick_et, "field 'mContentNickEt'");
    view = finder.findRequiredView(source, R.id.title_nick_tv, "field 'mTitleNickTv'");
    target.mTitleNickTv = finder.castView(view, R.id.title_nick_tv, "field 'mTitleNickTv'");
    view = finder.findRequiredView(source, R.id.title_phone_tv, "field 'mTitlePhoneTv'");
    target.mTitlePhoneTv = finder.castView(view, R.id.title_phone_tv, "field 'mTitlePhoneTv'");
    view = finder.findRequiredView(source, R.id.card_style_rv, "field 'rvCardStyle'");
    target.rvCardStyle = finder.castView(view, R.id.card_style_rv, "field 'rvCardStyle'");
    view = finder.findRequiredView(source, R.id.content_wx_no_et, "field 'mContentWxNoEt'");
    target.mContentWxNoEt = finder.castView(view, R.id.content_wx_no_et, "field 'mContentWxNoEt'");
    view = finder.findRequiredView(source, R.id.content_phone_tv, "field 'mContentPhoneTv'");
    target.mContentPhoneTv = finder.castView(view, R.id.content_phone_tv, "field 'mContentPhoneTv'");
    view = finder.findRequiredView(source, R.id.card_info_view, "field 'mCardInfoView'");
    target.mCardInfoView = finder.castView(view, R.id.card_info_view, "field 'mCardInfoView'");
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here; the click listeners set in bind stay on the views.
    target.mToolbarRightTv = null;
    target.mToolbar = null;
    target.mPortraitIv = null;
    target.mContentNickEt = null;
    target.mTitleNickTv = null;
    target.mTitlePhoneTv = null;
    target.rvCardStyle = null;
    target.mContentWxNoEt = null;
    target.mContentPhoneTv = null;
    target.mCardInfoView = null;
  }
}

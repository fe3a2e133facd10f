/*
 * Connects DonateResultActivity's eleven view fields by id and routes taps on its two buttons to
 * the target's onClick. bind finds each required view, casts it to the field's type and stores it
 * on the target. A missing id or a view of another type makes ButterKnife throw with the quoted
 * description. unbind sets every one of those eleven fields back to null so the activity stops
 * referencing the views.
 */
package app.valrelin.view.commission.donate;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DonateResultActivity$$ViewBinder<T extends DonateResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.toolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.ivDonateResult = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_donate_result, "field 'ivDonateResult'"), R.id.iv_donate_result, "field 'ivDonateResult'");
    target.tvDonateResultState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_donate_result_state, "field 'tvDonateResultState'"), R.id.tv_donate_result_state, "field 'tvDonateResultState'");
    target.tvDonateResultAmount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_donate_result_amount, "field 'tvDonateResultAmount'"), R.id.tv_donate_result_amount, "field 'tvDonateResultAmount'");
    target.tvDonateResultTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_donate_result_title, "field 'tvDonateResultTitle'"), R.id.tv_donate_result_title, "field 'tvDonateResultTitle'");
    target.tvDonateResultContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_donate_result_content, "field 'tvDonateResultContent'"), R.id.tv_donate_result_content, "field 'tvDonateResultContent'");
    // The rank button is looked up once, and the same view is used for both the field cast and the
    // click listener.
    view = (View) finder.findRequiredView(source, R.id.btn_donate_result_rank, "field 'btnDonateResultRank' and method 'onClick'");
    target.btnDonateResultRank = (Button) finder.castView(view, R.id.btn_donate_result_rank, "field 'btnDonateResultRank'");
    // Wrapped in a debouncing listener so a quick double tap is dropped before reaching onClick,
    // which would otherwise navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back button follows the same pattern and shares onClick, which tells the two buttons
    // apart by view id.
    view = (View) finder.findRequiredView(source, R.id.btn_donate_result_back, "field 'btnDonateResultBack' and method 'onClick'");
    target.btnDonateResultBack = (Button) finder.castView(view, R.id.btn_donate_result_back, "field 'btnDonateResultBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two remaining fields have no listeners, so they are plain lookups and casts.
    target.llDonateResult = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_donate_result, "field 'llDonateResult'"), R.id.ll_donate_result, "field 'llDonateResult'");
    target.ivDonateResultBg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_donate_result_bg, "field 'ivDonateResultBg'"), R.id.iv_donate_result_bg, "field 'ivDonateResultBg'");
  }

  @Override
  public void unbind(T target) {
    // Field order matches bind, and any field added to bind needs a matching null here.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.ivDonateResult = null;
    target.tvDonateResultState = null;
    target.tvDonateResultAmount = null;
    target.tvDonateResultTitle = null;
    target.tvDonateResultContent = null;
    target.btnDonateResultRank = null;
    target.btnDonateResultBack = null;
    target.llDonateResult = null;
    target.ivDonateResultBg = null;
  }
}

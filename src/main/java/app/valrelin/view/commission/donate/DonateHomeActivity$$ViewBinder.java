/*
 * Binds the donation home screen's views into the activity's fields, hooks the rank row and the
 * donate button to the activity's onClick, and clears those fields again in unbind. Each view is
 * looked up by id with findRequiredView and then cast to the field's type. The quoted description
 * names the field and method in any failure the finder reports, for example a missing id in the
 * layout. bind has to run before the activity touches any of these fields.
 */
package app.valrelin.view.commission.donate;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DonateHomeActivity$$ViewBinder<T extends app.valrelin.view.commission.donate.DonateHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rcv_donate_home, "field 'rcvDonateHome'");
    target.rcvDonateHome = (RecyclerView) finder.castView(view, R.id.rcv_donate_home, "field 'rcvDonateHome'");
    view = finder.findRequiredView(source, R.id.srl_donate_home, "field 'srlDonateHome'");
    target.srlDonateHome = (SmartRefreshLayout) finder.castView(view, R.id.srl_donate_home, "field 'srlDonateHome'");
    view = finder.findRequiredView(source, R.id.tv_donate_home_amount, "field 'tvDonateHomeAmount'");
    target.tvDonateHomeAmount = (TextView) finder.castView(view, R.id.tv_donate_home_amount, "field 'tvDonateHomeAmount'");
    view = finder.findRequiredView(source, R.id.ll_donate_home_rank, "field 'llDonateHomeRank' and method 'onClick'");
    target.llDonateHomeRank = (LinearLayout) finder.castView(view, R.id.ll_donate_home_rank, "field 'llDonateHomeRank'");
    // ButterKnife's DebouncingOnClickListener drops clicks that come in quick succession, so a
    // double tap opens the ranking screen only once. The view is then passed to target.onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The donate button gets its own debouncing listener. It calls the same target.onClick, and
    // the id tells the two views apart.
    view = finder.findRequiredView(source, R.id.btn_donate_home, "field 'btnDonateHome' and method 'onClick'");
    target.btnDonateHome = (Button) finder.castView(view, R.id.btn_donate_home, "field 'btnDonateHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are set back to null here. The click listeners stay attached to the views.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.rcvDonateHome = null;
    target.srlDonateHome = null;
    target.tvDonateHomeAmount = null;
    target.llDonateHomeRank = null;
    target.btnDonateHome = null;
  }
}

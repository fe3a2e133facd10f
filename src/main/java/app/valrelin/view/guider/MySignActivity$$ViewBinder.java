/*
 * Connects MySignActivity's fields to the sign layout and sends clicks on the save text, the
 * use-template text and the clear text to onViewClicked. bind looks up each id as a required view
 * and casts it into its field; unbind nulls the six fields. The clear text gets a listener but no
 * field, so unbind has nothing to clear for it.
 */
package app.valrelin.view.guider;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MySignActivity$$ViewBinder<T extends MySignActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv' and method 'onViewClicked'");
    target.mToolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
    // The debouncing listener ignores taps that come too quickly after one another, so a double
    // tap on save reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.input_et, "field 'mInputEt'");
    target.mInputEt = finder.castView(view, R.id.input_et, "field 'mInputEt'");
    view = finder.findRequiredView(source, R.id.word_count_tv, "field 'mWordCountTv'");
    target.mWordCountTv = finder.castView(view, R.id.word_count_tv, "field 'mWordCountTv'");
    // The use-template text is both a field, which the activity styles and shows or hides, and a
    // click target.
    view = finder.findRequiredView(source, R.id.use_template_tv, "field 'tvUseTemplate' and method 'onViewClicked'");
    target.tvUseTemplate = finder.castView(view, R.id.use_template_tv, "field 'tvUseTemplate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The pager is stored only as a field; the activity registers itself for page changes when
    // templates arrive.
    view = finder.findRequiredView(source, R.id.template_view_pager, "field 'mTemplateViewPager'");
    target.mTemplateViewPager = finder.castView(view, R.id.template_view_pager, "field 'mTemplateViewPager'");
    view = finder.findRequiredView(source, R.id.clear_guider_sign_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mToolbarRightTv = null;
    target.mToolbar = null;
    target.mInputEt = null;
    target.mWordCountTv = null;
    target.tvUseTemplate = null;
    target.mTemplateViewPager = null;
  }
}

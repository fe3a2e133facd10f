/*
 * Binds the views of a CustomerSelectActivity to its fields. It finds each required view by id in
 * the source, casts it to the field's type and assigns it. The toolbar right text and the search
 * clear icon also get debounced click listeners that both call the activity's onViewClicked, which
 * tells them apart by view id. unbind clears every field bind set.
 */
package app.valrelin.view.customer.fcy;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.androidframe.customView.alphabeticalList.AlphabeticalBar;

public class CustomerSelectActivity$$ViewBinder<T extends CustomerSelectActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitleTv'");
    target.mToolbarTitleTv = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitleTv'");
    // The description string names both the field and the click method, so the error raised when
    // this required view is missing points to both.
    view = (View) finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv' and method 'onViewClicked'");
    target.mToolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
    // Butterknife's debouncing listener drops a click that arrives before the previous one has
    // been dispatched, and then forwards the clicked view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.search_et, "field 'mSearchEt'");
    target.mSearchEt = finder.castView(view, R.id.search_et, "field 'mSearchEt'");
    view = (View) finder.findRequiredView(source, R.id.search_clear_iv, "field 'mSearchClearIv' and method 'onViewClicked'");
    target.mSearchClearIv = finder.castView(view, R.id.search_clear_iv, "field 'mSearchClearIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.customer_rv, "field 'mCustomerRv'");
    target.mCustomerRv = finder.castView(view, R.id.customer_rv, "field 'mCustomerRv'");
    view = (View) finder.findRequiredView(source, R.id.letter_tv, "field 'mLetterTv'");
    target.mLetterTv = finder.castView(view, R.id.letter_tv, "field 'mLetterTv'");
    view = (View) finder.findRequiredView(source, R.id.letter_bar, "field 'mLetterBar'");
    target.mLetterBar = finder.castView(view, R.id.letter_bar, "field 'mLetterBar'");
  }

  /**
   * Only the field references are cleared here; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mToolbarTitleTv = null;
    target.mToolbarRightTv = null;
    target.mToolbar = null;
    target.mSearchEt = null;
    target.mSearchClearIv = null;
    target.mCustomerRv = null;
    target.mLetterTv = null;
    target.mLetterBar = null;
  }
}

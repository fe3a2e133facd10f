/*
 * Wires MoreViewHolder's image, text and layout_main fields to the views of the trailing "more"
 * cell. Taps on layout_main are routed to the holder's onViewClicked. bind must run before any
 * tap, because the handler reads fields set here; unbind clears them.
 */
package app.valrelin.view.customized.viewHolder.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HorizontalViewHolder$MoreViewHolder$$ViewBinder<T extends HorizontalViewHolder.MoreViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.imageView9 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imageView9, "field 'imageView9'"), R.id.imageView9, "field 'imageView9'");
    target.textView8 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textView8, "field 'textView8'"), R.id.textView8, "field 'textView8'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.layout_main, "field 'layout_main' and method 'onViewClicked'");
    target.layout_main = (LinearLayout) finder.castView(view, R.id.layout_main, "field 'layout_main'");
    // The debouncing wrapper drops repeat taps that arrive in quick succession, so a fast double
    // tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.imageView9 = null;
    target.textView8 = null;
    target.layout_main = null;
  }
}

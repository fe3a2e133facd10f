/*
 * Wires a more-cell holder to its inflated layout: bind looks up the image, label and root views
 * by id, casts each to its field's type and stores it in the holder, then makes a click on the
 * root call onViewClicked. unbind clears the same three fields.
 */
package app.valrelin.view.homepage.maintab.itemprovider.goods;

import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GoodsHorizontalItemProvider$MoreViewHolder$$ViewBinder<T extends GoodsHorizontalItemProvider.MoreViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView9, "field 'imageView9'");
    target.imageView9 = finder.castView(view, R.id.imageView9, "field 'imageView9'");
    view = finder.findRequiredView(source, R.id.textView8, "field 'textView8'");
    target.textView8 = finder.castView(view, R.id.textView8, "field 'textView8'");
    view = finder.findRequiredView(source, R.id.layout_main, "field 'layout_main' and method 'onViewClicked'");
    target.layout_main = finder.castView(view, R.id.layout_main, "field 'layout_main'");
    // The debouncing listener drops rapid repeat taps, so a burst of taps on the root reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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

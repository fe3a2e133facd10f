/*
 * Connects a header row's views to a HeadViewHolder. bind looks up the notice text, the amount
 * text and the main layout in the source by id and stores them in the holder's fields. It also
 * sends debounced clicks on the notice text to onViewClicked, and unbind sets the same three
 * fields back to null.
 */
package app.valrelin.view.liveShow;

import android.view.View;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LiveShowRelevanceAdapter$HeadViewHolder$$ViewBinder<T extends app.valrelin.view.liveShow.LiveShowRelevanceAdapter.HeadViewHolder>
implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_notif, "field 'tvNotif' and method 'onViewClicked'");
        target.tvNotif = finder.castView(view, R.id.tv_notif, "field 'tvNotif'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
        view = (View) finder.findRequiredView(source, R.id.layout_main, "field 'layoutMain'");
        target.layoutMain = view;
    }

    /**
     * Only the fields are cleared here; the click listener attached in bind stays on the view.
     */
    @Override
    public void unbind(T target) {
        target.tvNotif = null;
        target.tvMoney = null;
        target.layoutMain = null;
    }
}

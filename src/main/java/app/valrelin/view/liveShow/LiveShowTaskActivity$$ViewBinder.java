/*
 * Connects the live-show activity's toolbar and tab views to LiveShowTaskActivity. bind finds each
 * view by id and stores it in the matching field. It attaches debounced listeners that forward
 * clicks from the toolbar's right text and both tab labels to the single onClick(View), which
 * branches on the view id. unbind nulls all seven fields.
 */
package app.valrelin.view.liveShow;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LiveShowTaskActivity$$ViewBinder<T extends app.valrelin.view.liveShow.LiveShowTaskActivity>
implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        // The right-hand toolbar text is both stored and clickable, so one lookup serves the field
        // and the listener.
        view = (View) finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv' and method 'onClick'");
        target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        // Both tab labels share onClick; the activity decides which tab was chosen from the view's
        // id.
        view = (View) finder.findRequiredView(source, R.id.tv_live_show_task, "field 'tvLiveShowTask' and method 'onClick'");
        target.tvLiveShowTask = finder.castView(view, R.id.tv_live_show_task, "field 'tvLiveShowTask'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_live_show_history, "field 'tvLiveShowHistory' and method 'onClick'");
        target.tvLiveShowHistory = finder.castView(view, R.id.tv_live_show_history, "field 'tvLiveShowHistory'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The two indicator views under the tabs are stored without a cast, since their fields are
        // declared as plain View.
        view = (View) finder.findRequiredView(source, R.id.v_live_show_task, "field 'vLiveShowTask'");
        target.vLiveShowTask = view;
        view = (View) finder.findRequiredView(source, R.id.v_live_show_history, "field 'vLiveShowHistory'");
        target.vLiveShowHistory = view;
    }

    @Override
    public void unbind(T target) {
        // Only the activity's references are dropped; the listeners stay on the views.
        target.toolbarTitle = null;
        target.toolbarRightTv = null;
        target.toolbar = null;
        target.tvLiveShowTask = null;
        target.tvLiveShowHistory = null;
        target.vLiveShowTask = null;
        target.vLiveShowHistory = null;
    }
}

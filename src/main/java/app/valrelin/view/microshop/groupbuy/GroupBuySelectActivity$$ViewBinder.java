/*
 * Connects the select screen's fields to views in its layout and wires the add button's click back
 * to the screen. bind looks up each required view by id, casts it and stores it on the target;
 * unbind nulls those same fields so the screen no longer holds the views.
 */
package app.valrelin.view.microshop.groupbuy;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.customView.ClearEditText;

public class GroupBuySelectActivity$$ViewBinder<T extends GroupBuySelectActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup passes a description that is used in the error raised when the view is
        // missing or has the wrong type.
        target.toolbar = (Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.titleSearchCet = (ClearEditText)finder.castView((View)finder.findRequiredView(source, R.id.title_search_cet, "field 'titleSearchCet'"), R.id.title_search_cet, "field 'titleSearchCet'");
        target.recyclerView = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.refreshLayout = (SmartRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
        target.checkbox = (CheckBox)finder.castView((View)finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'"), R.id.checkbox, "field 'checkbox'");
        // The add button's view is kept in a local because it both fills a field and receives the
        // click listener.
        View view = (View)finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
        target.btnAdd = (Button)finder.castView(view, R.id.btn_add, "field 'btnAdd'");
        // A debouncing listener forwards the click to the screen's onClick, dropping rapid repeat
        // taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlGroupMenu = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_group_menu, "field 'rlGroupMenu'"), R.id.rl_group_menu, "field 'rlGroupMenu'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields is all unbind does; the click listener stays attached to the button
        // view itself.
        target.toolbar = null;
        target.titleSearchCet = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.checkbox = null;
        target.btnAdd = null;
        target.rlGroupMenu = null;
    }
}

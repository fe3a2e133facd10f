/*
 * Binds the eight views of the customer tag screen, by id, into the matching fields of
 * CustomerTagActivity, and releases them again. Each lookup goes through findRequiredView and then
 * castView. A missing id, or a view of the wrong type, stops binding with an error that names the
 * field in quotes. Two of the fields are U1cityFlowLayout containers, which the activity fills
 * through its tag adapters.
 */
package app.valrelin.view.customer;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.view.flowlayout.U1cityFlowLayout;

public class CustomerTagActivity$$ViewBinder<T extends CustomerTagActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.already_select_tag_view, "field 'alreadySelectTagView'");
        target.alreadySelectTagView = finder.castView(view, R.id.already_select_tag_view, "field 'alreadySelectTagView'");
        view = finder.findRequiredView(source, R.id.already_select_tag_layout, "field 'alreadySelectTagLayout'");
        target.alreadySelectTagLayout = finder.castView(view, R.id.already_select_tag_layout, "field 'alreadySelectTagLayout'");
        view = finder.findRequiredView(source, R.id.tv_un_select, "field 'tvUnSelect'");
        target.tvUnSelect = finder.castView(view, R.id.tv_un_select, "field 'tvUnSelect'");
        view = finder.findRequiredView(source, R.id.un_select_tag_view, "field 'unSelectTagView'");
        target.unSelectTagView = finder.castView(view, R.id.un_select_tag_view, "field 'unSelectTagView'");
        view = finder.findRequiredView(source, R.id.un_select_tag_layout, "field 'unSelectTagLayout'");
        target.unSelectTagLayout = finder.castView(view, R.id.un_select_tag_layout, "field 'unSelectTagLayout'");
        // addTag is the button whose label and action the activity switches between creating a tag
        // and sending deletions.
        view = finder.findRequiredView(source, R.id.add_tag, "field 'addTag'");
        target.addTag = finder.castView(view, R.id.add_tag, "field 'addTag'");
    }

    @Override
    public void unbind(T target) {
        // All eight fields are nulled. The activity's click handlers read addTag, tvUnSelect and
        // toolbar, so any of them that ran after this would find null.
        target.toolbarTitle = null;
        target.toolbar = null;
        target.alreadySelectTagView = null;
        target.alreadySelectTagLayout = null;
        target.tvUnSelect = null;
        target.unSelectTagView = null;
        target.unSelectTagLayout = null;
        target.addTag = null;
    }
}

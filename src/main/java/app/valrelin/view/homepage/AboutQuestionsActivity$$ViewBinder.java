/*
 * ButterKnife binder that fills AboutQuestionsActivity's four annotated view fields from the
 * layout and clears them again.
 */
package app.valrelin.view.homepage;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AboutQuestionsActivity$$ViewBinder<T extends AboutQuestionsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is looked up by its resource id as a required view, which ButterKnife fails on if
     * the id is absent, then cast to the field's type.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.toolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.rcvQuestion = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcv_question, "field 'rcvQuestion'"), R.id.rcv_question, "field 'rcvQuestion'");
        target.srlQuestion = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.srl_question, "field 'srlQuestion'"), R.id.srl_question, "field 'srlQuestion'");
    }

    /**
     * Nulls every bound field so the activity holds no view references after unbinding.
     */
    public void unbind(T target) {
        target.toolbarTitle = null;
        target.toolbar = null;
        target.rcvQuestion = null;
        target.srlQuestion = null;
    }
}

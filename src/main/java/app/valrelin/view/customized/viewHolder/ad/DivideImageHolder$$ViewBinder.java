/*
 * Connects the recyclerView field of DivideImageHolder to the recy view under source and clears it
 * on unbind. findRequiredView fails with the quoted field name if the id is missing.
 */
package app.valrelin.view.customized.viewHolder.ad;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.valrelin.R;

import butterknife.ButterKnife;

public class DivideImageHolder$$ViewBinder<T extends app.valrelin.view.customized.viewHolder.ad.DivideImageHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recy, "field 'recyclerView'"), R.id.recy, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
    }
}

/*
 * Connects GridViewHolder's four annotated view fields to the views with matching ids, and clears
 * them again on unbind.
 */
package app.valrelin.view.customized.viewHolder.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;

public class GridViewHolder$$ViewBinder<T extends GridViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given field description if the id is missing from the
        // source view, and castView converts the found view to the type of the field.
        target.goodsMoreTv = finder.castView((View) finder.findRequiredView(source, R.id.goods_more, "field 'goodsMoreTv'"), R.id.goods_more, "field 'goodsMoreTv'");
        target.multitudeGoodsGv = finder.castView((View) finder.findRequiredView(source, R.id.multitude_goods_grid_view, "field 'multitudeGoodsGv'"), R.id.multitude_goods_grid_view, "field 'multitudeGoodsGv'");
        target.modularTitleLL = finder.castView((View) finder.findRequiredView(source, R.id.modular_title_ll, "field 'modularTitleLL'"), R.id.modular_title_ll, "field 'modularTitleLL'");
        target.modularTitle = finder.castView((View) finder.findRequiredView(source, R.id.modular_title, "field 'modularTitle'"), R.id.modular_title, "field 'modularTitle'");
    }

    @Override
    public void unbind(T target) {
        // Setting the fields to null drops the holder's references to the views it was bound to.
        target.goodsMoreTv = null;
        target.multitudeGoodsGv = null;
        target.modularTitleLL = null;
        target.modularTitle = null;
    }
}

/*
 * Declares the click callbacks of a goods module. Only onMoreClick must be implemented, because
 * both cell callbacks default to doing nothing. A listener overrides whichever one its holder
 * reports.
 */
package app.valrelin.view.customized.viewHolder;

import android.view.View;

import app.valrelin.model.javabean.customized.HomeGoodsModulesBean;

/**
 * Clicks in a horizontal goods module: the "more" cell, and a goods cell (reported as an item
 * click by some holders, as a child click by others).
 */
public interface ItemClickListener {
    void onMoreClick(HomeGoodsModulesBean data, int position);

    default void onItemClick(View view, HomeGoodsModulesBean data, int position) {
    }

    default void onChildClick(View view, HomeGoodsModulesBean data, int position) {
    }
}

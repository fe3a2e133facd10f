/*
 * Item decoration for grid-style RecyclerViews. getItemOffsets spreads the horizontal gaps evenly
 * so every cell in a row gets the same total inset, and adds a fixed gap below each item. onDraw
 * paints filled strips below and to the right of each visible child in the configured color. Span
 * count comes from a GridLayoutManager or StaggeredGridLayoutManager.
 */
package app.valrelin.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * RecyclerView 的ItemDecoration装饰类, 用来绘制分割线
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * 分割线的粗细(px)
     */
    private int spacing;

    /**
     * 绘制分割线的画笔
     */
    private Paint paint;

    /**
     * 构造方法/context 上下文,spacing 分割线的粗细(px),colorRes 颜色
     */
    public GridDividerDecoration(Context context, int spacing, @ColorRes int colorRes) {
        this.spacing = spacing;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The color resource is resolved once, here in the constructor.
        paint.setColor(context.getResources().getColor(colorRes));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // The adapter position, not the child index, decides the column, so columns stay correct
        // while scrolling.
        int childPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        // Returns -1 when the layout manager is neither grid type.
        int spanCount = getSpanCount(parent);
        int itemCount = parent.getAdapter().getItemCount();

        isLastRow(parent, childPosition, spanCount, itemCount);
        isLastColumn(parent, childPosition, spanCount, itemCount);

        //列数
        int columnCount = spanCount;

        // 总间距 = 间隙宽度 * 间隙数
        int totalSpace = spacing * (columnCount - 1);

        // 平均间距 = 总间距 / 列数
        int averageSpace = totalSpace / columnCount;

        // 左间距 = 当前列 * (间隙宽度 - 平均间距)
        int left = (childPosition % columnCount) * (spacing - averageSpace);

        // 右间距 = 平均间距 - 左间距
        int right = averageSpace - left;

        // Every item, including those in the last row, gets the full spacing below it.
        int bottom = spacing;

        // Top is 0 because the row above supplies the gap through its bottom inset.
        outRect.set(left, 0, right, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        drawDividers(c, parent);
    }

    private void drawDividers(Canvas c, RecyclerView parent) {

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left, top, right, bottom;

            left = child.getLeft();
            // Horizontal strip directly under the child, as wide as the child, spacing px tall.
            top = child.getBottom() + params.bottomMargin;
            right = child.getRight();
            bottom = top + spacing;

            if (null != paint) {
                c.drawRect(left, top, right, bottom, paint);
            }

            left = child.getRight() + params.rightMargin;
            top = child.getTop();
            right = left + spacing;
            // Vertical strip at the child's right, extended spacing px below the bottom to fill
            // the corner where it meets the horizontal strip.
            bottom = child.getBottom() + spacing;

            if (null != paint) {
                c.drawRect(left, top, right, bottom, paint);
            }


        }
    }

    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Vertical grids number items row by row, so with span 3 positions 2, 5, 8 end a row.
            if ((pos + 1) % spanCount == 0) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            } else {
                // Horizontal staggered grids fill column by column. Rounding the count down to a
                // multiple of span marks the trailing partial column; for example, 10 items with
                // span 3 give 9, so only position 9 counts.
                childCount = childCount - childCount % spanCount;

                if (pos >= childCount) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int count) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            //判断是否处于最后一行
            int remainCount = count % spanCount;
            //一共多少行
            count = remainCount == 0 ? (count / spanCount) : (count / spanCount + 1);
            // Rows are count / span, rounded up. For example, 10 items with span 3 give 4 rows,
            // and position 9 is in row 9 / 3 + 1 = 4, so it is the last row.
            return count == (pos / spanCount + 1);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            // StaggeredGridLayoutManager 且纵向滚动
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // Rounds down to a whole number of rows; positions at or past that value sit in
                // the trailing row.
                count = count - count % spanCount;
                return (pos >= count);
            } else {
                return ((pos + 1) % spanCount == 0);
            }
        }
        return false;
    }

    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

}

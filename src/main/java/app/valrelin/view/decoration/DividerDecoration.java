/*
 * Gives RecyclerView items spacing and paints dividers in it, with the pattern chosen by the
 * layout manager. Linear lists, horizontal or vertical, get gaps only between neighbours, while
 * grids and any other manager get spacing on every side. Each drawing pass paints with the
 * Drawable, the fill Paint, or both, depending on which constructor set them; with neither set
 * only the offsets apply. For grids, gridMode chooses between inner lines only and lines that also
 * frame the outer edges.
 */
package app.valrelin.view.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Set only by the Drawable constructor; null otherwise, and then the drawing passes skip it.
     */
    private Drawable divider;
    private int spacing;
    /**
     * Created only by the two color constructors. The drawing passes fill rectangles with it when
     * it is non-null.
     */
    private Paint paint;
    /**
     * setColor stores into this field only. The paint keeps the color given to its constructor.
     */
    private int color = -1;
    /**
     * 0为不考虑border，1为考虑边框
     */
    private int gridMode;


    /**
     * Spacing only, with no paint and no drawable, so items are spaced but nothing is drawn.
     */
    public DividerDecoration(int spacing) {
        this.spacing = spacing;
    }

    /**
     * Builds the fill paint from the color; gridMode stays 0, so grids draw inner lines only.
     */
    public DividerDecoration(int spacing,@ColorInt int color) {
        this.spacing = spacing;
        this.color = color;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(spacing*2);
    }

    /**
     * Same as the two-argument color constructor, plus a gridMode that onDraw reads for grids.
     */
    public DividerDecoration(int spacing,@ColorInt int color,int gridMode) {
        this.spacing = spacing;
        this.color = color;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(spacing*2);
        this.gridMode = gridMode;
    }


    /**
     * Drawable only, so dividers are drawn by the drawable and no rectangles are filled.
     */
    public DividerDecoration(int spacing, Drawable divider) {
        this.spacing = spacing;
        this.divider = divider;
    }

    public int getColor() {
        return color;
    }

    public void setColor(@ColorRes int color) {
        this.color = color;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        // With no layout manager the rect stays as super left it, so the item gets no spacing.
        if(parent.getLayoutManager() != null){
            // GridLayoutManager extends LinearLayoutManager, so the second check is needed to send
            // grids to the all-sides branch.
            if (parent.getLayoutManager() instanceof LinearLayoutManager && !(parent.getLayoutManager() instanceof GridLayoutManager)) {
                // 0 为水平方向
                if (((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == 0) {
                    // Example with spacing 8 in a horizontal list: item 0 gets right 8 and item 1
                    // gets left 8, so the two sit 16 apart, and a middle item gets 8 on each side.
                    // A vertical list does the same with bottom and top.
                    if (position == 0) {
                        outRect.set(0, 0, spacing, 0);
                    } else {
                        outRect.set(spacing, 0, spacing, 0);
                    }
                } else {
                    if (position == 0) {
                        outRect.set(0, 0, 0, spacing);
                    } else {
                        outRect.set(0, spacing, 0, spacing);
                    }
                }
                // 最后一项不需要 bottom 和 right
                if (position == parent.getAdapter().getItemCount() - 1) {
                    // Needs a non-null adapter. In a vertical list the right inset is already
                    // zero, so only the bottom gap is removed; in a horizontal list the last item
                    // keeps only its left spacing.
                    outRect.bottom = 0;
                    outRect.right = 0;
                }
            } else {
                // Grids and other managers: spacing on all four sides, so neighbouring items end
                // up 2 × spacing apart.
                outRect.set(spacing, spacing, spacing, spacing);
            }
        }

    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // onDraw paints before the children, so dividers lie underneath any item that overlaps
        // them.
        super.onDraw(canvas, parent, state);
        if(parent.getLayoutManager() != null){
            if (parent.getLayoutManager() instanceof LinearLayoutManager && !(parent.getLayoutManager() instanceof GridLayoutManager)) {
                if (((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == 0) {
                    drawVerticalDividers(canvas, parent);
                } else {
                    drawHorizontalDividers(canvas, parent);
                }
            } else {
                // gridMode 0, the value unless the three-argument constructor sets another, draws
                // inner lines only; any other value also draws the outer edges.
                if (gridMode == 0){
                    drawGridDividers(canvas, parent);
                }else {
                    drawGridDividersWithEdges(canvas, parent);
                }

            }
        }

    }

    /**
     * Draws one bar of width spacing just right of each visible child, running the parent's height
     * inside its padding. With spacing 8 and a child whose right edge plus margin is 100, the bar
     * spans x 100 to 108.
     */
    private void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        // Stopping at childCount - 1 leaves the last visible child without a bar, and nothing is
        // drawn with 0 or 1 children. Indexes are visible children, not adapter positions.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + spacing;
            if (divider != null){
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (paint != null){
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * Same as drawVerticalDividers turned sideways: a bar of height spacing just below each
     * visible child except the last, spanning the padded width.
     */
    private void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + spacing;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (paint != null){
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }

    }

    private void drawGridDividers(Canvas canvas, RecyclerView parent) {
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        final int childCount = parent.getChildCount();
        // Example: with 10 children and 3 spans, this gives (10 - 1) / 3 = 3, so the last row starts
        // at index 9; results below 1 are clamped to 1.
        final int lastlineCount = (parent.getChildCount() - 1) / gridLayoutManager.getSpanCount();
        final int lastLineStartIndex = (lastlineCount < 1 ? 1 : lastlineCount) * gridLayoutManager.getSpanCount();
        // 水平方向
        final int toIndex = parent.getChildCount() < gridLayoutManager.getSpanCount() ? parent.getChildCount() : lastLineStartIndex;

        // With 3 spans and 3 children the clamp gives a start index of 3 and toIndex 3, so a
        // single full row still gets bottom lines. With 2 children toIndex is 2, so both get them.
        int lastIndex = gridLayoutManager.getSpanCount() - 1;
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // 最后一行之前的项需要 bottom
            if (i < toIndex) {
                // The bottom line spans the child's width plus margins and is spacing tall,
                // starting at its lower edge.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + spacing;
                // Left and right follow the child's own edges, including its margins.
                final int left = child.getLeft() - params.leftMargin;
                final int right = child.getRight() + params.rightMargin;
                if (divider != null) {
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(canvas);
                }
                if (paint != null){
                    canvas.drawRect(left, top, right, bottom, paint);
                }
            }
            // 非最后一列需要添加 right
            if (i != lastIndex) {
                // Here left and right hold y values and top and bottom hold x values, which is why
                // setBounds receives them as top, left, bottom, right. The row index r is i /
                // spanCount. With spacing 10, no margin, height 100 and r = 1, the bar runs from y
                // 20 to 230.
                final int left = (spacing + params.topMargin) * ((i / gridLayoutManager.getSpanCount()) + 1);
                final int right = (child.getMeasuredHeight() + spacing) * ((i / gridLayoutManager.getSpanCount()) + 1) + spacing;
                final int top = child.getRight() + params.rightMargin;
                final int bottom = top + spacing;
                if (divider != null) {
                    divider.setBounds(top, left, bottom, right);
                    divider.draw(canvas);
                }
                if (paint != null){
                    canvas.drawRect(top, left, bottom, right, paint);
                }
            }else {
                // Moves the skipped index forward by the span count each time it is reached, so
                // the last column of every row is skipped.
                lastIndex += gridLayoutManager.getSpanCount();
            }

        }

    }


    /**
     * 画 grid 的分割线, 带边框
     */
    private void drawGridDividersWithEdges(Canvas canvas, RecyclerView parent) {
        // For each visible child this draws four kinds of band. Every child gets one band below
        // it, where the names bottom and top hold its upper and lower y, and one band to its
        // right, using the same row-based y range as drawGridDividers. Children at indexes below
        // spanCount also get a band along their top edge. Children at index multiples of spanCount
        // get a band starting at their left edge plus margin. Indexes count visible children, so
        // after scrolling "first row" means the first visible row.
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        final int childCount = parent.getChildCount();
        // 水平方向
        final int toIndex = gridLayoutManager.getSpanCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            final int bottom = child.getBottom() + params.bottomMargin;
            final int top = bottom + spacing;
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin;
            if (divider != null) {
                divider.setBounds(left, bottom, right, top);
                divider.draw(canvas);
            }
            if (paint != null){
                canvas.drawRect(left, bottom, right, top, paint);
            }
            final int verticalTop = (spacing + params.topMargin) * ((i / gridLayoutManager.getSpanCount()) + 1);
            final int verticalBottom = (child.getMeasuredHeight() + spacing) * ((i / gridLayoutManager.getSpanCount()) + 1) + spacing;
            final int verticalLeft = child.getRight() + params.rightMargin;
            final int verticalRight = verticalLeft + spacing;
            if (divider != null) {
                divider.setBounds(verticalLeft, verticalTop, verticalRight, verticalBottom);
                divider.draw(canvas);
            }
            if (paint != null) {
                canvas.drawRect(verticalLeft, verticalTop, verticalRight, verticalBottom, paint);
            }
            if (i < toIndex) {

                final int top2 = child.getTop() + params.topMargin;
                final int bottom1 = top2 + spacing;
                final int vectorLeftHorizontal = child.getLeft() - params.leftMargin;
                final int right2 = child.getRight() + params.rightMargin;
                if (divider != null) {
                    divider.setBounds(vectorLeftHorizontal, top2, right2, bottom1);
                    divider.draw(canvas);
                }
                if (paint != null){
                    canvas.drawRect(vectorLeftHorizontal, top2, right2, bottom1, paint);
                }
            }
            // A band is drawn for every index that is a multiple of spanCount. With 3 spans that
            // is indexes 0, 3, 6 and so on, which is the first column as long as visible rows are
            // full.
            if (i % gridLayoutManager.getSpanCount() == 0) {
                final int vectorLeftVertical = (spacing + params.topMargin) * ((i / gridLayoutManager.getSpanCount()) + 1);
                final int bottom2 = (child.getMeasuredHeight() + spacing) * ((i / gridLayoutManager.getSpanCount()) + 1) + spacing;
                final int left1 = child.getLeft() + params.leftMargin;
                final int right3 = left1 + spacing;
                if (divider != null) {
                    divider.setBounds(left1, vectorLeftVertical, right3, bottom2);
                    divider.draw(canvas);
                }
                if (paint != null){
                    canvas.drawRect(left1, vectorLeftVertical, right3, bottom2, paint);
                }
            }
        }
    }
}

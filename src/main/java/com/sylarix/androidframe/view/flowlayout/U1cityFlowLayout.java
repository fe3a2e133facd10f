/*
 * Places the adapter's views in rows. onMeasure and onLayout walk the children in the same order,
 * put each after the previous one with a gap, and start a new row when the next would pass the
 * inner width. refresh rebuilds every child from the adapter and gives each a click handler that
 * updates selection before calling the adapter's dispatchClick. Selection is a set of child
 * positions that setChildSelected keeps in step with each child's selected state and the adapter's
 * callbacks; selectedMax starts at -1, meaning no limit.
 */
package com.sylarix.androidframe.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

/**
 * 流式布局：子视图从左到右排列，放不下时换行。由 {@link FlowAdapter} 提供标签；点击标签时切换选中状态
 * （最多 {@link #setSelectedMax(int)} 个，超出时取消最早的选中项；0 表示不可选）并回调适配器的点击监听。
 */
public class U1cityFlowLayout extends ViewGroup {

    private FlowAdapter<?, ?> adapter;
    private int selectedMax = -1;
    /**
     * The set keeps no selection order, so setSelectedMax and toggle drop whichever position its
     * iterator returns first.
     */
    private final Set<Integer> selected = new HashSet<>();
    private final int horizontalSpacing;
    private final int verticalSpacing;

    public U1cityFlowLayout(Context context) {
        this(context, null);
    }

    public U1cityFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public U1cityFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // 5 dp rounded to the nearest pixel, e.g. density 2.75 gives (int) (13.75 + 0.5) = 14 px;
        // the same gap is used within rows and between them.
        horizontalSpacing = (int) (5 * density + 0.5f);
        verticalSpacing = (int) (5 * density + 0.5f);
    }

    /**
     * @param max 最多选中数；-1 不限，0 不可选
     */
    public void setSelectedMax(int max) {
        this.selectedMax = max;
        // Drops one entry per pass, with callbacks, until the set fits; -1 skips the loop and 0
        // clears every selection.
        while (selectedMax >= 0 && selected.size() > selectedMax) {
            Integer first = selected.iterator().next();
            setChildSelected(first, false);
        }
    }

    void setAdapter(FlowAdapter<?, ?> adapter) {
        this.adapter = adapter;
        refresh();
    }

    void refresh() {
        removeAllViews();
        // Positions from the old children mean nothing for the new ones, so the set is cleared
        // without onUnselected callbacks.
        selected.clear();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final View child = adapter.createView(this, i);
            final int position = i;
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection changes first, so a click listener that reads the view's selected
                    // state sees the new one.
                    toggle(position);
                    adapter.dispatchClick(child, position);
                }
            });
            addView(child);
        }
    }

    private void toggle(int position) {
        // With a limit of 0, taps change no selection, though the adapter's click listeners still
        // run.
        if (selectedMax == 0) {
            return;
        }
        if (selected.contains(position)) {
            setChildSelected(position, false);
            return;
        }
        // At the limit one existing selection is dropped to make room; with a limit of 1 a tap
        // moves the single selection to the tapped tag.
        if (selectedMax > 0 && selected.size() >= selectedMax) {
            Integer first = selected.iterator().next();
            setChildSelected(first, false);
        }
        setChildSelected(position, true);
    }

    private void setChildSelected(int position, boolean isSelected) {
        View child = getChildAt(position);
        if (isSelected) {
            selected.add(position);
        } else {
            selected.remove(position);
        }
        if (child != null) {
            child.setSelected(isSelected);
            if (adapter != null) {
                adapter.dispatchSelected(child, position, isSelected);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED width never wraps; otherwise a row may use the width minus horizontal
        // padding.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A child that does not fit opens a new row unless the row is empty, so an over-wide
            // child still sits alone on one. Example with inner width 100 and a 10 px gap: widths
            // 40 and 45 make 95 on one row, while a third child of 30 would need 135 and wraps.
            if (lineWidth > 0 && lineWidth + horizontalSpacing + cw > maxLineWidth) {
                widest = Math.max(widest, lineWidth);
                totalHeight += lineHeight + verticalSpacing;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + cw;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        // The last row is never closed inside the loop, so its width and height are added here,
        // with no trailing vertical gap.
        widest = Math.max(widest, lineWidth);
        totalHeight += lineHeight;
        // EXACTLY keeps the given width; AT_MOST shrinks to the widest row plus padding but not
        // past the limit; UNSPECIFIED takes the content width.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : Math.min(widest + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same wrap test as onMeasure: x already includes the previous gap, so x + cw against
            // the right edge matches lineWidth + gap + cw against the inner width.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += cw + horizontalSpacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    /**
     * Every path yields MarginLayoutParams, so the casts in onMeasure and onLayout hold for
     * children added from XML, in code, or with other params.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}

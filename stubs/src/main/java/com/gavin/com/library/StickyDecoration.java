// Stand-in for StickyDecoration (com.gavin.com.library, not served here): StickyDecoration, text group headers above list rows, the current one stuck to the top.
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.gavin.com.library.listener.GroupListener;

public class StickyDecoration extends RecyclerView.ItemDecoration {

    private final GroupListener mGroupListener;
    private int mGroupHeight = 120;
    private int mHeaderCount = 0;
    private int mSideMargin = 10;
    private final Paint mGroupPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private StickyDecoration(GroupListener groupListener) {
        mGroupListener = groupListener;
        mGroupPaint.setColor(Color.parseColor("#48BDFF"));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(50);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
    }

    private String getGroupName(int realPosition) {
        return realPosition < 0 ? null : mGroupListener.getGroupName(realPosition);
    }

    private boolean isFirstInGroup(int realPosition) {
        String name = getGroupName(realPosition);
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return realPosition == 0 || !name.equals(getGroupName(realPosition - 1));
    }

    private boolean isLastInGroup(int realPosition) {
        String name = getGroupName(realPosition);
        return !TextUtils.isEmpty(name) && !name.equals(getGroupName(realPosition + 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int realPosition = parent.getChildAdapterPosition(view) - mHeaderCount;
        if (realPosition >= 0 && isFirstInGroup(realPosition)) {
            outRect.top = mGroupHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        boolean stickyDrawn = false;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int realPosition = parent.getChildAdapterPosition(child) - mHeaderCount;
            String name = getGroupName(realPosition);
            if (realPosition < 0 || TextUtils.isEmpty(name)) {
                continue;
            }
            if (!stickyDrawn || isFirstInGroup(realPosition)) {
                int bottom;
                if (!stickyDrawn) {
                    // The top row's header sticks, and is pushed up by the next group's header.
                    bottom = Math.max(mGroupHeight + parent.getPaddingTop(), child.getTop());
                    if (isLastInGroup(realPosition) && child.getBottom() < bottom) {
                        bottom = child.getBottom();
                    }
                    stickyDrawn = true;
                } else {
                    bottom = child.getTop();
                }
                c.drawRect(left, bottom - mGroupHeight, right, bottom, mGroupPaint);
                Paint.FontMetrics fm = mTextPaint.getFontMetrics();
                float baseline = bottom - (mGroupHeight - (fm.bottom - fm.top)) / 2f - fm.bottom;
                c.drawText(name, left + mSideMargin, baseline, mTextPaint);
            }
        }
    }

    /**
     * Sets only colours, text size, height, side margin and header count; the library builder also
     * offers divider colour and height and a group click listener, which this stub neither accepts
     * nor draws or handles.
     */
    public static class Builder {

        private final StickyDecoration mDecoration;

        private Builder(GroupListener groupListener) {
            mDecoration = new StickyDecoration(groupListener);
        }

        public static Builder init(GroupListener groupListener) {
            return new Builder(groupListener);
        }

        public Builder setGroupBackground(@ColorInt int background) {
            mDecoration.mGroupPaint.setColor(background);
            return this;
        }

        public Builder setGroupTextSize(int textSize) {
            mDecoration.mTextPaint.setTextSize(textSize);
            return this;
        }

        public Builder setGroupHeight(int groupHeight) {
            mDecoration.mGroupHeight = groupHeight;
            return this;
        }

        public Builder setGroupTextColor(@ColorInt int color) {
            mDecoration.mTextPaint.setColor(color);
            return this;
        }

        public Builder setTextSideMargin(int leftMargin) {
            mDecoration.mSideMargin = leftMargin;
            return this;
        }

        /** Rows at the top (adapter headers) that belong to no group. */
        public Builder setHeaderCount(int headerCount) {
            if (headerCount >= 0) {
                mDecoration.mHeaderCount = headerCount;
            }
            return this;
        }

        public StickyDecoration build() {
            return mDecoration;
        }
    }
}

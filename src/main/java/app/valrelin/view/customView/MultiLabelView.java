/*
 * Lays out text labels left to right, starting a new row when the next label would pass the view's
 * width, and can cap the rows at maxLines with a trailing "..." label. setLabels rebuilds the
 * children as TextViews tagged 0, plus one "..." view tagged 1 when rows are capped and expansion
 * is shown. onMeasure walks the labels and holds back the "..." width on the last allowed row. It
 * records in lastVisibleIndex the last label that fits, and onLayout reads that index and the tags
 * to hide overflowing labels or an unneeded "..." before placing the rest.
 */
package app.valrelin.view.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.valrelin.R;

import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

/**
 * 标签View，可以一个个的标签显示，根据标签的多少自动换行
 */
public class MultiLabelView extends ViewGroup {
    /**
     * Set by setLabels so the next onLayout repositions children even when the bounds did not
     * change; cleared as soon as that layout runs.
     */
    private boolean needLayout;
    /**
     * Index of the last label that fits within maxLines; Integer.MAX_VALUE, set by setLabels,
     * means nothing was cut off, so onLayout hides no label.
     */
    private int lastVisibleIndex;
    /**
     * Row cap; zero or below means unlimited rows and no "..." label.
     */
    private int maxLines;
    private boolean showExpand;

    private Context context;
    private int textColor;
    private float textSize;
    private int labelBackgroundRes;
    private int horizontalSpacing;
    private int verticalSpacing;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;

    public MultiLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MultipleStyle);
        textColor = ta.getColor(R.styleable.MultipleStyle_mls_00_textColor, 0xff666666);
        textSize = ta.getDimensionPixelSize(R.styleable.MultipleStyle_mls_01_textSize, SizeUtils.sp2px(10));
        // getDimensionPixelSize yields pixels, but TextView.setTextSize(float) takes sp, so the
        // value is converted back to sp before it is stored.
        textSize = SizeUtils.px2sp(textSize);
        labelBackgroundRes = ta.getResourceId(R.styleable.MultipleStyle_mls_02_labelBackgroundRes, R.drawable.bg_solid_f4f4f4_corners_10);
        horizontalSpacing = ta.getDimensionPixelSize(R.styleable.MultipleStyle_mls_08_horizontalSpacing, 0);
        verticalSpacing = ta.getDimensionPixelSize(R.styleable.MultipleStyle_mls_03_verticalSpacing, 0);
        paddingLeft = ta.getDimensionPixelSize(R.styleable.MultipleStyle_mls_05_paddingLeft, 0);
        paddingRight = ta.getDimensionPixelSize(R.styleable.MultipleStyle_mls_06_paddingRight, 0);
        paddingTop = ta.getDimensionPixelSize(R.styleable.MultipleStyle_mls_07_paddingTop, 0);
        paddingBottom = ta.getDimensionPixelSize(R.styleable.MultipleStyle_mls_04_paddingBottom, 0);
        ta.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!changed && !needLayout) {
            return;
        }
        needLayout = false;
        int count = getChildCount();
        if (count > 0) {
            int currentR = 0;
            int currentT = 0;
            for (int i = 0; i < count; i++) {
                View view = getChildAt(i);
                // setLabels gives every child an Integer tag, 0 for a label and 1 for the "..."
                // view; the unboxing comparisons below rely on that.
                Integer index = (Integer) view.getTag();
                //累加标签显示时，大于需要显示的标签个数并且不是最后一个显示的...的时候，就将View隐藏
                if (i > lastVisibleIndex && index != 1) {
                    view.setVisibility(GONE);
                } else if (maxLines > 0 && lastVisibleIndex == Integer.MAX_VALUE && index == 1) {

                    //标签没有被截断时，最后一个标签...显示为GONE
                    view.setVisibility(GONE);
                } else {
                    int width = view.getMeasuredWidth();
                    int height = view.getMeasuredHeight();

                    // Wraps when this label plus one spacing would pass the view's width; the row
                    // top advances by this label's own height plus verticalSpacing, so rows assume
                    // labels of one height.
                    if (width + currentR + horizontalSpacing > getWidth()) {
                        currentR = 0;
                        currentT += height + verticalSpacing;
                    }
                    view.layout(currentR, currentT, currentR + view.getMeasuredWidth(), currentT + view.getMeasuredHeight());
                    currentR = currentR + view.getMeasuredWidth() + horizontalSpacing;
                }

            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        int maxHeight = 0;

        if (count > 0){
            int rowCount = 1;
            int lastInRowWidth = 0;
            int rowTop = 0;
            //当最大的标签行数设置大于0并且显示标签...时，预留...标签的宽度
            int offset = 0;
            // The "..." view is the last child when present, so it is measured first and its width
            // held back on the final row.
            if (maxLines > 0 && showExpand) {
                View view = getChildAt(count - 1);
                measureChild(view, widthMeasureSpec, heightMeasureSpec);
                offset = view.getMeasuredWidth();
            }

            for (int i = 0; i < count; i++) {
                //当开始累加标签显示时需要排除最后一个显示为...的标签
                if (maxLines > 0 && showExpand && i == count - 1) {
                    break;
                }
                View view = getChildAt(i);
                measureChild(view, widthMeasureSpec, heightMeasureSpec);
                // Worked example: width 300, maxLines 1, "..." 40 wide, spacing 10, labels 100
                // each. The row 1 limit is 260; after two labels lastInRowWidth is 220, and the
                // third gives 330 > 260. lastVisibleIndex becomes 1 and the loop stops, so
                // onLayout hides label 2 and puts "..." at x 220.
                if (lastInRowWidth + view.getMeasuredWidth() + horizontalSpacing > ((rowCount == maxLines? getMeasuredWidth() - offset : getMeasuredWidth()) )) {
                    if (rowCount == maxLines) {//只显示前面若干标签,并且显示...标签
                        //记录最后一个显示的标签的位置
                        lastVisibleIndex = i - 1;
                        break;
                    }
                    lastInRowWidth = 0;
                    rowTop = rowTop + view.getMeasuredHeight() + verticalSpacing;
                    rowCount++;
                }
                lastInRowWidth = lastInRowWidth + view.getMeasuredWidth() + horizontalSpacing;
                // Height is the current row's top plus the last measured label's height; with no
                // children it stays 0.
                maxHeight = rowTop + view.getMeasuredHeight();

            }
        }
        // Width keeps what super.onMeasure took from the width spec; only the height is replaced.
        setMeasuredDimension(getMeasuredWidth(), maxHeight);
    }

    /**
     * 设置标签
     *
     * @param titles (标签内容,为空或长度为0时不显示标签)
     * @param maxLines (标签最大显示几行)
     */
    public void setLabels(List<String> titles, int maxLines) {
        setLabels(titles, maxLines, true);
    }

    /**
     * 设置标签
     *
     * @param titles (标签内容,为空或长度为0时不显示标签)
     * @param maxLines (标签最大显示几行)
     * @param showExpand (是否显示 ... 样式标签)
     */
    public void setLabels(List<String> titles, int maxLines, boolean showExpand) {
        // Old labels go first, so a null or empty list leaves the view empty.
        removeAllViews();

        if (titles == null || titles.size() == 0) {
            return;
        }

        // Reset so each new set of labels counts as untruncated until onMeasure finds otherwise.
        lastVisibleIndex = Integer.MAX_VALUE;
        this.maxLines = maxLines;
        this.showExpand = showExpand;

        for (String title : titles) {
            TextView textView = createLabelView(title);
            textView.setTag(0);
        }

        // Added after all titles, so the "..." view is always the final child that onMeasure looks
        // for.
        if(maxLines > 0 && showExpand) {
            TextView textView = createLabelView("...");
            textView.setTag(1);
        }

        // addView already requests a layout; needLayout makes that pass reposition children even
        // if the bounds are the same.
        needLayout = true;
        postInvalidate();
    }


    /**
     * 创建标签View
     */
    private TextView createLabelView(String title) {
        // Every label gets the styling read from XML in the constructor, and addView appends it,
        // so child order follows title order.
        TextView textView = new TextView(context);
        textView.setText(title);
        textView.setTextSize(textSize);
        textView.setTextColor(textColor);
        textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        textView.setBackgroundResource(labelBackgroundRes);
        addView(textView);

        return textView;
    }
}

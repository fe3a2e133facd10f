/*
 * Sizes an ImageView so that its width and height keep a fixed ratio. The ratio comes from the
 * csiv_00_ratio attribute or from setRatio. onMeasure takes whichever side the parent gives as an
 * exact size and derives the other side from the ratio, rounded to the nearest pixel.
 */
package app.valrelin.view.customer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.valrelin.R;

/**
 * 功能: 可以按比例设定宽高的，
 * <p>
 * <p>强制转换成宽高比例的测量模式下 设定宽或者高中的一个和给定的比例（宽高都设定时以宽为基准，都未设定则抛出异常），另一个以此为基准按照比例缩放
 */
public class CustomScaleImageView extends ImageView {
    /**
     * 默认的宽高比
     */
    private static final float DEFAULT_RATIO = 1.585f;
    /**
     * 宽高比
     */
    private float ratio;

    public CustomScaleImageView(Context context) {
        this(context, null);
    }

    public CustomScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.CustomScaleImageView);
        // Without the ratio attribute the default ratio of 1.585 applies.
        ratio = a.getFloat(R.styleable.CustomScaleImageView_csiv_00_ratio, DEFAULT_RATIO);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


        // 宽的测量模式
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // 高的测量模式
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        //需要测量模式为MeasureSpec.EXACTLY精确值，并且还有宽高比，按照比例设定宽或者高
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY
                && ratio != 0) {
            // With an exact width and a loose height, the height is width / ratio, with 0.5 added
            // before the int cast so that it rounds. Width 300 with ratio 1.585 gives 189.27 +
            // 0.5, which truncates to 189.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((widthSize / ratio) + 0.5f),
                    MeasureSpec.EXACTLY);
        } else if (!(widthMode == MeasureSpec.EXACTLY) & (heightMode == MeasureSpec.EXACTLY
                & ratio != 0)) {
            // With an exact height and a loose width, the width is height * ratio, rounded the
            // same way. Height 200 gives 317.0 + 0.5, which truncates to 317.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((heightSize * ratio) + 0.5f),
                    MeasureSpec.EXACTLY);
        } else if ((widthMode == MeasureSpec.EXACTLY & heightMode == MeasureSpec.EXACTLY)
                & ratio != 0) {
            // When both sides are fixed, the width is kept and the height follows the ratio.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((widthSize / ratio) + 0.5f),
                    MeasureSpec.EXACTLY);
        } else {
            // This is reached when neither side is exact or the ratio is 0, so a layout that fixes
            // no side, or setRatio(0, ...), makes measuring throw.
            throw new RuntimeException("无法设定宽高比");
        }
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * With isLayout false the new ratio is only stored, and it takes effect at the next measure
     * pass that something else triggers.
     */
    public void setRatio(float ratio, boolean isLayout) {
        this.ratio = ratio;
        if (isLayout) {
            requestLayout();
        }
    }

    public float getRatio() {
        return ratio;
    }
}

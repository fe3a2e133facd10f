/*
 * ImageView that takes the width it is offered and derives its height from the drawable's
 * intrinsic aspect ratio, ignoring the height spec.
 */
package app.valrelin.view.customView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

// 按宽度与图片宽高比计算高度
public class HeightWrapImageView extends ImageView {

    public HeightWrapImageView(Context context) {
        this(context, null);
    }

    public HeightWrapImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeightWrapImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int width=MeasureSpec.getSize(widthMeasureSpec);
            // The height is rounded up: width 1080 with a 400 by 300 drawable gives
            // ceil(1080*300/400) = 810. Without a drawable, normal ImageView measuring applies.
            int height = (int) Math.ceil((float) width * (float) drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}

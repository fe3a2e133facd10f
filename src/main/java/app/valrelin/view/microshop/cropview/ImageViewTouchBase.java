/*
 * Draws the image through a matrix that centres and fits it in the view, with a second matrix for
 * zoom and pan layered on top. updateBaseMatrix rebuilds the base fit and pushes the combined
 * matrix to the view. It runs when the drawable or display type changes, and both of those first
 * clear the user matrix. It also runs when the layout size changes, which keeps the user matrix.
 * getImageViewMatrix multiplies base then user into one shared matrix. Subclasses edit suppMatrix
 * and then call applyUserMatrix to show the change.
 */
package app.valrelin.view.microshop.cropview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view drawn through a matrix: a base matrix that fits the image to the view by the display
 * type, and a user matrix (zoom and pan) on top of it.
 */
public class ImageViewTouchBase extends ImageView {

    public enum DisplayType {
        /** The image keeps its own size. */
        NONE,
        /** The image is scaled to fit the view. */
        FIT_TO_SCREEN,
        /** The image is scaled down to fit the view when it is bigger. */
        FIT_IF_BIGGER
    }

    protected final Matrix baseMatrix = new Matrix();
    protected final Matrix suppMatrix = new Matrix();
    /**
     * Every getImageViewMatrix call overwrites this one object, so a caller that keeps the
     * returned matrix must copy it before the next call.
     */
    private final Matrix displayMatrix = new Matrix();
    private DisplayType displayType = DisplayType.FIT_TO_SCREEN;

    public ImageViewTouchBase(Context context) {
        this(context, null);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With the MATRIX scale type, ImageView draws with whatever setImageMatrix receives
        // instead of applying its own fitting.
        setScaleType(ScaleType.MATRIX);
    }

    public void setDisplayType(DisplayType type) {
        displayType = type;
        // Zoom and pan were made against the old base fit, so they are dropped before the new fit
        // is computed.
        suppMatrix.reset();
        updateBaseMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor can set an image before the matrices exist.
        if (suppMatrix != null) {
            suppMatrix.reset();
            updateBaseMatrix();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            updateBaseMatrix();
        }
    }

    private void updateBaseMatrix() {
        baseMatrix.reset();
        Drawable drawable = getDrawable();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // Without a drawable, or before the view has a size, base stays the identity and the image
        // draws at its own size from the top-left.
        if (drawable != null && viewWidth > 0 && viewHeight > 0) {
            float w = drawable.getIntrinsicWidth();
            float h = drawable.getIntrinsicHeight();
            float scale = 1f;
            if (displayType == DisplayType.FIT_TO_SCREEN
                    || (displayType == DisplayType.FIT_IF_BIGGER && (w > viewWidth || h > viewHeight))) {
                // Example: a 2000x1000 image in a 1000x1000 view gives min(0.5, 1) = 0.5, so it
                // becomes 1000x500. Under FIT_IF_BIGGER a 500x400 image in that view keeps scale
                // 1.
                scale = Math.min(viewWidth / w, viewHeight / h);
            }
            baseMatrix.postScale(scale, scale);
            // The offset is applied after scaling so it centres the scaled size. For 1000x500 in
            // 1000x1000 that is (0, 250). Under NONE, an image larger than the view gets negative
            // offsets and overflows evenly on both sides.
            baseMatrix.postTranslate((viewWidth - w * scale) / 2f, (viewHeight - h * scale) / 2f);
        }
        setImageMatrix(getImageViewMatrix());
    }

    /**
     * The matrix the image is drawn with: the base matrix followed by the user's zoom and pan.
     */
    public Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    /**
     * Where the image lies in the view, or null without an image.
     */
    public RectF getBitmapRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The image's own bounds are mapped through base and user matrices, so the rect is in view
        // coordinates and follows zoom and pan.
        getImageViewMatrix().mapRect(rect);
        return rect;
    }

    protected void applyUserMatrix() {
        setImageMatrix(getImageViewMatrix());
    }
}

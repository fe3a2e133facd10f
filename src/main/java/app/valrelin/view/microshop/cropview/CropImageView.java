/*
 * Draws a crop frame over its own content: a round handle image at each corner, joined by border
 * lines. The user can drag the frame or resize it by one corner, and each step is kept inside a
 * limit rectangle. setCropRect or setCropRectWithRatio must be called first to set limitRect and
 * the starting cropRect; before that, both are empty. ACTION_DOWN picks resize or move mode from
 * where the finger lands, and ACTION_MOVE applies it. The handle rectangles are recomputed on each
 * draw and double as touch targets.
 */
package app.valrelin.view.microshop.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.valrelin.R;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.utils.ResourceUtils;

/**
 * 图片裁剪的View .
 */
public class CropImageView extends View {

    private static final String maskColor = "#B0000000";
    private static final String borderColor = "#FFFFFF";

    /**
     * Touch modes: none between gestures, move when the press lands inside the frame, and resize
     * when it lands on a handle.
     */
    private static int modeNone = 1;
    private static int modeMove = 2;
    private static int modeResize = 3;

    private Context context;
    private Paint maskPaint;
    private Paint linePaint;
    private Bitmap cornerBitmap;

    private RectF cornerTopLeft;
    private RectF cornerTopRight;
    private RectF cornerBottomLeft;
    private RectF cornerBottomRight;

    /**
     * 46 is only the starting value; initialize replaces it with 15dp in pixels and recomputes
     * cornerHalfSize.
     */
    private int cornerSize = 46;
    private int cornerHalfSize = cornerSize / 2;

    private int touchMode = modeNone;
    /**
     * Handle being dragged: 1 top-left, 2 top-right, 3 bottom-left, 4 bottom-right, as returned by
     * findCornerIndex.
     */
    private int activeCorner;

    private RectF maskTop = new RectF();
    private RectF maskLeft = new RectF();
    private RectF maskRight = new RectF();
    private RectF maskBottom = new RectF();

    private RectF cropRect = new RectF();
    private Rect bitmapBounds = new Rect();

    /**
     * Bounds the frame may not leave, set from the rectangle passed to setCropRect or
     * setCropRectWithRatio.
     */
    private RectF limitRect = new RectF();
    /**
     * Copy of cropRect taken before each step; the resize checks use it to undo a step that breaks
     * the size or bound rules.
     */
    private RectF backupRect = new RectF();

    /**
     * Finger position from the previous touch event; a move step shifts the frame by the
     * difference.
     */
    private float lastX, lastY;
    /**
     * Width-to-height ratio for resizing, since a resize sets height to width / ratio; any
     * negative value, like the default -1, means free resizing.
     */
    private float ratio = -1;

    public CropImageView(Context context) {
        super(context);
        initialize(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private void initialize(Context context) {
        this.context = context;

        maskPaint = createMaskPaint();
        linePaint = createBorderPaint();

        // The source bounds cover the whole bitmap, so drawBitmap scales the full image into each
        // handle rectangle.
        cornerBitmap = ImageUtils.drawable2Bitmap(ResourceUtils.getDrawable(R.drawable.circular_white_15dp));
        bitmapBounds.set(0, 0, cornerBitmap.getWidth(), cornerBitmap.getHeight());
        cornerSize = SizeUtils.dp2px(15.0F);
        cornerHalfSize = cornerSize / 2;

        // Each handle gets its own RectF because draw overwrites them in place; the position set
        // here is replaced on the first draw.
        cornerTopLeft = new RectF(0, 0, cornerSize, cornerSize);
        cornerTopRight = new RectF(cornerTopLeft);
        cornerBottomLeft = new RectF(cornerTopLeft);
        cornerBottomRight = new RectF(cornerTopLeft);
    }

    /**
     * 设置剪裁的矩形区域 .
     */
    public void setCropRect(RectF rect) {
        // The limit is the whole given rectangle, and the frame starts centred at half its width
        // and height: 0,0,400,200 becomes 100,50,300,150.
        limitRect.set(rect);
        cropRect.set(rect);
        scaleRect(cropRect, 0.5f);
        invalidate();
    }

    /**
     * 设置剪裁的矩形区域和宽高比 .
     */
    public void setCropRectWithRatio(RectF rect, float ratio) {
        this.ratio = ratio;
        if (ratio < 0) {
            setCropRect(rect);
        } else {

            float scaleWidth;
            float scaleHeight;

            limitRect.set(rect);
            cropRect.set(rect);

            // The shorter side of the limit sets the size. For a 400 by 200 limit and ratio 1,
            // height and width are both 100, and the rates 0.25 and 0.5 give a centred frame of
            // 150,50,250,150.
            if (cropRect.width() >= cropRect.height()) {
                scaleHeight = cropRect.height() / 2;
                scaleWidth = scaleHeight * this.ratio;
            } else {
                scaleWidth = rect.width() / 2;
                scaleHeight = scaleWidth / this.ratio;
            }

            float rateX = scaleWidth / cropRect.width();
            float rateY = scaleHeight / cropRect.height();
            scaleRect(cropRect, rateX, rateY);

            invalidate();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // super.draw runs first, so the handles and lines sit over the view's own content; nothing
        // is drawn before the view has a size.
        super.draw(canvas);

        int width = getWidth();
        int height = getHeight();

        if (width > 0 && height > 0) {
            setCircleDrawBitmap(canvas);
            setLineDrawLine(canvas);
        }
    }

    private void drawMask(Canvas canvas, int width, int height) {
        //初始化蒙板剪裁区块
        maskTop.set(0, 0, width, cropRect.top);
        maskLeft.set(0, cropRect.top, cropRect.left, cropRect.bottom);
        maskRight.set(cropRect.right, cropRect.top, width, cropRect.bottom);
        maskBottom.set(0, cropRect.bottom, width, height);

        canvas.drawRect(maskTop, maskPaint);
        canvas.drawRect(maskLeft, maskPaint);
        canvas.drawRect(maskRight, maskPaint);
        canvas.drawRect(maskBottom, maskPaint);
    }

    /**
     * 设置圆图
     */
    private void setCircleDrawBitmap(Canvas canvas) {
        // Each handle is a cornerSize square centred on a frame corner: with cornerSize 40, a
        // top-left corner at 100,50 gives a handle from 80,30 to 120,70.
        int offset = cornerSize >> 1;

        cornerTopLeft.set(cropRect.left - offset, cropRect.top - offset, cropRect.left + offset, cropRect.top + offset);
        cornerTopRight.set(cropRect.right - offset, cropRect.top - offset, cropRect.right + offset, cropRect.top + offset);
        cornerBottomLeft.set(cropRect.left - offset, cropRect.bottom - offset, cropRect.left + offset, cropRect.bottom + offset);
        cornerBottomRight.set(cropRect.right - offset, cropRect.bottom - offset, cropRect.right + offset, cropRect.bottom + offset);

        canvas.drawBitmap(cornerBitmap, bitmapBounds, cornerTopLeft, null);
        canvas.drawBitmap(cornerBitmap, bitmapBounds, cornerTopRight, null);
        canvas.drawBitmap(cornerBitmap, bitmapBounds, cornerBottomLeft, null);
        canvas.drawBitmap(cornerBitmap, bitmapBounds, cornerBottomRight, null);

    }

    /**
     * 设置画线
     */
    private void setLineDrawLine(Canvas canvas) {
        //左上角和左下角，两个点画竖线
        canvas.drawLine(toCenterCoord(cornerTopLeft.right), toCenterCoord(cornerTopLeft.bottom), toCenterCoord(cornerBottomLeft.right), toCenterCoord(cornerBottomLeft.bottom), linePaint);
        //左下角和右下角，两个点画横线
        canvas.drawLine(toCenterCoord(cornerBottomLeft.right), toCenterCoord(cornerBottomLeft.bottom), toCenterCoord(cornerBottomRight.right), toCenterCoord(cornerBottomRight.bottom), linePaint);
        //右下角和右上角，两个点画竖线
        canvas.drawLine(toCenterCoord(cornerBottomRight.right), toCenterCoord(cornerBottomRight.bottom), toCenterCoord(cornerTopRight.right), toCenterCoord(cornerTopRight.bottom), linePaint);
        //左上角和右上角，两个点画横线
        canvas.drawLine(toCenterCoord(cornerTopLeft.right), toCenterCoord(cornerTopLeft.bottom), toCenterCoord(cornerTopRight.right), toCenterCoord(cornerTopRight.bottom), linePaint);
    }

    /**
     * 矫正坐标
     */
    private float toCenterCoord(float n) {
        // A handle's right or bottom edge lies half a handle past the frame corner, so subtracting
        // cornerHalfSize gives the corner itself, and the lines trace the frame edges: 120 minus
        // 20 is 100.
        return n - cornerHalfSize;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumed = super.onTouchEvent(event);

        final int actionMasked = event.getAction();
        float tx = event.getX();
        float ty = event.getY();

        //手势 .
        switch (actionMasked & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Handles are tested before the interior, so a press on a handle that overlaps the
                // frame resizes instead of moving; findCornerIndex returns -1 on a miss.
                int corner = findCornerIndex(tx, ty);
                if (corner > 0) {
                    activeCorner = corner;
                    touchMode = modeResize;
                    // Returning true for the down event is what lets Android deliver this
                    // gesture's later move and up events to the view.
                    consumed = true;
                } else if (cropRect.contains(tx, ty)) {
                    consumed = true;
                    touchMode = modeMove;
                }
                break;
            case MotionEvent.ACTION_UP:
                touchMode = modeNone;
                break;
            case MotionEvent.ACTION_MOVE:

                if (touchMode == modeResize) {
                    resizeCropRect(tx, ty);
                } else if (touchMode == modeMove) {
                    moveCropRect(tx - lastX, ty - lastY);
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                touchMode = modeNone;
                break;
            default:
                break;
        }

        // Stored for every action, down included, so the first move's delta is measured from the
        // press point.
        lastX = tx;
        lastY = ty;

        return consumed;
    }

    private void moveCropRect(float dx, float dy) {
        backupRect.set(cropRect);
        moveRect(cropRect, dx, dy);
        float spec;
        // 限制x轴的位置移动
        spec = limitRect.left - cropRect.left;
        if (spec > 0) {
            moveRect(cropRect, spec, 0);
        }

        spec = limitRect.right - cropRect.right;
        if (spec < 0) {
            moveRect(cropRect, spec, 0);
        }
        // 限制Y轴的位置移动
        spec = limitRect.top - cropRect.top;
        if (spec > 0) {
            moveRect(cropRect, 0, spec);
        }

        spec = limitRect.bottom - cropRect.bottom;
        if (spec < 0) {
            moveRect(cropRect, 0, spec);
        }
        invalidate();
    }

    private static final void moveRect(RectF rect, float dx, float dy) {
        rect.left += dx;
        rect.right += dx;
        rect.top += dy;
        rect.bottom += dy;
    }

    /**
     * The dragged corner follows the finger. Free mode clamps the result; ratio mode rebuilds the
     * height from the width on the dragged corner's side, keeping the opposite edge fixed.
     */
    private void resizeCropRect(float tx, float ty) {
        backupRect.set(cropRect);
        // Only the dragged corner's two edges follow the finger; the opposite corner stays where
        // it was.
        switch (activeCorner) {
            case 1:
                cropRect.left = tx;
                cropRect.top = ty;
                break;
            case 2:
                cropRect.right = tx;
                cropRect.top = ty;
                break;
            case 3:
                cropRect.left = tx;
                cropRect.bottom = ty;
                break;
            case 4:
                cropRect.right = tx;
                cropRect.bottom = ty;
                break;
        }

        if (ratio < 0) {
            clampCropRect();
            invalidate();
        } else {
            switch (activeCorner) {
                case 1:
                case 2:
                    // Top corners rebuild the top from the bottom, and bottom corners rebuild the
                    // bottom from the top: with ratio 2 and width 200, the height becomes 100.
                    cropRect.top = cropRect.bottom - (cropRect.right - cropRect.left) / ratio;
                    break;
                case 3:
                case 4:
                    cropRect.bottom = cropRect.top + (cropRect.right - cropRect.left) / ratio;
                    break;
            }

            // A step that leaves the limit or makes either side smaller than a handle is dropped
            // entirely by restoring backupRect, so the frame stays put rather than sliding.
            if (cropRect.left < limitRect.left || cropRect.right > limitRect.right || cropRect.top < limitRect.top ||
                    cropRect.bottom > limitRect.bottom || cropRect.width() < cornerSize || cropRect.height() < cornerSize) {
                cropRect.set(backupRect);
            }

            invalidate();
        }
    }

    private void clampCropRect() {
        // A side smaller than a handle is undone from backupRect; then each edge is clipped to the
        // limit on its own, which in free mode may change the aspect.
        if (cropRect.width() < cornerSize) {
            cropRect.left = backupRect.left;
            cropRect.right = backupRect.right;
        }

        if (cropRect.height() < cornerSize) {
            cropRect.top = backupRect.top;
            cropRect.bottom = backupRect.bottom;
        }
        if (cropRect.left < limitRect.left) {
            cropRect.left = limitRect.left;
        }

        if (cropRect.right > limitRect.right) {
            cropRect.right = limitRect.right;
        }

        if (cropRect.top < limitRect.top) {
            cropRect.top = limitRect.top;
        }

        if (cropRect.bottom > limitRect.bottom) {
            cropRect.bottom = limitRect.bottom;
        }
    }

    /**
     * Tested in a fixed order, so where handles overlap on a small frame, top-left wins, then
     * top-right, then bottom-left.
     */
    private int findCornerIndex(float tx, float ty) {
        if (cornerTopLeft.contains(tx, ty)) {
            return 1;
        } else if (cornerTopRight.contains(tx, ty)) {
            return 2;
        } else if (cornerBottomLeft.contains(tx, ty)) {
            return 3;
        } else if (cornerBottomRight.contains(tx, ty)) {
            return 4;
        } else {
            return -1;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public RectF getCropRect() {
        // Returns a new RectF, so callers can change the result without moving the frame.
        return new RectF(cropRect);
    }

    /**
     * Scales about the centre: each side moves by half the change in size, so a factor below 1
     * shrinks the rectangle and one above 1 grows it.
     */
    private static void scaleRect(RectF rect, float sx, float sy) {
        float hw = rect.width();
        float hh = rect.height();

        hw = (hw * sx - hw) / 2;
        hh = (hh * sy - hh) / 2;

        rect.left -= hw;
        rect.top -= hh;
        rect.right += hw;
        rect.bottom += hh;
    }

    private static void scaleRect(RectF rect, float s) {
        scaleRect(rect, s, s);
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        // Only stores the value; the current frame keeps its shape until the next resize step
        // applies the ratio.
        this.ratio = ratio;
    }

    private Paint createMaskPaint() {
        Paint paint = new Paint();
        paint.setColor(Color.parseColor(maskColor));
        return paint;
    }

    private Paint createBorderPaint() {
        Paint paint = new Paint();
        paint.setColor(Color.parseColor(borderColor));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(SizeUtils.dp2px(1.0F));
        return paint;
    }
}

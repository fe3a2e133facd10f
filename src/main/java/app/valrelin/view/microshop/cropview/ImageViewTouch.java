/*
 * Feeds touches to a pinch detector and to a scroll and double-tap detector. Each of these edits
 * the inherited suppMatrix and then calls applyUserMatrix.
 */
package app.valrelin.view.microshop.cropview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Image view that the user zooms with two fingers (1x to 4x) and drags with one; a double tap
 * goes back to the fitted image.
 */
public class ImageViewTouch extends ImageViewTouchBase {

    private static final float MAX_SCALE = 4f;

    /**
     * Total pinch zoom, kept between 1 and MAX_SCALE so it can be clamped; a double tap resets it
     * to 1.
     */
    private float userScale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ImageViewTouch(Context context) {
        this(context, null);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: at userScale 3.5 a pinch factor of 1.5 clamps to 4, so the matrix is
                // scaled by 4 / 3.5, about 1.14, around the pinch focus.
                float target = Math.max(1f, Math.min(MAX_SCALE, userScale * detector.getScaleFactor()));
                float factor = target / userScale;
                userScale = target;
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyUserMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are the old position minus the new, so negating them moves the
                // image with the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyUserMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                userScale = 1f;
                suppMatrix.reset();
                applyUserMatrix();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Scrolls are not passed on during a pinch, so two fingers zoom without also dragging;
        // returning true keeps the rest of each gesture coming here.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }
}

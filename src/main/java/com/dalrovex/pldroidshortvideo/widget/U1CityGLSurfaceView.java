package com.dalrovex.pldroidshortvideo.widget;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * The preview surface of the recorder and editor, kept at the given width/height ratio of its
 * measured width (0 means fill the given space).
 */
public class U1CityGLSurfaceView extends GLSurfaceView {

    private float aspectRatio;

    public U1CityGLSurfaceView(Context context) {
        super(context);
    }

    public U1CityGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(float widthToHeight) {
        aspectRatio = widthToHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (aspectRatio > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, Math.round(width / aspectRatio));
        }
    }
}

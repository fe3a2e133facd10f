/*
 * A GLSurfaceView that adds nothing beyond the two standard constructors; the AttributeSet one
 * lets layouts inflate it from XML.
 */
package com.dalrovex.pldroidshortvideo.widget;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * The preview surface of the recorder and editor.
 */
public class U1CityGLSurfaceView extends GLSurfaceView {

    public U1CityGLSurfaceView(Context context) {
        super(context);
    }

    public U1CityGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * A LinearLayout base for share posters. Subclasses override setData to fill in content,
 * getPrintLayout to return the view to capture, and unbind to release view bindings; the defaults
 * here do nothing or return null. fitBitmap scales a bitmap to a fixed share of the screen width,
 * keeping its aspect ratio. It stores the resulting size in imageWidth and imageHeight so
 * subclasses can place overlays relative to the picture. After the next layout pass it caps the
 * scroll view at maxHeight.
 */
package app.valrelin.view.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.blankj.utilcode.util.ScreenUtils;

import moncity.umengcenter.share.PosterShareInfo;

public class BasePosterView  extends LinearLayout {
    public BasePosterView(Context context) {
        super(context);
    }

    public BasePosterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePosterView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void unbind() {}

    protected View getPrintLayout() {
        return null;
    }

    /**
     * Pixel width last set by fitBitmap; stays 0 until fitBitmap has run with a non-null bitmap.
     */
    protected int imageWidth;

    /**
     * Pixel height last set by fitBitmap, derived from imageWidth and the bitmap's aspect ratio.
     */
    protected int imageHeight;

    /**
     * Default cap on the picture scroll area, 65% of ScreenUtils.getScreenHeight(); subclasses may replace it in their
     * constructors.
     */
    protected int maxHeight = (int)(ScreenUtils.getScreenHeight() * 0.65f);

    protected void setData(PosterShareInfo posterShareInfo) {

    }

    protected void fitBitmap(Bitmap bitmap, ImageView imageView, final ScrollView scrollView){
        if(bitmap == null){
            return;
        }
        imageWidth = (int)(ScreenUtils.getScreenWidth() * PosterDialog.screenWidthRatio);
        // Multiplying before dividing keeps integer precision, e.g. a 600x900 bitmap at width 540
        // gives 900*540/600 = 810.
        imageHeight = bitmap.getHeight() * imageWidth / bitmap.getWidth();
        imageView.getLayoutParams().width = imageWidth;
        imageView.getLayoutParams().height = imageHeight;
        imageView.setImageBitmap(bitmap);

        // Once laid out, cap the scroll view's height at maxHeight
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first so it runs only once; setLayoutParams below
                // triggers another layout pass, which would otherwise call it again.
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if(scrollView.getHeight() > maxHeight){
                    ViewGroup.LayoutParams params = scrollView.getLayoutParams();
                    params.height = maxHeight;
                    scrollView.setLayoutParams(params);
                }
            }
        });

    }

}

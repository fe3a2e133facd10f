/*
 * Scales and fades a page by its distance from the centre: position 0 is the current page and ±1 a
 * neighbour. The distance is clamped at 1, so farther pages stay at 0.9 scale and 0.6 alpha. For
 * example, position 0.5 gives scale 0.95 and alpha 0.8.
 */
package app.valrelin.view.customized.viewHolder;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Banner page animation: the pages beside the current one shrink a little and fade.
 */
public class PageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        // Clamping keeps pages more than one slot away from going below the minimum scale and
        // alpha.
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}

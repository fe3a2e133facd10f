/*
 * Cycles through caller-given views with ViewFlipper, flipping every three seconds with in and out
 * animations loaded from resources, and reports taps with the tapped view's position. setViews
 * replaces the children, wires each child's click to the shared listener and starts flipping.
 */
package app.valrelin.view.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import app.valrelin.R;

import java.util.List;

/**
 * 自定义View---实现简单的滚动轮播
 */
public class RollingCarouselView extends ViewFlipper {
    private boolean useCustomDuration = false;// 调用者是否设置了切换以及入出场动画时长
    private int flipInterval = 3000;// 轮播时间间隔
    private int animDuration = 500;// 轮播动画时长
    private Context context;

    private OnItemClickListener onItemClickListener;

    public RollingCarouselView(Context context) {
        super(context);

    }

    /**
     * Only this constructor runs init, so the interval and animations are set just when the view
     * is built with attributes, as from XML.
     */
    public RollingCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context ctx, AttributeSet attrs, int defStyle) {
        context = ctx;

        setFlipInterval(flipInterval);

        Animation animationIn = AnimationUtils.loadAnimation(context, R.anim.rolling_carouse_in_defaule);
        // Durations become animDuration only when useCustomDuration is true; otherwise the values
        // in the animation resources apply.
        if (useCustomDuration) animationIn.setDuration(animDuration);
        setInAnimation(animationIn);

        Animation animationOut = AnimationUtils.loadAnimation(context, R.anim.rolling_carouse_out_defaul);
        if (useCustomDuration) animationOut.setDuration(animDuration);
        setOutAnimation(animationOut);
    }

    public void setViews(final List<View> views) {
        // A null or empty list returns before removeAllViews, so the views already shown stay in
        // place.
        if (views == null || views.size() == 0) return;

        removeAllViews();

        for (int i = 0; i < views.size(); i++) {
            // Copied into a final local so each click listener reports its own index.
            final int position = i;
            views.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setOnItemClickListener may be called
                    // before or after setViews.
                    if (onItemClickListener != null){
                        onItemClickListener.onItemClick(position, views.get(position));
                    }
                }
            });
            addView(views.get(i));
        }

        startFlipping();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        public void onItemClick(int position, View view);
    }

}

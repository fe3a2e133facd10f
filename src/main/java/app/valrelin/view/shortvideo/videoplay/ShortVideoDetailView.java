/*
 * Builds a vertical stack of three white text lines in code: publisher nickname, title and
 * description. setData fills them from a ShortVideoBean and ignores a null bean.
 * onGoodsVisibilityChanged animates only the alpha to 0 or 1 over 300 ms, following the goods
 * card. The view keeps its place in the layout while faded.
 */
package app.valrelin.view.shortvideo.videoplay;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.model.javabean.shortvideo.ShortVideoBean;

import com.sylarix.androidframe.common.text.StringUtils;

/**
 * Publisher and text of a short video, shown over the player. It steps aside while the goods card
 * is shown.
 */
public class ShortVideoDetailView extends LinearLayout {

    private TextView nickView;
    private TextView titleView;
    private TextView describeView;

    public ShortVideoDetailView(Context context) {
        this(context, null);
    }

    public ShortVideoDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The order of these calls fixes the top-to-bottom order of the lines. The numbers are
        // text sizes in sp, because setTextSize with one argument uses sp.
        nickView = addText(context, 16);
        titleView = addText(context, 14);
        describeView = addText(context, 13);
    }

    private TextView addText(Context context, int sp) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(sp);
        addView(textView);
        return textView;
    }

    public void setData(ShortVideoBean bean) {
        if (bean == null) {
            return;
        }
        // An empty nickname leaves the line blank instead of showing a lone "@".
        nickView.setText(StringUtils.isEmpty(bean.getPublisherNick()) ? "" : "@" + bean.getPublisherNick());
        titleView.setText(bean.getVideoTitle());
        describeView.setText(bean.getDescribe());
        // An empty description is removed from the layout so no blank gap remains. The title line
        // always keeps its space.
        describeView.setVisibility(StringUtils.isEmpty(bean.getDescribe()) ? GONE : VISIBLE);
    }

    /**
     * visibility is the goods card's: while it shows, this view fades out; when it hides, this view
     * fades back in.
     */
    public void onGoodsVisibilityChanged(int visibility) {
        if (visibility == View.VISIBLE) {
            // Only alpha is animated and visibility is never changed, so the faded view still
            // takes up its space.
            animate().alpha(0f).setDuration(300);
        } else {
            animate().alpha(1f).setDuration(300);
        }
    }
}

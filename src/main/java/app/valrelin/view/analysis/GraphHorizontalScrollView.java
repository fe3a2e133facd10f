/*
 * Horizontal scroll container for a graph that keeps the graph's selected point in step with
 * touches and scrolling. The graph child is looked up by id when the window gains focus, and the
 * touch and scroll handlers depend on that having happened. A touch is mapped to graph coordinates
 * by adding the current scroll offset. Each scroll splits the scrollable width into count minus
 * one equal steps and selects the step under the left edge, and the graph repaints only when that
 * index changes.
 */
package app.valrelin.view.analysis;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import app.valrelin.R;

import com.sylarix.module.net.LogUtils;

/**
 * Description : 图表横向滚动条，滚动时同步图表当前选中的点
 */
public class GraphHorizontalScrollView extends HorizontalScrollView {

    private GraphView graphView;
    private int screenWidth;
    /**
     * Starts at -1, which no computed index equals, so the first scroll always pushes an index to
     * the graph.
     */
    private int lastIndex = -1;
    private int scrollX;
    private int scrollRange;

    public GraphHorizontalScrollView(Context context, AttributeSet set) {
        super(context, set);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Adding the scroll offset converts the touch point to graph coordinates; a touch at x 50
        // with scrollX 300 selects near graph x 350.
        int x = (int) (scrollX + ev.getX());
        int y = (int) ev.getY();
        graphView.selectNearestPoint(x, y);
        return super.onTouchEvent(ev);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            // Reassigned each time the window regains focus; the touch and scroll handlers read it
            // without a null check.
            graphView = (GraphView) findViewById(R.id.graph_gv);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scrollX = l;
        // Treats the visible width as the full screen width, so the range is how far the graph
        // extends past the screen.
        scrollRange = graphView.getWidth() - screenWidth;
        // A graph with one point, or a range smaller than count - 1, gives a scope of 0 and
        // keeps index 0.
        int scrollScope = graphView.getCount() > 1 ? scrollRange / (graphView.getCount() - 1) : 0;
        // Example: a graph 2080 px wide on a 1080 px screen gives a range of 1000; with 5 points
        // the scope is 250, and a scroll of 600 selects index 2.
        int index = scrollScope != 0 ? l / scrollScope : 0;
        if (lastIndex != index) {
            graphView.setCurrentIndex(index);
            graphView.invalidate();
            lastIndex = index;
        }
        LogUtils.debug("graph scroll", "scrollWidth:" + scrollRange + " -- scrollScope:" + scrollScope + " -- x:" + l);
    }

}

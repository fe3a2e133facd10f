/*
 * A horizontally scrollable line chart that plots one point per WeidianAnalysisBean, with a Y-axis
 * scale, a date label under each point, a translucent fill under the polyline and a value bubble
 * over the selected point. setDatas must run before measuring, drawing or touch selection matter:
 * it computes the maximum, the vertical scale, the content width and every point's pixel position,
 * and loads the bitmaps. onMeasure, drawChart and selectNearestPoint then read that shared state.
 * The X spacing is fixed from the screen width in the constructor, so a long series widens the
 * view rather than compressing the points.
 */
package app.valrelin.view.analysis;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.valrelin.R;
import app.valrelin.model.javabean.analysis.WeidianAnalysisBean;

import com.sylarix.androidframe.common.display.DimensionUtils;
import com.sylarix.module.net.LogUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

/***
 * 数据分析页-折线图
 *
 */
@SuppressLint("DrawAllocation")
public class GraphView extends View {

    /**
     * 折线图默认高度
     **/
    public static final float DEFAULT_HEIGHT_DP = 200;
    /**
     * 上边框
     */
    public static final float TOP_PADDING_DP = 15;
    /**
     * 底边框
     */
    public static final float BOTTOM_PADDING_DP = 30;
    public static final int COLUMN_COUNT = 5;
    //默认给一个顶值（控制折线图垂线部分的值）,默认最值除以4
    private int defaultTopValue = 8;
    private Context context;
    private int contentWidth;
    private int chartHeight;
    private int spacingOfX;
    //gridStep 网格步长
    private int gridStep;
    //垂直范围
    private int verticalScope;
    //控制顶部留白大小
    private int topPadding;
    //数据内容偏移量
    private int leftOffset;
    private int rightPadding;
    private int bottomPadding;
    private Bitmap currentPointBitmap;
    private Bitmap pointBitmap;
    private Bitmap hintBitmap;
    private Bitmap dateBgBitmap;
    private ArrayList<PointF> points;
    private ArrayList<WeidianAnalysisBean> datas;
    private WeidianAnalysisBean maxBean;
    private int currentIndex;
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    private int valueType;//0、1 按整数显示,其他按两位小数显示

    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setBackgroundColor(Color.WHITE);
        initSizes();
    }

    //获取控制折线图垂线部分的值
    public int getDefaultTopValue() {
        return defaultTopValue;
    }

    //设置控制折线图垂线部分的值
    public void setDefaultTopValue(int defaultTopValue) {
        this.defaultTopValue = defaultTopValue;
    }

    /**
     * 获取垂直范围
     * verticalScope 垂直范围
     */
    private int getVerticalScope() {
        // Picks a "round" label step (2, 5 or 10 times a power of ten) near a quarter of the
        // maximum, because the chart shows four steps. Example: max 250 gives val 62, the loop
        // reduces it to 6 with scope 10, and 6 ≥ 5 gives step 100 (labels 100–400). Max 30 gives
        // val 7 and step 10; max 9 gives val 2 and step 5.
        float maxValue = this.maxBean.getData();
        int scope = 1;

        //如果最大值不超过默认顶值,返回默认顶值除以4
        if (maxValue <= defaultTopValue) {
            return defaultTopValue / 4;
        }

        //如果最大值比默认设置的顶值还大才做此处理
        if (maxValue > 4) {
            // The cast binds before the division, so the value is truncated first and then
            // integer-divided by 4.
            int val = (int) maxValue / 4;
            //把最大值缩小到不超过10
            while (val > 10) {
                val = val / 10;
                scope *= 10;
            }

            if (val < 2) {
                scope *= 2;
            } else if (val < 5) {
                scope *= 5;
            } else {
                scope *= 10;
            }
        }
        return scope;
    }

    /**
     * 获取数字的位数。
     *
     * @param i 要获取的数字
     */
    private int digitCount(int i) {
        // Counts decimal digits by repeated division, e.g. 250 gives 3; 0 or negative input gives
        // 0. Only used to shift axis labels left by their width.
        int count = 0;
        while (i >= 1) {
            i = i / 10;
            count++;
        }
        return count;
    }

    /**
     * 初始化布局高度
     **/
    private void initSizes() {
        // All sizes are fixed once here in pixels. With a 1080 px wide screen, spacingOfX is 216
        // and leftOffset is 276, so the first point sits at x = 276.
        chartHeight = DimensionUtils.dpToPx(context, DEFAULT_HEIGHT_DP);// 200
        //根据屏幕宽度得到平均每列宽度
        spacingOfX = getResources().getDisplayMetrics().widthPixels / COLUMN_COUNT;
        topPadding = DimensionUtils.dpToPx(context, TOP_PADDING_DP);
        this.leftOffset = this.spacingOfX + 60;
        rightPadding = this.spacingOfX;
        bottomPadding = DimensionUtils.dpToPx(context, BOTTOM_PADDING_DP);
    }

    //拖动的时候或者点击的时候设置当前选中的对象
    public void selectNearestPoint(int x, int y) {
        // Maps a touch to the point on the left or right of the touched segment, and only selects
        // it when the touch is within 20 dp of that point both horizontally and vertically.
        // Example: spacing 216, leftOffset 276, 20 dp = 60 px, x = 480 gives i = 0 and xScope =
        // 204; 216 − 204 = 12 < 60, so point 1 is chosen if y is near its y. Requires setDatas to
        // have built the points.
        LogUtils.debug("graph", "x:" + x + " -- y:" + y);
        //点击的点距离leftOffset
        int dif = x - leftOffset;
        // 点击的点之前的点的个数
        int i = dif / spacingOfX;
        //x轴距离倍数（点击的点距离之前的点的位置的差值）
        int xScope = dif % spacingOfX;
        // Rejects touches left of the series and on or beyond the last point, because i + 1 must
        // be a valid index. Integer division truncates toward zero, so a touch up to one spacing
        // left of leftOffset still yields i = 0.
        if (i < 0 || i >= getPoints().size() - 1) {
            return;
        }
        int pointY = (int) getPoints().get(i).y;
        int nextPointY = (int) getPoints().get(i + 1).y;

        int deviation = DimensionUtils.dpToPx(context, 20);
        LogUtils.debug("graph", "i:" + i + " -- xScope:" + xScope + " -- pointY:" + pointY + " -- nextPointY:" + nextPointY);
        //左侧替换
        if (xScope < deviation) {
            //拖动在y轴多少范围内才替换选中点,否则不替换
            if (y < pointY + deviation && y > pointY - deviation) {
                this.setCurrentIndex(i);
                invalidate();
            }
        }

        //右侧替换
        if (spacingOfX - xScope < deviation) {
            if (y < nextPointY + deviation && y > nextPointY - deviation) {
                this.setCurrentIndex(i + 1);
                invalidate();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawChart(canvas);
    }

    protected void drawChart(Canvas canvas) {
        if (datas == null || datas != null && datas.size() <= 0) {
            return;
        }
        try {

            Paint paint = new Paint();
            paint.setColor(getResources().getColor(R.color.graph_separate_bottom_line));
            paint.setAntiAlias(true);
            paint.setStrokeWidth(2);
            paint.setTextSize(DimensionUtils.spToPx(context, 13));

            //leftOffset*2/5 控制左边留白多少
            float startX = (this.leftOffset * 2.0F) / COLUMN_COUNT;
            float stopX = this.contentWidth + this.leftOffset + this.rightPadding;
            LogUtils.debug("graph", "stopX:" + stopX);
            //topPadding(顶部留白),控制顶部留白
            float startY = this.topPadding;
            //chartHeight 控制折线图折线部分的高度
            float stopY = this.chartHeight + this.topPadding;
            //底边
            canvas.drawLine(startX, stopY, stopX - 20, stopY, paint);
            //左边
            canvas.drawLine(startX, startY, startX, stopY, paint);

            // Draws labels for steps 1–4 at heights gridStep·i above the bottom, vertically
            // centred on that height by half the text size; no label is drawn at zero.
            for (int i = 1; i < COLUMN_COUNT; i++) {
                int value = (verticalScope * i);  //纵轴刻度值
                String shows = value + "";
                canvas.drawText(shows, startX - DimensionUtils.spToPx(context, 13) / 2 * (digitCount(value) + 2), stopY - (gridStep * i) + DimensionUtils
                        .spToPx(context, 13) / 2, paint);
            }
            paint.setStrokeWidth(1);
            paint.setColor(getResources().getColor(R.color.graph_separate));
            // Only the middle grid line (two steps up) is drawn as a horizontal rule.
            canvas.drawLine(startX, stopY - gridStep * 2, stopX - 20, stopY - gridStep * 2, paint);

            for (int i = 0; i < datas.size(); i++) {
                WeidianAnalysisBean bean = datas.get(i);
                PointF point = points.get(i);

                if (i == currentIndex) {
                    paint.setStrokeWidth(3);
                    paint.setColor(getResources().getColor(R.color.graph_separate_current_line));
                } else {
                    paint.setStrokeWidth(1);
                    paint.setColor(getResources().getColor(R.color.graph_separate));
                }

                canvas.drawLine(point.x, stopY, point.x, startY + 3, paint);

                String show = bean.getTime();
                //如果时间格式大于十位,把年去掉,把'-'替换成'.'
                if (show.length() >= 10) {
                    show = show.substring(5, 10).replace("-", ".");
                }

                if (i == currentIndex) {
                    paint.setColor(getResources().getColor(R.color.white));
                    // The selected date gets a background bitmap and white text; other dates use
                    // grey text with a smaller left shift.
                    canvas.drawBitmap(dateBgBitmap, point.x - DimensionUtils.spToPx(context, 18), stopY + DimensionUtils.spToPx(context, 8), paint);
                    paint.setStrokeWidth(1);
                    canvas.drawText(show, point.x - DimensionUtils.spToPx(context, 15), stopY + DimensionUtils.spToPx(context, 20), paint);
                } else {
                    paint.setStrokeWidth(1);
                    paint.setColor(getResources().getColor(R.color.light_text_color));
                    canvas.drawText(show, point.x - DimensionUtils.spToPx(context, 10), stopY + DimensionUtils.spToPx(context, 20), paint);
                }
            }

            Paint paintF = new Paint();
            paintF.setColor(getResources().getColor(R.color.graph_fill));
            // 51 of 255 makes the fill about 20% opaque.
            paintF.setAlpha(51);
            Path path = new Path();
            //从第一个点下方的底边开始
            path.moveTo(leftOffset, stopY);
            PointF pointF = null;
            for (int i = 0; i < points.size(); i++) {
                pointF = points.get(i);
                path.lineTo(pointF.x, pointF.y);
            }
            //回到最后一个点下方的底边
            path.lineTo(pointF.x, stopY);

            path.close();
            canvas.drawPath(path, paintF);

            for (int i = 0; i < points.size(); i++) {
                paint.setStrokeWidth(3);
                paint.setColor(getResources().getColor(R.color.graph_fill));

                PointF point = points.get(i);
                // Each segment is drawn from point i to i + 1, so the last point has no outgoing
                // segment.
                if (i + 1 != points.size()) {
                    PointF nextPoint = points.get(i + 1);
                    canvas.drawLine(point.x, point.y, nextPoint.x, nextPoint.y, paint);
                }

                int ivHeight, ivWidth;
                if (i == currentIndex) {
                    // Point bitmaps are offset by half their size so they are centred on the data
                    // point.
                    ivWidth = this.currentPointBitmap.getWidth() / 2;
                    ivHeight = this.currentPointBitmap.getHeight() / 2;
                    canvas.drawBitmap(this.currentPointBitmap, point.x - ivWidth, point.y - ivHeight, paint);

                    paint.setColor(getResources().getColor(R.color.white));
                    paint.setStrokeWidth(1);
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setTextSize(DimensionUtils.dpToPx(context, 13));

                    String text = datas.get(i).getData() + "";

                    float length = datas.get(i).getData();
                    // Types 0 and 1 show the value truncated to an integer; every other type uses
                    // two decimals.
                    if (this.valueType == 1 || this.valueType == 0) {
                        text = String.valueOf((int) length);
                    } else {
                        text = decimalFormat.format(length);
                    }

                    paint.setAntiAlias(true);
                    int width = text.length();
                    // Approximates the bubble width in dp from the text length: a 7-character
                    // value such as "1234.56" gives 7·4 + 40 = 68 dp, while "250" gives 3·2 + 40 =
                    // 46 dp.
                    if (width > 6) {
                        width *= 4;
                    } else {
                        width *= 2;
                    }
                    width = 40 + width;

                    int bubbleWidth = DimensionUtils.dpToPx(context, width);
                    int bubbleHeight = DimensionUtils.dpToPx(context, 20);
                    int bubbleGap = DimensionUtils.dpToPx(context, 10);
                    int cornerRadius = DimensionUtils.dpToPx(context, 5);

                    // The bubble sits to the left of the point, ends 10 dp before it and has its
                    // bottom edge at the point's height.
                    RectF rectF = new RectF(point.x - bubbleWidth, point.y - bubbleHeight, point.x - bubbleGap, point.y);

                    //画背景
                    Paint pnt = new Paint();
                    pnt.setColor(getResources().getColor(R.color.graph_text_bg));
                    canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, pnt);

                    //画文字
                    float fontLength = paint.measureText(text);
                    // Subtracting half the bubble width and 5 dp (half the gap) puts the text at
                    // the centre of the rectangle, and half the measured width centres it
                    // horizontally.
                    canvas.drawText(text + "", point.x - bubbleWidth / 2 - DimensionUtils.dpToPx(context, 5) -
                            fontLength / 2, point.y - bubbleHeight / 2 + DimensionUtils.dpToPx(context, 4), paint);

                } else {
                    ivWidth = this.pointBitmap.getWidth() / 2;
                    ivHeight = this.pointBitmap.getHeight() / 2;
                    canvas.drawBitmap(this.pointBitmap, point.x - ivWidth, point.y - ivHeight, paint);
                }
            }
        } catch (Exception e) {
            // Any drawing error ends this frame's drawing early instead of crashing the view.
            e.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored: the width is always spacing·(n − 1) plus the left offset
        // and right padding, so the parent must allow horizontal scrolling. Before any data
        // arrives contentWidth is 0.
        int widthSize = this.contentWidth + this.leftOffset + this.rightPadding;
        int heightSize = this.chartHeight + this.topPadding + this.bottomPadding;
        LogUtils.debug("graph", "widthSize:" + widthSize + " -- heightSize:" + heightSize);
        setMeasuredDimension(widthSize, heightSize);
    }


    /****
     * 功能描述:设置折线图数据
     *
     * @param datas 返回数据集合
     */
    public void setDatas(ArrayList<WeidianAnalysisBean> datas, int valueType) {
        // The value type is stored even when the data is empty, but the previous series, points
        // and selection are kept in that case.
        this.valueType = valueType;

        if (datas == null || datas.size() <= 0) {
            return;
        }
        // A relayout is requested when there was no earlier data or the count changed, because
        // the measured width depends on the count.
        boolean newLine = this.datas == null || this.datas.size() != datas.size();
        this.datas = datas;
        //最大值javabean
        maxBean = findMaxBean(datas);
        //内容部分宽度(contentWidth)
        contentWidth = spacingOfX * (datas.size() - 1);
        //gridStep 网格步长
        gridStep = chartHeight / 4;
        //垂直范围
        verticalScope = getVerticalScope();
        points = new ArrayList<PointF>();
        //遍历每一个值绘制折线图每个点数据
        for (int i = 0; i < datas.size(); i++) {
            WeidianAnalysisBean bean = datas.get(i);
            //float 要计算百分比值,除以 垂直范围,包括折线图折现部分的高度
            float value = datas.get(i).getData() / this.verticalScope;
            // 比例乘以网格步长,然后一个点坐标的Y值topPadding + chartHeight 起始坐标,这样写
            float pointY = topPadding + chartHeight - value * gridStep;
            //数据点的x坐标值 每列宽度乘以排序,加上左侧偏移量
            float pointX = spacingOfX * i + leftOffset;
            PointF point = new PointF(pointX, pointY);

            points.add(point);
        }

        // The bitmaps are decoded again on every call, even when only the values change.
        currentPointBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_linechart_current_point);
        pointBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_linechart_point);
        hintBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_linechart_hint);
        dateBgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_linechart_date_bg);

        // Each new series selects the first point; the caller must invalidate to redraw.
        this.currentIndex = 0;

        if (newLine) {
            requestLayout();
        }
    }

    private static WeidianAnalysisBean findMaxBean(ArrayList<WeidianAnalysisBean> datas) {
        // Starts from a freshly constructed bean, so a data item replaces it only if its value is
        // larger. Ties keep the earlier item, and if no item is larger the fresh bean itself is
        // returned.
        WeidianAnalysisBean maxBean = new WeidianAnalysisBean();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getData() > maxBean.getData()) {
                maxBean = datas.get(i);
            }
        }
        return maxBean;
    }

    public float getSpacingOfX() {
        return spacingOfX;
    }

    public ArrayList<PointF> getPoints() {
        return points;
    }

    public int getCount() {
        // Returns 0 until setDatas has built the points, unlike getPoints, which returns null
        // then.
        return points == null ? 0 : points.size();
    }

    public ArrayList<WeidianAnalysisBean> getDatas() {
        return this.datas;
    }

    /**
     * No range check is made here; an index outside the series simply highlights nothing when
     * drawing.
     */
    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

}

/*
 * Paints rounded or square rectangle backgrounds onto views in preset colors. Each method builds a
 * fresh ShapeBuilder, sets corner radius, fill or background color and stroke as needed, then
 * applies it to the view, so no state carries over between views. Methods that take a corner size
 * in dp convert it with DisplayUtils.dpToPx through the view's context, while those taking radius
 * pass it to ShapeBuilder unchanged. Color arguments are passed on the same way the presets pass
 * R.color resource ids.
 */
package app.valrelin.nav;

import android.view.View;

import app.valrelin.R;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.javabean.ShapeBuilder;

/**
 * 专门为某些应用场景预制的样式生成的辅助类
 */
public class ViewStyler {

    /**
     * Corner size in dp for the fixed presets, converted per view before use.
     */
    private static final int CORNER_RADIUS_DP = 5;
    /**
     * Passed to setStrokeWidth unconverted, unlike the dp corner values.
     */
    private static final int STROKE_WIDTH = 1;

    /**
     * The JVM initializes this holder class on the first getInstance call, creating the single
     * instance once.
     */
    private static class InstanceHolder {
        private static ViewStyler instance = new ViewStyler();
    }

    private ViewStyler() {
    }

    public static ViewStyler getInstance() {
        return InstanceHolder.instance;
    }

    public void applyRoundedStyle(View v, int solidId, int strokeId, int corner) {
        ShapeBuilder builder = new ShapeBuilder();
        // corner is in dp and converted here; the stroke is always STROKE_WIDTH.
        builder.setCornerRadius(DisplayUtils.dpToPx(v.getContext(), corner));
        builder.setStrokeColor(strokeId);
        builder.setStrokeWidth(STROKE_WIDTH);
        builder.setSolidColor(solidId);
        builder.applyTo(v);
    }

    public void applyRadiusBackground(View v, int radius, int backgroundId) {
        ShapeBuilder builder = new ShapeBuilder();
        // radius goes in unconverted; this variant sets a background color, while applyRadiusTint
        // sets a solid color.
        builder.setCornerRadius(radius);
        builder.setBackgroundColor(backgroundId);
        builder.applyTo(v);
    }

    public void applyRadiusTint(View v, int radius, int tintId) {
        ShapeBuilder builder = new ShapeBuilder();
        builder.setCornerRadius(radius);
        builder.setSolidColor(tintId);
        builder.applyTo(v);
    }

    public void applyRadiusTintAlt(View v, int tintId, int radius) {
        // Same calls as applyRadiusBackground, but with the color argument before the radius.
        ShapeBuilder builder = new ShapeBuilder();
        builder.setCornerRadius(radius);
        builder.setBackgroundColor(tintId);
        builder.applyTo(v);
    }

    public void applyRadiusStrokeStyle(View v, int radius, int strokeId, int strokeWidth) {
        // Sets no fill, only a stroke of the caller's width and color.
        ShapeBuilder builder = new ShapeBuilder();
        builder.setCornerRadius(radius);
        builder.setStrokeColor(strokeId);
        builder.setStrokeWidth(strokeWidth);
        builder.applyTo(v);
    }

    public void applyDefaultMainStyle(View v) {
        // Filled with main_color and 5 dp corners, with no stroke.
        ShapeBuilder builder = new ShapeBuilder();
        builder.setCornerRadius(DisplayUtils.dpToPx(v.getContext(), CORNER_RADIUS_DP));
        builder.setSolidColor(R.color.main_color);
        builder.applyTo(v);
    }

    public void applyMainOutlineStyle(View v) {
        // Outline only: a main_color stroke around 5 dp corners, with no fill set.
        ShapeBuilder builder = new ShapeBuilder();
        builder.setCornerRadius(DisplayUtils.dpToPx(v.getContext(), CORNER_RADIUS_DP));
        builder.setStrokeColor(R.color.main_color);
        builder.setStrokeWidth(STROKE_WIDTH);
        builder.applyTo(v);
    }

    public void applyDpMainStyle(View v, int corner) {
        // Like applyMainOutlineStyle, but the caller chooses the corner size in dp.
        ShapeBuilder builder = new ShapeBuilder();
        builder.setCornerRadius(DisplayUtils.dpToPx(v.getContext(), corner));
        builder.setStrokeColor(R.color.main_color);
        builder.setStrokeWidth(STROKE_WIDTH);
        builder.applyTo(v);
    }

    public void applyNoRadiusMainStyle(View v) {
        ShapeBuilder builder = new ShapeBuilder();
        // Radius 0 gives square corners; the three square-corner methods differ only in stroke
        // color.
        builder.setCornerRadius(0);
        builder.setStrokeColor(R.color.main_color);
        builder.setStrokeWidth(STROKE_WIDTH);
        builder.applyTo(v);
    }

    public void applyNoRadiusBorderStyle(View v) {
        ShapeBuilder builder = new ShapeBuilder();
        builder.setCornerRadius(0);
        builder.setStrokeColor(R.color.ordinary_border_color);
        builder.setStrokeWidth(STROKE_WIDTH);
        builder.applyTo(v);
    }

    public void applyInnerBorderStyle(View v) {
        ShapeBuilder builder = new ShapeBuilder();
        builder.setCornerRadius(0);
        builder.setStrokeColor(R.color.inner_border_goods_color);
        builder.setStrokeWidth(STROKE_WIDTH);
        builder.applyTo(v);
    }

    public void applyWhiteStyle(View v, int radius) {
        ShapeBuilder builder = new ShapeBuilder();
        builder.setCornerRadius(radius);
        // Uses the framework color android.R.color.white rather than an app color.
        builder.setSolidColor(android.R.color.white);
        builder.applyTo(v);
    }

    public void applyMainFillStyle(View v, int radius) {
        ShapeBuilder builder = new ShapeBuilder();
        builder.setCornerRadius(radius);
        builder.setSolidColor(R.color.main_color);
        builder.applyTo(v);
    }

    public void applyMainOutlineFlatStyle(View v, int radius) {
        // radius is passed raw here, unlike applyMainOutlineStyle, which converts a dp value.
        ShapeBuilder builder = new ShapeBuilder();
        builder.setCornerRadius(radius);
        builder.setStrokeWidth(STROKE_WIDTH);
        builder.setStrokeColor(R.color.main_color);
        builder.applyTo(v);
    }

    public void applyDisabledStyle(View v, int radius) {
        ShapeBuilder builder = new ShapeBuilder();
        builder.setCornerRadius(radius);
        builder.setSolidColor(R.color.disable_gray_color);
        builder.applyTo(v);
    }

    public void applyLightTextStyle(View v) {
        ShapeBuilder builder = new ShapeBuilder();
        // Same shape as applyMainOutlineStyle, with light_text_color as the stroke.
        builder.setCornerRadius(DisplayUtils.dpToPx(v.getContext(), CORNER_RADIUS_DP));
        builder.setStrokeColor(R.color.light_text_color);
        builder.setStrokeWidth(STROKE_WIDTH);
        builder.applyTo(v);
    }
}

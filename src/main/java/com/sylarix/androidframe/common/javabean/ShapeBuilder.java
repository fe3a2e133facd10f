/*
 * Collects corner radius, stroke and fill through chained setters. Nothing is drawn until applyTo,
 * which builds a new rectangular GradientDrawable from the current settings on every call, so one
 * builder can style several views.
 */
package com.sylarix.androidframe.common.javabean;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Builds a rounded rectangle background; sizes in pixels. Stroke and solid colours are colour
 * resource ids, the background colour a colour value.
 */
public class ShapeBuilder {

    private int cornerRadius;
    private int strokeWidth;
    private int strokeColorRes;
    private int solidColorRes;
    /**
     * Boxed so that null means unset: a colour value of 0 (transparent) is still a real choice
     * here, unlike the resource ids, where 0 means none.
     */
    private Integer backgroundColor;

    public ShapeBuilder setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public ShapeBuilder setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public ShapeBuilder setStrokeColor(int colorRes) {
        this.strokeColorRes = colorRes;
        return this;
    }

    public ShapeBuilder setSolidColor(int colorRes) {
        this.solidColorRes = colorRes;
        return this;
    }

    public ShapeBuilder setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    /** Sets the shape as the view's background; no fill colour leaves the inside transparent. */
    public void applyTo(View view) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(cornerRadius);
        // A background colour value wins over a solid colour resource when both are set.
        if (backgroundColor != null) {
            drawable.setColor(backgroundColor);
        } else if (solidColorRes != 0) {
            drawable.setColor(view.getResources().getColor(solidColorRes));
        }
        // A stroke needs both a colour resource and a positive width; if either is missing, no
        // border is drawn.
        if (strokeColorRes != 0 && strokeWidth > 0) {
            drawable.setStroke(strokeWidth, view.getResources().getColor(strokeColorRes));
        }
        view.setBackground(drawable);
    }
}

/*
 * Passes heightDp and 0 to the TagSpan constructor, then overwrites the inherited textSize with
 * dp(textSizeDp). setMargin writes marginRight the same way, after construction.
 */
package com.sylarix.androidframe.customView;

/**
 * 带外边距的标签 Span：给定字号与高度（dp），右侧间距用 {@link #setMargin(int)} 设定。
 */
public class MarginSpan extends TagSpan {

    /**
     * @param textSizeDp 文字字号，dp
     * @param heightDp   标签高度，dp
     */
    public MarginSpan(int bgColor, int textColor, int textSizeDp, int heightDp) {
        super(bgColor, textColor, heightDp, 0);
        this.textSize = dp(textSizeDp);
    }

    /**
     * @param marginDp 标签右侧间距，dp
     */
    public void setMargin(int marginDp) {
        this.marginRight = dp(marginDp);
    }
}

/*
 * Runs a countdown on a TextView from a main-looper Handler. start saves the original text, shows
 * the count and posts tick one second later; each tick decrements remaining and either reposts
 * itself or calls finish. cancel and finish both end the count, but only finish calls the
 * listeners and honours resetOnFinish.
 */
package com.sylarix.androidframe.customView;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：开始后按钮不可点并每秒显示剩余秒数，结束后恢复原文字并重新可点。
 * setAutoEnable(false) 时不改按钮的可点状态；setResetOnFinish(false) 时结束后不恢复原文字。
 */
public class VerifyCodeTimer {

    /** 倒计时总秒数 */
    public static final int TOTAL_SECONDS = 60;
    private static final long INTERVAL = 1000L;

    public interface OnTimerListener {
        void onTimerStart();

        void onTimerFinish();
    }

    public interface OnCountDownListener {
        void onCountDownStarted();

        void onCountDownFinished();
    }

    private final TextView textView;
    /**
     * Bound to the main looper, so tick updates the TextView on the UI thread whichever thread
     * created the timer.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CharSequence originalText;
    private int remaining;
    private boolean counting;
    private boolean autoEnable = true;
    private boolean resetOnFinish = true;
    private OnTimerListener onTimerListener;
    private OnCountDownListener onCountDownListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Decrements before showing: 60 appears at start and 59 after one second. The tick
            // that reaches 0 finishes instead of showing "0s".
            remaining--;
            if (remaining <= 0) {
                finish();
            } else {
                showRemaining();
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public VerifyCodeTimer(TextView textView) {
        this.textView = textView;
    }

    public void setOnTimerListener(OnTimerListener listener) {
        this.onTimerListener = listener;
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        this.onCountDownListener = listener;
    }

    public void setAutoEnable(boolean autoEnable) {
        this.autoEnable = autoEnable;
    }

    public void setResetOnFinish(boolean resetOnFinish) {
        this.resetOnFinish = resetOnFinish;
    }

    public boolean isCounting() {
        return counting;
    }

    /**
     * 剩余秒数；未在倒计时时为 0。
     */
    public int getRemainingSeconds() {
        return counting ? remaining : 0;
    }

    /**
     * 从 {@link #TOTAL_SECONDS} 秒开始倒计时；正在倒计时时重新开始。
     */
    public void start() {
        // Dropping any pending tick first stops a restart from running two chains of ticks, which
        // would count down twice as fast.
        handler.removeCallbacks(tick);
        // On a restart the text saved at the first start is kept, rather than the countdown text
        // now on screen.
        if (!counting) {
            originalText = textView.getText();
        }
        counting = true;
        remaining = TOTAL_SECONDS;
        if (autoEnable) {
            textView.setEnabled(false);
        }
        showRemaining();
        if (onTimerListener != null) {
            onTimerListener.onTimerStart();
        }
        if (onCountDownListener != null) {
            onCountDownListener.onCountDownStarted();
        }
        handler.postDelayed(tick, INTERVAL);
    }

    /**
     * 停止倒计时，恢复原文字与可点状态，不回调结束。
     */
    public void cancel() {
        handler.removeCallbacks(tick);
        if (counting) {
            counting = false;
            // cancel restores the original text even when resetOnFinish is false, and it calls no
            // listener.
            textView.setText(originalText);
            if (autoEnable) {
                textView.setEnabled(true);
            }
        }
    }

    private void finish() {
        counting = false;
        remaining = 0;
        if (resetOnFinish) {
            textView.setText(originalText);
        }
        if (autoEnable) {
            textView.setEnabled(true);
        }
        if (onTimerListener != null) {
            onTimerListener.onTimerFinish();
        }
        if (onCountDownListener != null) {
            onCountDownListener.onCountDownFinished();
        }
    }

    private void showRemaining() {
        textView.setText(remaining + "s后重新获取");
    }
}

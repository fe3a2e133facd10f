/*
 * Shows a focus ring that grows while focusing, then shrinks back with a success or failure icon
 * and clears itself. An int state moves from idle to focusing to finished and back to idle.
 * showFocusing starts only from idle, showFocused and showFailed act only from focusing, and the
 * reset task returns the state to idle. cancelFocus forces the idle state at any point.
 */
package com.dalrovex.pldroidshortvideo.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.dalrovex.pldroidshortvideo.R;

public class FocusIndicator extends View {
    private static final int FOCUS_DURATION_MS = 1000;
    private static final int ANIMATE_DURATION_MS = 200;
    private static final int RESET_DELAY_MS = 200;

    private static final int STATE_IDLE = 0;
    private static final int STATE_FOCUSING = 1;
    private static final int STATE_FINISHED = 2;

    /**
     * Guards the transitions, so calls made in the wrong state are ignored; a new focus request is
     * dropped until the reset has run.
     */
    private int state;
    private Runnable resetTask = new ResetTask();
    private Runnable delayedResetTask = new DelayedResetTask();

    public FocusIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void showFocusing() {
        if (state == STATE_IDLE) {
            setBackgroundResource(R.drawable.ic_focus_focusing);
            animate().withLayer().setDuration(FOCUS_DURATION_MS)
                    .scaleX(1.5f).scaleY(1.5f);
            state = STATE_FOCUSING;
        }
    }

    public void showFocused() {
        if (state == STATE_FOCUSING) {
            setBackgroundResource(R.drawable.ic_focus_focused);
            animate().withLayer().setDuration(ANIMATE_DURATION_MS)
                    .scaleX(1.0f).scaleY(1.0f)
                    .withEndAction(delayedResetTask);
            state = STATE_FINISHED;
        }
    }

    public void showFailed() {
        if (state == STATE_FOCUSING) {
            setBackgroundResource(R.drawable.ic_focus_failed);
            animate().withLayer().setDuration(ANIMATE_DURATION_MS)
                    .scaleX(1.0f).scaleY(1.0f)
                    .withEndAction(delayedResetTask);
            state = STATE_FINISHED;
        }
    }

    public void cancelFocus() {
        animate().cancel();
        removeCallbacks(resetTask);
        // Runs the reset now instead of waiting for it, then restores the scale that the cancelled
        // animation may have left partway toward 1.5.
        resetTask.run();
        setScaleX(1.0f);
        setScaleY(1.0f);
    }

    private class DelayedResetTask implements Runnable {
        @Override
        public void run() {
            postDelayed(resetTask, RESET_DELAY_MS);
        }
    }

    private class ResetTask implements Runnable {
        @Override
        public void run() {
            setBackground(null);
            state = STATE_IDLE;
        }
    }
}

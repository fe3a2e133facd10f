/*
 * Shows a bottom-anchored, full-width dialog with three seek bars for beauty, whitening and
 * reddening levels stored as fractions of 100. Dragging updates the matching level field on every
 * change, but the BeautyListener hears about it only once, when the touch ends, with the final
 * value.
 */
package com.dalrovex.pldroidshortvideo.beauty;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.dalrovex.pldroidshortvideo.R;

public class BeautyDialog extends Dialog implements SeekBar.OnSeekBarChangeListener {
    private Context mContext;
    private BeautyListener mBeautyListener;
    /**
     * Every new dialog starts each level at 0.5, which shows as progress 50.
     */
    private float mBeautyLevel = 0.5f;
    private float mWhitenLevel = 0.5f;
    private float mReddenLevel = 0.5f;

    /**
     * The public constructor calls this one first, so the layout and seek bars are set up before
     * mBeautyListener is assigned.
     */
    private BeautyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        setContentView(R.layout.dialog_face_beauty);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);

        initSeekBars();
    }

    public BeautyDialog(@NonNull Context context, BeautyListener beautyListener) {
        this(context, R.style.dialog);
        mBeautyListener = beautyListener;
    }

    private void initSeekBars() {
        SeekBar beautySb = (SeekBar) findViewById(R.id.beauty_sb);
        SeekBar whitenSb = (SeekBar) findViewById(R.id.whiten_sb);
        SeekBar reddenSb = (SeekBar) findViewById(R.id.redden_sb);
        // Progress is set before the change listener is attached, so these starting values cause
        // no onProgressChanged calls.
        beautySb.setProgress((int) (mBeautyLevel * 100));
        whitenSb.setProgress((int) (mWhitenLevel * 100));
        reddenSb.setProgress((int) (mReddenLevel * 100));
        beautySb.setOnSeekBarChangeListener(this);
        whitenSb.setOnSeekBarChangeListener(this);
        reddenSb.setOnSeekBarChangeListener(this);
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        int id = seekBar.getId();
        if (id == R.id.beauty_sb) {
            // Example: progress 73 becomes 0.73. The fromUser flag is ignored, so changes made
            // from code update the level too.
            mBeautyLevel = i / 100f;
        } else if (id == R.id.whiten_sb) {
            mWhitenLevel = i / 100f;
        } else if (id == R.id.redden_sb) {
            mReddenLevel = i / 100f;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Reporting waits for the end of a drag so the listener gets one value per gesture; the
        // null checks cover a dialog built with a null listener.
        int id = seekBar.getId();
        if (id == R.id.beauty_sb) {
            if (mBeautyListener != null) {
                mBeautyListener.onBeautyChanged(mBeautyLevel);
            }
        } else if (id == R.id.whiten_sb) {
            if (mBeautyListener != null) {
                mBeautyListener.onWhitenChanged(mWhitenLevel);
            }
        } else if (id == R.id.redden_sb) {
            if (mBeautyListener != null) {
                mBeautyListener.onReddenChanged(mReddenLevel);
            }
        }
    }

    public interface BeautyListener {
        void onBeautyChanged(float ratio);

        void onWhitenChanged(float ratio);

        void onReddenChanged(float ratio);
    }
}

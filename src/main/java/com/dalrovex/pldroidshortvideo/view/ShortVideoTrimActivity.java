/*
 * Shows a local video's duration and, when the next button is tapped, opens the edit screen only
 * if that duration is within the configured limits. onCreate reads the path and live-task flag
 * from the Intent, probes the duration once with PLMediaFile and builds the layout in code.
 * onClick checks the stored duration against ShortVideoConfig and either shows a toast or
 * navigates and finishes.
 */
package com.dalrovex.pldroidshortvideo.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrovex.pldroidshortvideo.ShortVideoConfig;
import com.dalrovex.pldroidshortvideo.ShortVideoConstants;
import com.dalrovex.pldroidshortvideo.ShortVideoNavigator;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;

/**
 * 裁剪页：选中的本地视频时长在设置的最短、最长时长之间时，进入剪辑页。
 * Reads MP4_PATH and EXTRA_IS_FROM_LIVE_TASK and passes both on to the edit screen.
 */
public class ShortVideoTrimActivity extends AppCompatActivity implements View.OnClickListener {

    private String videoPath;
    private boolean fromLiveTask;
    /**
     * Probed once in onCreate; both the label and the click check use this value.
     */
    private long durationMs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoPath = getIntent().getStringExtra(ShortVideoConstants.EXTRA_MP4_PATH);
        fromLiveTask = getIntent().getBooleanExtra(ShortVideoConstants.EXTRA_IS_FROM_LIVE_TASK, false);
        PLMediaFile mediaFile = new PLMediaFile(videoPath);
        durationMs = mediaFile.getDurationMs();
        mediaFile.release();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.BLACK);
        TextView durationView = new TextView(this);
        durationView.setTextColor(Color.WHITE);
        // E.g. 12340 ms is shown as 12.3s.
        durationView.setText(String.format("%.1fs", durationMs / 1000f));
        root.addView(durationView);
        TextView nextView = new TextView(this);
        nextView.setTextColor(Color.WHITE);
        nextView.setText("下一步");
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        nextView.setPadding(pad, pad, pad, pad);
        nextView.setOnClickListener(this);
        root.addView(nextView);
        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        long minMs = ShortVideoConfig.getInstance().getMinDurationMs();
        long maxMs = ShortVideoConfig.getInstance().getMaxDurationMs();
        // Both limits are inclusive; the message uses integer division, so a 15500 ms maximum
        // reads as 15.
        if (durationMs < minMs || durationMs > maxMs) {
            Toast.makeText(this, "视频时长需在" + minMs / 1000 + "-" + maxMs / 1000 + "秒之间", Toast.LENGTH_SHORT).show();
            return;
        }
        ShortVideoNavigator.startEditActivity(this, videoPath, fromLiveTask);
        // Because this screen is finished here, going back from the edit screen does not return to
        // it.
        finish();
    }
}

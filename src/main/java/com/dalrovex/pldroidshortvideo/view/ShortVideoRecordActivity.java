package com.dalrovex.pldroidshortvideo.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrovex.pldroidshortvideo.ShortVideoConfig;
import com.dalrovex.pldroidshortvideo.ShortVideoConstants;
import com.dalrovex.pldroidshortvideo.ShortVideoNavigator;
import com.dalrovex.pldroidshortvideo.VideoRecordManager;
import com.dalrovex.pldroidshortvideo.beauty.ExportProgressDialog;
import com.dalrovex.pldroidshortvideo.widget.U1CityGLSurfaceView;
import com.qiniu.pili.droid.shortvideo.PLFocusListener;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

/**
 * 录制页：分段录制，回删上一段，完成后拼接成一个文件并进入剪辑页。
 * Reads EXTRA_IS_FROM_LIVE_TASK and passes it on to the edit screen.
 */
public class ShortVideoRecordActivity extends AppCompatActivity implements View.OnClickListener, PLRecordStateListener,
        PLFocusListener, PLVideoSaveListener {

    private VideoRecordManager recordManager;
    private boolean fromLiveTask;
    private boolean recording;
    private boolean finishPending;
    private long recordedMs;
    private TextView recordButton;
    private TextView deleteButton;
    private TextView doneButton;
    private TextView switchButton;
    private TextView durationView;
    private ExportProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fromLiveTask = getIntent().getBooleanExtra(ShortVideoConstants.EXTRA_IS_FROM_LIVE_TASK, false);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        U1CityGLSurfaceView preview = new U1CityGLSurfaceView(this);
        root.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        durationView = newButton("0.0s");
        root.addView(durationView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER);
        switchButton = newButton("翻转");
        deleteButton = newButton("回删");
        recordButton = newButton("录制");
        doneButton = newButton("完成");
        bar.addView(switchButton);
        bar.addView(deleteButton);
        bar.addView(recordButton);
        bar.addView(doneButton);
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);

        recordManager = new VideoRecordManager(this, this, this);
        recordManager.startPreview(preview);
        refreshButtons();
    }

    private TextView newButton(String text) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(16);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(this);
        return button;
    }

    @Override
    protected void onResume() {
        super.onResume();
        recordManager.getRecorder().resume();
    }

    @Override
    protected void onPause() {
        if (recording) {
            recordManager.endSection();
        }
        recordManager.getRecorder().pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        recordManager.getRecorder().destroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == recordButton) {
            if (recording) {
                recordManager.endSection();
            } else if (!recordManager.beginSection()) {
                Toast.makeText(this, "已达到最长录制时间", Toast.LENGTH_SHORT).show();
            }
        } else if (v == deleteButton) {
            if (!recording) {
                recordManager.deleteLastSection();
            }
        } else if (v == doneButton) {
            finishRecording();
        } else if (v == switchButton) {
            recordManager.switchCamera();
        }
    }

    private void finishRecording() {
        if (recording) {
            finishPending = true;
            recordManager.endSection();
            return;
        }
        if (recordedMs < ShortVideoConfig.getInstance().getMinDurationMs()) {
            Toast.makeText(this, "录制时间太短", Toast.LENGTH_SHORT).show();
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ExportProgressDialog(this);
            progressDialog.setMessage("视频合成中...");
        }
        progressDialog.show();
        recordManager.concatSections(this);
    }

    private void refreshButtons() {
        recordButton.setText(recording ? "停止" : "录制");
        deleteButton.setEnabled(!recording && recordedMs > 0);
        doneButton.setEnabled(recordedMs > 0 || recording);
        durationView.setText(String.format("%.1fs", recordedMs / 1000f));
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onRecordStarted() {
        recording = true;
        refreshButtons();
    }

    @Override
    public void onRecordStopped() {
        recording = false;
        refreshButtons();
    }

    @Override
    public void onSectionIncreased(long incDuration, long totalDuration, int sectionCount) {
        recordedMs = totalDuration;
        refreshButtons();
        if (finishPending) {
            finishPending = false;
            finishRecording();
        }
    }

    @Override
    public void onSectionDecreased(long decDuration, long totalDuration, int sectionCount) {
        recordedMs = totalDuration;
        refreshButtons();
    }

    @Override
    public void onRecordCompleted() {
        Toast.makeText(this, "已达到最长录制时间", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onManualFocusStart(boolean result) {
    }

    @Override
    public void onManualFocusStop(boolean result) {
    }

    @Override
    public void onSaveVideoSuccess(final String filePath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                ShortVideoNavigator.startEditActivity(ShortVideoRecordActivity.this, filePath, fromLiveTask);
                finish();
            }
        });
    }

    @Override
    public void onSaveVideoFailed(final int errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                Toast.makeText(ShortVideoRecordActivity.this, "视频合成失败：" + errorCode, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onSaveVideoCanceled() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onProgressUpdate(final float percentage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.setProgress((int) (100 * percentage));
            }
        });
    }
}

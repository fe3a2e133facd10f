/*
 * Previews a recorded video and lets the user open the cover picker or move on. The cover path and
 * time start at defaults and are replaced by cover VideoEvents posted from the cover screen. On
 * next, if ShortVideoConfig is enabled, the editor exports the video while a progress dialog runs,
 * and the PLVideoSaveListener callbacks close that dialog. On success, or right away when the
 * config is disabled, the video path, cover path and cover time go to a ReflectMethodCache method
 * chosen by fromLiveTask.
 */
package com.dalrovex.pldroidshortvideo.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.dalrovex.pldroidshortvideo.R;
import com.dalrovex.pldroidshortvideo.RecordSettings;
import com.dalrovex.pldroidshortvideo.ReflectMethodCache;
import com.dalrovex.pldroidshortvideo.ShortVideoConfig;
import com.dalrovex.pldroidshortvideo.ShortVideoConstants;
import com.dalrovex.pldroidshortvideo.ShortVideoErrors;
import com.dalrovex.pldroidshortvideo.ShortVideoNavigator;
import com.dalrovex.pldroidshortvideo.beauty.ExportProgressDialog;
import com.dalrovex.pldroidshortvideo.event.VideoEvent;
import com.dalrovex.pldroidshortvideo.widget.U1CityGLSurfaceView;
import com.sylarix.androidframe.common.text.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Function:视频编辑页面
 */

public class ShortVideoEditActivity extends AppCompatActivity implements View.OnClickListener, PLVideoSaveListener {

    /**
     * The activity itself, kept so anonymous Runnables and the reflective calls can use it as a
     * Context.
     */
    private Context context;
    private ImageView closeButton;
    private TextView coverButton;
    private TextView nextButton;
    private U1CityGLSurfaceView surfaceView;
    private ExportProgressDialog exportDialog;

    private PLShortVideoEditor editor;
    private RecordSettings.PLShortVideoEditorStatus editorStatus = RecordSettings.PLShortVideoEditorStatus.Idle;

    private String videoPath = "";
    /**
     * Until a cover event arrives these defaults, an empty path and time 1, are what gets passed
     * on.
     */
    private String coverPath = "";
    private long coverTime = 1;
    /**
     * Chooses invokeMethodBackup over invokeMethod when handing off the video.
     */
    private boolean  fromLiveTask;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        videoPath = getIntent().getStringExtra(ShortVideoConstants.EXTRA_MP4_PATH);
        // Without a source path the screen ends before registering with EventBus or building
        // views.
        if (StringUtils.isEmpty(videoPath)) {
            finish();
            return;
        }
        context = this;
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_short_video_edit);
        if(getIntent()!=null){
            // Defaults to false when the extra is absent.
            fromLiveTask = getIntent().getBooleanExtra(ShortVideoConstants.EXTRA_IS_FROM_LIVE_TASK, false) ;
        }

        initViews();

        // Must follow initViews, because the editor draws on the surface view found there.
        initEditor();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoEvent event) {
        switch (event.getType()) {
            case VideoEvent.TYPE_FINISH:
                finish();
                break;
            case VideoEvent.TYPE_COVER:
                // Each cover event overwrites the previous one, so the last saved cover wins.
                coverPath = event.getPath();
                coverTime = event.getTime();
                break;
            default:
                break;
        }
    }

    private void initViews() {
        surfaceView = (U1CityGLSurfaceView) findViewById(R.id.surface_view);
        closeButton = (ImageView) findViewById(R.id.close_iv);
        coverButton = (TextView) findViewById(R.id.cover_tv);
        nextButton = (TextView) findViewById(R.id.next_tv);
        closeButton.setOnClickListener(this);
        coverButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    private void initEditor() {
        PLVideoEditSetting editSetting = new PLVideoEditSetting();
        editSetting.setSourceFilepath(videoPath);
        editSetting.setDestFilepath(ShortVideoConstants.EDITED_FILE_PATH);
        editor = new PLShortVideoEditor(surfaceView, editSetting);
        // Sends export progress, success, failure and cancel callbacks to this activity.
        editor.setVideoSaveListener(this);
    }

    private void startPlayback() {
        if (editorStatus == RecordSettings.PLShortVideoEditorStatus.Idle) {
            editor.startPlayback();
            editorStatus = RecordSettings.PLShortVideoEditorStatus.Playing;
        } else if (editorStatus == RecordSettings.PLShortVideoEditorStatus.Paused) {
            editor.resumePlayback();
            editorStatus = RecordSettings.PLShortVideoEditorStatus.Playing;
        }
    }

    private void stopPlayback() {
        editor.stopPlayback();
        editorStatus = RecordSettings.PLShortVideoEditorStatus.Idle;
    }

    /**
     * Marks Paused so the next startPlayback resumes instead of starting over.
     */
    private void pausePlayback() {
        editor.pausePlayback();
        editorStatus = RecordSettings.PLShortVideoEditorStatus.Paused;
    }

    private void showExportDialog() {
        // The dialog is built once and reused; cancelling it asks the editor to stop the export in
        // progress.
        if (exportDialog == null) {
            exportDialog = new ExportProgressDialog(this);
            exportDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    editor.cancelSave();
                }
            });
        }
        exportDialog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_iv) {
            finish();
        } else if (id == R.id.cover_tv) {
            // Opens the cover picker on the same source path; its result returns through onEvent.
            ShortVideoNavigator.startCoverActivity(this, videoPath);
        } else if (id == R.id.next_tv) {
            // When enabled, the hand-off waits for onSaveVideoSuccess and uses the exported path;
            // otherwise it happens now with the original recorded path and no export.
            if (ShortVideoConfig.getInstance().isEnabled()) {
                showExportDialog();
                editor.save();
            }else{
                if(fromLiveTask){
                    ReflectMethodCache.getInstance().invokeMethodBackup.invoke(context,videoPath,coverPath,coverTime);
                }else{
                    ReflectMethodCache.getInstance().invokeMethod.invoke(context,videoPath,coverPath,coverTime);
                }
            }
        }
    }

    @Override
    public void onSaveVideoSuccess(String videoPath) {
        if (exportDialog != null && exportDialog.isShowing()) {
            exportDialog.dismiss();
        }
        if(fromLiveTask){
            ReflectMethodCache.getInstance().invokeMethodBackup.invoke(context,videoPath,coverPath,coverTime);
        }else{
            ReflectMethodCache.getInstance().invokeMethod.invoke(context,videoPath,coverPath,coverTime);
        }
        // Asks the media scanner to index the newly saved file.
        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(FileUtils.getFileByPath(videoPath))));
    }

    @Override
    public void onSaveVideoFailed(final int errorCode) {
        // The dialog and the error message are handled on the UI thread via runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (exportDialog != null && exportDialog.isShowing()) {
                    exportDialog.dismiss();
                }
                ShortVideoErrors.showErrorWithPrefix(context,
                        "保存失败: ", errorCode);
            }
        });
    }

    @Override
    public void onSaveVideoCanceled() {
        if (exportDialog != null && exportDialog.isShowing()) {
            exportDialog.dismiss();
        }
    }

    @Override
    public void onProgressUpdate(final float percentage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (exportDialog != null && exportDialog.isShowing()) {
                    // The percentage is a fraction scaled to whole percent; for example 0.375
                    // becomes 37, since the int cast truncates.
                    exportDialog.setProgress((int) (100 * percentage));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        startPlayback();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping resets the status to Idle, so coming back to the screen starts playback from
        // the beginning.
        stopPlayback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}

// Stand-in for the PLDroid short-video SDK (com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder): records sections and joins them into a small file.
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * No camera is read: each section counts the time between begin and end, and joining writes a small
 * file that {@link PLMediaFile} reads back with the encode size and the total length.
 */
public class PLShortVideoRecorder {
    private PLRecordStateListener recordStateListener;
    private PLFocusListener focusListener;
    private PLCameraSetting cameraSetting;
    private PLVideoEncodeSetting videoEncodeSetting;
    private PLRecordSetting recordSetting;
    private final List<Long> sections = new ArrayList<>();
    private long sectionStart = -1;
    private volatile boolean concatCanceled;

    public void setRecordStateListener(PLRecordStateListener listener) {
        recordStateListener = listener;
    }

    public void setFocusListener(PLFocusListener listener) {
        focusListener = listener;
    }

    /**
     * The filter listener and the preview listener below are dropped here.
     */
    public void setVideoFilterListener(PLVideoFilterListener listener) {
    }

    public void setCameraPreviewListener(PLCameraPreviewListener listener) {
    }

    /**
     * Preview, microphone, audio and beauty settings are ignored; only camera, encode and record
     * settings are kept.
     */
    public void prepare(GLSurfaceView preview, PLCameraSetting cameraSetting, PLMicrophoneSetting microphoneSetting,
                        PLVideoEncodeSetting videoEncodeSetting, PLAudioEncodeSetting audioEncodeSetting,
                        PLFaceBeautySetting faceBeautySetting, PLRecordSetting recordSetting) {
        this.cameraSetting = cameraSetting;
        this.videoEncodeSetting = videoEncodeSetting;
        this.recordSetting = recordSetting;
    }

    public void resume() {
        if (recordStateListener != null) {
            recordStateListener.onReady();
        }
    }

    public void pause() {
        if (sectionStart >= 0) {
            endSection();
        }
    }

    public void destroy() {
        sections.clear();
        sectionStart = -1;
    }

    private long totalDuration() {
        long total = 0;
        for (long s : sections) {
            total += s;
        }
        return total;
    }

    public synchronized boolean beginSection() {
        // Refused while a section is open or once the sections already fill the limit.
        if (sectionStart >= 0 || (recordSetting != null && totalDuration() >= recordSetting.getMaxRecordDuration())) {
            return false;
        }
        sectionStart = System.currentTimeMillis();
        if (recordStateListener != null) {
            recordStateListener.onRecordStarted();
        }
        return true;
    }

    public synchronized boolean endSection() {
        if (sectionStart < 0) {
            return false;
        }
        // A section lasts at least 1 ms and is cut to the time left: with a 10000 ms limit, 9500
        // ms recorded and 800 ms elapsed, it counts 500 ms.
        long duration = Math.max(1, System.currentTimeMillis() - sectionStart);
        if (recordSetting != null) {
            duration = Math.min(duration, recordSetting.getMaxRecordDuration() - totalDuration());
        }
        sectionStart = -1;
        sections.add(duration);
        if (recordStateListener != null) {
            recordStateListener.onRecordStopped();
            recordStateListener.onSectionIncreased(duration, totalDuration(), sections.size());
            if (recordSetting != null && totalDuration() >= recordSetting.getMaxRecordDuration()) {
                recordStateListener.onRecordCompleted();
            }
        }
        return true;
    }

    public synchronized boolean deleteLastSection() {
        if (sections.isEmpty()) {
            return false;
        }
        long removed = sections.remove(sections.size() - 1);
        if (recordStateListener != null) {
            recordStateListener.onSectionDecreased(removed, totalDuration(), sections.size());
        }
        return true;
    }

    public void concatSections(final PLVideoSaveListener listener) {
        concatCanceled = false;
        final long total = totalDuration();
        final String path = recordSetting == null ? null : recordSetting.getVideoFilepath();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (path == null || total <= 0) {
                    listener.onSaveVideoFailed(-1);
                    return;
                }
                // Progress is reported only as 0.5 and then 1; cancel is checked once, before the
                // file is written.
                listener.onProgressUpdate(0.5f);
                if (concatCanceled) {
                    listener.onSaveVideoCanceled();
                    return;
                }
                try {
                    writeVideo(path, total);
                } catch (IOException e) {
                    listener.onSaveVideoFailed(-2);
                    return;
                }
                listener.onProgressUpdate(1f);
                listener.onSaveVideoSuccess(path);
            }
        }, "PLShortVideoRecorder-concat").start();
    }

    private void writeVideo(String path, long durationMs) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        int width = videoEncodeSetting == null ? 720 : videoEncodeSetting.getVideoEncodingWidth();
        int height = videoEncodeSetting == null ? 1280 : videoEncodeSetting.getVideoEncodingHeight();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(PLMediaFile.STAND_IN_HEADER + "\nwidth=" + width + "\nheight=" + height + "\ndurationMs="
                    + durationMs + "\nsections=" + sections.size() + "\n");
        }
    }

    public void cancelConcat() {
        concatCanceled = true;
    }

    public void switchCamera(PLCameraSetting.CAMERA_FACING_ID facingId) {
        if (cameraSetting != null) {
            cameraSetting.setCameraId(facingId);
        }
    }

    /**
     * Always reports focus started and stopped with success, with no camera involved.
     */
    public boolean manualFocus(int focusBlockWidth, int focusBlockHeight, int x, int y) {
        if (focusListener != null) {
            focusListener.onManualFocusStart(true);
            focusListener.onManualFocusStop(true);
        }
        return true;
    }

    public boolean isFlashSupport() {
        // Answers from the chosen camera only: the back camera counts as having flash, whatever
        // the device has.
        return cameraSetting != null && cameraSetting.getCameraId() == PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
    }

    public boolean setFlashEnabled(boolean enabled) {
        return isFlashSupport();
    }

    /**
     * Ignored here, unlike the SDK, which changes the beauty filter.
     */
    public void updateFaceBeautySetting(PLFaceBeautySetting setting) {
    }
}

/*
 * Wraps a PLShortVideoRecorder and the six setting objects it needs for camera preview and
 * sectioned recording. The constructor builds every setting in turn, reading size, bitrate, frame
 * rate and duration from ShortVideoConfig, so that config's bean must be set first; startPreview
 * then hands them all to recorder.prepare. Afterwards callers record with beginSection and
 * endSection, may delete the last section, and join sections with concatSections. The other
 * methods forward focus, flash, camera and beauty changes to the recorder or to the kept setting
 * objects.
 */
package com.dalrovex.pldroidshortvideo;

import android.content.Context;
import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraPreviewListener;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting.CAMERA_FACING_ID;
import com.qiniu.pili.droid.shortvideo.PLDisplayMode;
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;
import com.qiniu.pili.droid.shortvideo.PLFocusListener;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoFilterListener;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

public class VideoRecordManager {
    private static final String TAG = "VideoRecordManager";

    /**
     * The setting objects are kept after construction so the getters and setters below can reach
     * them.
     */
    private PLShortVideoRecorder recorder;
    private PLCameraSetting cameraSetting;
    private PLMicrophoneSetting microphoneSetting;
    private PLVideoEncodeSetting videoEncodeSetting;
    private PLAudioEncodeSetting audioEncodeSetting;
    private PLFaceBeautySetting faceBeautySetting;
    private PLRecordSetting recordSetting;
    private Context context;

    /**
     * Initial face-beauty levels; the setters below change faceBeautySetting only, so these fields
     * and their getters keep reporting 0.5.
     */
    private float beautyLevel = 0.5f;
    private float whitenLevel = 0.5f;
    private float reddenLevel = 0.5f;
    private boolean skipBeauty = false;
    /**
     * Tracks the current facing; switchCamera updates this field but not cameraSetting, so
     * getCameraId keeps reporting the facing chosen at construction.
     */
    private CAMERA_FACING_ID cameraFacingId;

    public VideoRecordManager(Context context, PLRecordStateListener recordStateListener, PLFocusListener focusListener) {
        this.context = context;

        recorder = new PLShortVideoRecorder();
        // Listeners are attached before any setting is built, so they are in place before prepare
        // runs.
        recorder.setRecordStateListener(recordStateListener);
        recorder.setFocusListener(focusListener);

        // Each init step fills one field; all of them must run before startPreview passes the
        // fields to prepare.
        initCamera();
        initMicrophone();
        initVideoEncoder();
        initAudioEncoder();
        initFaceBeauty();
        initRecordSetting();
    }

    private void initCamera() {
        cameraSetting = new PLCameraSetting();
        cameraFacingId = chooseCameraFacing();
        cameraSetting.setCameraId(cameraFacingId);
	    // The preview ratio comes from RecordSettings at index 1, and the size level comes from
	    // ShortVideoConfig based on the video width.
	    cameraSetting.setCameraPreviewSizeRatio(RecordSettings.PREVIEW_SIZE_RATIOS[1]);
        cameraSetting.setCameraPreviewSizeLevel(ShortVideoConfig.getInstance().getCameraPreviewSizeLevel());
    }

    private void initMicrophone() {
        microphoneSetting = new PLMicrophoneSetting();
        microphoneSetting.setAudioSource(MediaRecorder.AudioSource.MIC);
        microphoneSetting.setAudioFormat(AudioFormat.ENCODING_PCM_16BIT);
        // Mono when RecordSettings.AUDIO_CHANNEL_COUNTS[0] is 1, stereo otherwise;
        // initAudioEncoder reads the same entry, so capture and encoding agree.
        microphoneSetting.setChannelConfig(RecordSettings.AUDIO_CHANNEL_COUNTS[0] == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO);
        microphoneSetting.setSampleRate(44100);

        // setNSEnabled returns false when noise suppression is unavailable; that is only logged
        // and setup continues, the same as for echo cancellation below.
        boolean isNSAvailable = microphoneSetting.setNSEnabled(true);
        if (!isNSAvailable) {
            Log.d(TAG, "failed to setNSEnabled, NoiseSuppressor not available !");
        }

        boolean IsECAvailable = microphoneSetting.setAECEnabled(true);
        if (!IsECAvailable) {
            Log.d(TAG, "failed to setAECEnabled, AcousticEchoCanceler not available !");
        }
    }

    private void initVideoEncoder() {
        videoEncodeSetting = new PLVideoEncodeSetting(context);
        // Falls back to 720x1280 when the bean's values are non-positive.
        videoEncodeSetting.setPreferredEncodingSize(ShortVideoConfig.getInstance().getVideoWidth(), ShortVideoConfig.getInstance().getVideoHeight());
        // getBitRate already returns bps, for example 1013000 for the default.
        videoEncodeSetting.setEncodingBitrate(ShortVideoConfig.getInstance().getBitRate()); //bps
        videoEncodeSetting.setEncodingBitrateMode(PLVideoEncodeSetting.BitrateMode.QUALITY_PRIORITY);
        videoEncodeSetting.setProfileMode(PLVideoEncodeSetting.ProfileMode.BASELINE);
        videoEncodeSetting.setEncodingFps(ShortVideoConfig.getInstance().getFrameRate()); //fps
        videoEncodeSetting.setHWCodecEnabled(true);
        videoEncodeSetting.setConstFrameRateEnabled(true);
    }

    private void initAudioEncoder() {
        audioEncodeSetting = new PLAudioEncodeSetting();
        // Audio bitrate and sample rate are both set to 44100, the same number as the microphone's
        // sample rate.
        audioEncodeSetting.setBitrate(44100);
        audioEncodeSetting.setSampleRate(44100);
        audioEncodeSetting.setHWCodecEnabled(true);
        audioEncodeSetting.setChannels(RecordSettings.AUDIO_CHANNEL_COUNTS[0]);
    }

    private void initFaceBeauty() {
        faceBeautySetting = new PLFaceBeautySetting(beautyLevel, whitenLevel, reddenLevel);
    }

    private void initRecordSetting() {
        recordSetting = new PLRecordSetting();
        // 60000 ms when no bean is set; setMaxRecordDuration can change it later.
        recordSetting.setMaxRecordDuration(ShortVideoConfig.getInstance().getMaxDurationMs());
        recordSetting.setVideoCacheDir(ShortVideoConstants.STORAGE_DIR);
        // Recorded output goes to the fixed RECORD_FILE_PATH in STORAGE_DIR, replacing any earlier
        // recording there.
        recordSetting.setVideoFilepath(ShortVideoConstants.RECORD_FILE_PATH);
        recordSetting.setDisplayMode(PLDisplayMode.FULL);
    }

    public void startPreview(GLSurfaceView glsv) {
        // When skipBeauty is true, null is passed in place of faceBeautySetting.
        recorder.prepare(glsv, cameraSetting, microphoneSetting, videoEncodeSetting, audioEncodeSetting, skipBeauty ? null : faceBeautySetting, recordSetting);
    }

    public void manualFocus(int x, int y, int viewWidth, int viewHeight) {
        recorder.manualFocus(x, y, viewWidth, viewHeight);
    }

    public CAMERA_FACING_ID getCameraFacing() {
        return cameraFacingId;
    }

    public void switchCamera() {
        // Toggles between front and back; any value other than front, null included, becomes
        // front.
        if (cameraFacingId == CAMERA_FACING_ID.CAMERA_FACING_FRONT) {
            cameraFacingId = CAMERA_FACING_ID.CAMERA_FACING_BACK;
        } else {
            cameraFacingId = CAMERA_FACING_ID.CAMERA_FACING_FRONT;
        }
        recorder.switchCamera(cameraFacingId);
    }

    public void setFlashEnabled(boolean enable) {
        recorder.setFlashEnabled(enable);
    }

    /**
     * Joins the recorded sections; the outcome arrives through videoSaveListener rather than as a
     * return value.
     */
    public void concatSections(PLVideoSaveListener videoSaveListener) {
        recorder.concatSections(videoSaveListener);
    }

    public void cancelConcat() {
        recorder.cancelConcat();
    }

    /**
     * setBeautyLevel, setWhiten and setRedden only change faceBeautySetting; this call passes it
     * to the recorder.
     */
    public void updateFaceBeautySetting() {
        recorder.updateFaceBeautySetting(faceBeautySetting);
    }

    public void setVideoFilterListener(PLVideoFilterListener videoFilterListener) {
        recorder.setVideoFilterListener(videoFilterListener);
    }

    public void setCameraPreviewListener(PLCameraPreviewListener cameraPreviewListener) {
        recorder.setCameraPreviewListener(cameraPreviewListener);
    }

    /**
     * Changes the kept videoEncodeSetting object, the same one startPreview passes to prepare.
     */
    public void setRotationInMetadata(int rotation) {
        videoEncodeSetting.setRotationInMetadata(rotation);
    }

    public void setMaxRecordDuration(long duration) {
        recordSetting.setMaxRecordDuration(duration);
    }

    public void setBeautyLevel(float beautyLevel) {
        faceBeautySetting.setBeautyLevel(beautyLevel);
    }

    public void setWhiten(float whiteLevel) {
        faceBeautySetting.setWhiten(whiteLevel);
    }

    public void setRedden(float redLevel) {
        faceBeautySetting.setRedden(redLevel);
    }

    public PLShortVideoRecorder getRecorder() {
        return recorder;
    }

    public PLCameraSetting getCameraSetting() {
        return cameraSetting;
    }

    public PLMicrophoneSetting getMicrophoneSetting() {
        return microphoneSetting;
    }

    public PLVideoEncodeSetting getVideoEncodeSetting() {
        return videoEncodeSetting;
    }

    public PLAudioEncodeSetting getAudioEncodeSetting() {
        return audioEncodeSetting;
    }

    public PLFaceBeautySetting getFaceBeautySetting() {
        return faceBeautySetting;
    }

    public PLRecordSetting getRecordSetting() {
        return recordSetting;
    }

    public float getBeautyLevel() {
        return beautyLevel;
    }

    public float getWhitenLevel() {
        return whitenLevel;
    }

    public float getReddenLevel() {
        return reddenLevel;
    }

    public boolean isFlashSupported() {
        return recorder.isFlashSupport();
    }

    public boolean deleteLastSection() {
        return recorder.deleteLastSection();
    }

    /**
     * Returns the recorder's result, so callers check it before treating a section as started.
     */
    public boolean beginSection() {
        return recorder.beginSection();
    }

    public boolean endSection() {
        return recorder.endSection();
    }

    public long getMaxRecordDuration() {
        return recordSetting.getMaxRecordDuration();
    }

    public boolean isConstFrameRateEnabled() {
        return videoEncodeSetting.IsConstFrameRateEnabled();
    }

    public boolean isRecordSpeedVariable() {
        return recordSetting.IsRecordSpeedVariable();
    }

    public CAMERA_FACING_ID getCameraId() {
        return cameraSetting.getCameraId();
    }

    /**
     * Prefers the front camera and falls back to the back one when the device reports no front
     * camera.
     */
    private CAMERA_FACING_ID chooseCameraFacing() {
        if (PLCameraSetting.hasCameraFacing(CAMERA_FACING_ID.CAMERA_FACING_FRONT)) {
            return CAMERA_FACING_ID.CAMERA_FACING_FRONT;
        }
        return CAMERA_FACING_ID.CAMERA_FACING_BACK;
    }

}

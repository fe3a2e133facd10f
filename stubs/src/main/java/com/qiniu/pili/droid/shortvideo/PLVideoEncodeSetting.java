// Stand-in for the PLDroid short-video SDK (com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting): video size, bit rate and frame rate of the recording.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLVideoEncodeSetting {
    private int encodingBitrate = 1000000;
    private BitrateMode encodingBitrateMode = BitrateMode.QUALITY_PRIORITY;
    private ProfileMode profileMode = ProfileMode.BASELINE;
    private int encodingFps = 30;
    private boolean HWCodecEnabled = true;
    private int rotationInMetadata = 0;
    private int videoEncodingWidth = 720;
    private int videoEncodingHeight = 1280;
    private boolean constFrameRateEnabled;

    public PLVideoEncodeSetting(Context context) {
    }


    public PLVideoEncodeSetting setEncodingBitrate(int encodingBitrate) {
        this.encodingBitrate = encodingBitrate;
        return this;
    }

    public int getEncodingBitrate() {
        return encodingBitrate;
    }

    public PLVideoEncodeSetting setEncodingBitrateMode(BitrateMode encodingBitrateMode) {
        this.encodingBitrateMode = encodingBitrateMode;
        return this;
    }

    public BitrateMode getEncodingBitrateMode() {
        return encodingBitrateMode;
    }

    public PLVideoEncodeSetting setProfileMode(ProfileMode profileMode) {
        this.profileMode = profileMode;
        return this;
    }

    public ProfileMode getProfileMode() {
        return profileMode;
    }

    public PLVideoEncodeSetting setEncodingFps(int encodingFps) {
        this.encodingFps = encodingFps;
        return this;
    }

    public int getEncodingFps() {
        return encodingFps;
    }

    public PLVideoEncodeSetting setHWCodecEnabled(boolean HWCodecEnabled) {
        this.HWCodecEnabled = HWCodecEnabled;
        return this;
    }

    public boolean isHWCodecEnabled() {
        return HWCodecEnabled;
    }

    public PLVideoEncodeSetting setRotationInMetadata(int rotationInMetadata) {
        this.rotationInMetadata = rotationInMetadata;
        return this;
    }

    public int getRotationInMetadata() {
        return rotationInMetadata;
    }

    public enum BitrateMode {
        QUALITY_PRIORITY, BITRATE_PRIORITY, CONSTANT_QUALITY_PRIORITY
    }

    public enum ProfileMode {
        BASELINE, MAIN, HIGH
    }

    public PLVideoEncodeSetting setPreferredEncodingSize(int width, int height) {
        videoEncodingWidth = width;
        videoEncodingHeight = height;
        return this;
    }

    public int getVideoEncodingWidth() {
        return videoEncodingWidth;
    }

    public int getVideoEncodingHeight() {
        return videoEncodingHeight;
    }

    public PLVideoEncodeSetting setConstFrameRateEnabled(boolean enabled) {
        constFrameRateEnabled = enabled;
        return this;
    }

    public boolean IsConstFrameRateEnabled() {
        return constFrameRateEnabled;
    }
}

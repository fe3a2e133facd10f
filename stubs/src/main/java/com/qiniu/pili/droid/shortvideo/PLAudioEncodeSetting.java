// Stand-in for the PLDroid short-video SDK (com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting): sound bit rate, sample rate and channels of the recording.
package com.qiniu.pili.droid.shortvideo;

public class PLAudioEncodeSetting {
    private int bitrate = 44100;
    private int sampleRate = 44100;
    private boolean HWCodecEnabled = true;
    private int channels = 1;

    public PLAudioEncodeSetting setBitrate(int bitrate) {
        this.bitrate = bitrate;
        return this;
    }

    public int getBitrate() {
        return bitrate;
    }

    public PLAudioEncodeSetting setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public PLAudioEncodeSetting setHWCodecEnabled(boolean HWCodecEnabled) {
        this.HWCodecEnabled = HWCodecEnabled;
        return this;
    }

    public boolean isHWCodecEnabled() {
        return HWCodecEnabled;
    }

    public PLAudioEncodeSetting setChannels(int channels) {
        this.channels = channels;
        return this;
    }

    public int getChannels() {
        return channels;
    }
}

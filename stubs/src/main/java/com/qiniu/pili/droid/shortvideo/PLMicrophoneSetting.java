// Stand-in for the PLDroid short-video SDK (com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting): how the recorder captures sound.
package com.qiniu.pili.droid.shortvideo;

public class PLMicrophoneSetting {
    private int audioSource = 1;
    private int audioFormat = 2;
    private int channelConfig = 16;
    private int sampleRate = 44100;

    public PLMicrophoneSetting setAudioSource(int audioSource) {
        this.audioSource = audioSource;
        return this;
    }

    public int getAudioSource() {
        return audioSource;
    }

    public PLMicrophoneSetting setAudioFormat(int audioFormat) {
        this.audioFormat = audioFormat;
        return this;
    }

    public int getAudioFormat() {
        return audioFormat;
    }

    public PLMicrophoneSetting setChannelConfig(int channelConfig) {
        this.channelConfig = channelConfig;
        return this;
    }

    public int getChannelConfig() {
        return channelConfig;
    }

    public PLMicrophoneSetting setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    private boolean nsEnabled;
    private boolean aecEnabled;

    /** Noise suppression; answers whether the device offers it. */
    public boolean setNSEnabled(boolean enabled) {
        nsEnabled = enabled && available("android.media.audiofx.NoiseSuppressor");
        return nsEnabled;
    }

    /** Echo cancelling; answers whether the device offers it. */
    public boolean setAECEnabled(boolean enabled) {
        aecEnabled = enabled && available("android.media.audiofx.AcousticEchoCanceler");
        return aecEnabled;
    }

    public boolean isNSEnabled() {
        return nsEnabled;
    }

    public boolean isAECEnabled() {
        return aecEnabled;
    }

    private static boolean available(String effect) {
        try {
            return (Boolean) Class.forName(effect).getMethod("isAvailable").invoke(null);
        } catch (Throwable e) {
            return false;
        }
    }
}

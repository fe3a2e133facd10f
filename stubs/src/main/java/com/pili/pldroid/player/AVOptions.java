// Stand-in for the PLDroid player SDK (com.pili.pldroid.player.AVOptions): player options by key.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {
    public static final String KEY_MEDIACODEC = "mediacodec";
    public static final String KEY_PREPARE_TIMEOUT = "timeout";
    public static final String KEY_LOG_LEVEL = "log-level";
    public static final String KEY_LIVE_STREAMING = "live-streaming";
    public static final int MEDIA_CODEC_SW_DECODE = 0;
    public static final int MEDIA_CODEC_HW_DECODE = 1;
    public static final int MEDIA_CODEC_AUTO = 2;

    private final Map<String, Object> options = new HashMap<>();

    public void setInteger(String key, int value) {
        options.put(key, value);
    }

    public void setString(String key, String value) {
        options.put(key, value);
    }

    public int getInteger(String key, int defaultValue) {
        Object value = options.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public String getString(String key) {
        Object value = options.get(key);
        return value instanceof String ? (String) value : null;
    }
}

/*
 * Shared intent-extra keys, beauty-setting keys, default effect levels and fixed file paths used
 * by the short-video screens.
 */
package com.dalrovex.pldroidshortvideo;

import android.os.Environment;

public final class ShortVideoConstants {

    //视频文件路径参数
    public static final String EXTRA_MP4_PATH = "MP4_PATH";
    //是否来自直播任务
    public static final String EXTRA_IS_FROM_LIVE_TASK = "EXTRA_IS_FROM_LIVE_TASK";

    //封面图的本地路径
    public static final String EXTRA_COVER_PIC_PATH = "videoCoverPicPath";
    //封面图选取时间
    public static final String EXTRA_COVER_PIC_TIME = "videoCoverPicTime";
    // 美颜滤镜
    public final static float DEFAULT_BEAUTY_LEVEL = 1.0f;
    public final static float DEFAULT_WHITEN_LEVEL = 1.0f;
    public final static float DEFAULT_CHEEK_THIN_LEVEL = 0.5f;
    public final static float DEFAULT_ENLARGE_EYE_LEVEL = 0.2f;
    /**
     * String keys for blur, cheek-thin and enlarge-eye values; readers and writers must use these
     * exact strings.
     */
    public static final String KEY_BLUR_LEVEL = "blurLevel";
    public static final String KEY_CHEEK_THIN = "cheekThin";
    public static final String KEY_ENLARGE_EYE = "enlargeEye";

    /**
     * Evaluated once when the class loads; the File is concatenated as its path string, and the
     * trailing slash added here is what the file paths below rely on.
     */
    public static final String STORAGE_DIR = Environment.getExternalStorageDirectory() + "/SampleShortVideo/";
    /**
     * Each output has a fixed name, so a new recording, transcode, edit, trim or cover frame
     * replaces the previous file at that path.
     */
    public static final String RECORD_FILE_PATH = STORAGE_DIR + "Sample_Record.mp4";
    public static final String TRANSCODED_FILE_PATH = STORAGE_DIR + "transcoded.mp4"; // transcoded
    public static final String EDITED_FILE_PATH = STORAGE_DIR + "Sample_Edited.mp4";
    public static final String TRIMMED_FILE_PATH = STORAGE_DIR + "trimmed.mp4"; // trimmed
    public static final String COVER_FRAME_PATH = STORAGE_DIR + "cover_frame.jpg";

    public final static float DEFAULT_SHARPEN_LEVEL = 0.0f;
    public static final float DEFAULT_FILTER_INTENSITY = 0.0f;
    public static final float DEFAULT_TONE_LEVEL = 0.0f;

    public static final float DEFAULT_BRIGHTNESS = 0.6f;
    public static final float DEFAULT_CONTRAST = 0.4f;
    public static final float DEFAULT_SATURATION = 0.4f;
    public static final float DEFAULT_EXPOSURE = 0.4f;

    /**
     * Zoom and colour defaults are plain floats; nothing here enforces a range on them.
     */
    public static final float DEFAULT_MAX_ZOOM = 4.0f;
    public static final float DEFAULT_ZOOM_STEP = 0.4f;

    public static final float DEFAULT_SHADOW_LEVEL = 0.4f;
    public static final float DEFAULT_MIDTONE_LEVEL = 0.5f;
    public static final float DEFAULT_HIGHLIGHT_LEVEL = 0.5f;
}

/*
 * Static helpers that open the edit, cover and trim screens, passing the video path and, for edit
 * and trim, whether the flow began from a live task.
 */
package com.dalrovex.pldroidshortvideo;

import android.content.Context;
import android.content.Intent;

import com.dalrovex.pldroidshortvideo.view.ShortVideoCoverActivity;
import com.dalrovex.pldroidshortvideo.view.ShortVideoEditActivity;
import com.dalrovex.pldroidshortvideo.view.ShortVideoTrimActivity;

public class ShortVideoNavigator {

    public static void startEditActivity(Context context, String mp4Path, boolean isFromLiveTask) {
        /**
         * 剪辑页
         */
        Intent intent = new Intent(context, ShortVideoEditActivity.class);
        // Extras use ShortVideoConstants keys, so the receiving screens must read the same key
        // names.
        intent.putExtra(ShortVideoConstants.EXTRA_MP4_PATH, mp4Path);
        intent.putExtra(ShortVideoConstants.EXTRA_IS_FROM_LIVE_TASK, isFromLiveTask);
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting from a non-Activity Context; it is
        // not set here, so callers pass an Activity.
        context.startActivity(intent);
    }

    public static void startCoverActivity(Context context, String mp4Path) {
        /**
         * 封面选取页
         */
        Intent intent = new Intent(context, ShortVideoCoverActivity.class);
        // The cover screen receives only the path, with no live-task flag.
        intent.putExtra(ShortVideoConstants.EXTRA_MP4_PATH, mp4Path);
        context.startActivity(intent);
    }

    public static void startTrimActivity(Context context, String mp4Path, boolean isFromLiveTask) {
        /**
         * 裁剪页
         */
        Intent intent = new Intent(context, ShortVideoTrimActivity.class);
        intent.putExtra(ShortVideoConstants.EXTRA_MP4_PATH, mp4Path);
        intent.putExtra(ShortVideoConstants.EXTRA_IS_FROM_LIVE_TASK, isFromLiveTask);
        context.startActivity(intent);
    }
}

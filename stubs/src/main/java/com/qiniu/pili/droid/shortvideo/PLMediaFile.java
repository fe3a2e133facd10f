// Stand-in for the PLDroid short-video SDK (com.qiniu.pili.droid.shortvideo.PLMediaFile): size, length and frames of a video file.
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads a real video through MediaMetadataRetriever; a file written by the stand-in recorder carries
 * its size and length in a small text header instead, and its frames are plain grey pictures.
 */
public class PLMediaFile {
    static final String STAND_IN_HEADER = "PLSTANDIN-VIDEO";

    private final String path;
    private int width;
    private int height;
    private long durationMs;
    private boolean standIn;

    public PLMediaFile(String path) {
        this.path = path;
        if (!readStandIn()) {
            readWithRetriever();
        }
    }

    private boolean readStandIn() {
        File file = new File(path);
        if (!file.isFile()) {
            return false;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            // A header line that is not a number makes the whole read fail, so the retriever is
            // tried next; keys missing from the header leave their fields at 0.
            if (!STAND_IN_HEADER.equals(reader.readLine())) {
                return false;
            }
            String line;
            while ((line = reader.readLine()) != null) {
                String[] kv = line.split("=", 2);
                if (kv.length < 2) {
                    continue;
                }
                if ("width".equals(kv[0])) {
                    width = Integer.parseInt(kv[1]);
                } else if ("height".equals(kv[0])) {
                    height = Integer.parseInt(kv[1]);
                } else if ("durationMs".equals(kv[0])) {
                    durationMs = Long.parseLong(kv[1]);
                }
            }
            standIn = true;
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    private void readWithRetriever() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            durationMs = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException ignored) {
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getVideoWidth() {
        return width;
    }

    public int getVideoHeight() {
        return height;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public PLVideoFrame getVideoFrameByTime(long timeMs, boolean isAccurate, int outWidth, int outHeight) {
        // An output size of 0 or less falls back to the file's own size, and that is raised to at
        // least 1 by 1.
        int w = outWidth > 0 ? outWidth : Math.max(width, 1);
        int h = outHeight > 0 ? outHeight : Math.max(height, 1);
        Bitmap bitmap = null;
        if (!standIn) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                Bitmap frame = retriever.getFrameAtTime(timeMs * 1000,
                        isAccurate ? MediaMetadataRetriever.OPTION_CLOSEST : MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame != null) {
                    bitmap = Bitmap.createScaledBitmap(frame, w, h, true);
                }
            } catch (RuntimeException ignored) {
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        // Any frame that could not be read ends as a grey w by h picture, so a frame is always
        // returned.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
        }
        // The rotation is always 0 here, whatever the file holds.
        return new PLVideoFrame(bitmap, 0);
    }

    /**
     * Frees nothing, since no retriever is kept open between calls.
     */
    public void release() {
    }
}

// Stand-in for the PLDroid short-video SDK (com.qiniu.pili.droid.shortvideo.PLShortVideoEditor): previews a video and saves it to the destination file.
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** No filter is drawn: saving copies the source file to the destination. */
public class PLShortVideoEditor {
    private final PLVideoEditSetting setting;
    private PLVideoSaveListener saveListener;
    private volatile boolean saveCanceled;

    /**
     * The preview surface is ignored and nothing is drawn.
     */
    public PLShortVideoEditor(GLSurfaceView preview, PLVideoEditSetting setting) {
        this.setting = setting;
    }

    public void setVideoSaveListener(PLVideoSaveListener listener) {
        saveListener = listener;
    }

    /**
     * Playback calls do nothing, unlike the SDK, which plays the video on the preview.
     */
    public void startPlayback() {
    }

    public void resumePlayback() {
    }

    public void pausePlayback() {
    }

    public void stopPlayback() {
    }

    public void save() {
        saveCanceled = false;
        final PLVideoSaveListener listener = saveListener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String source = setting.getSourceFilepath();
                String dest = setting.getDestFilepath();
                // A missing destination, or one equal to the source, counts as success without a
                // copy.
                if (dest == null || dest.equals(source)) {
                    if (listener != null) {
                        listener.onSaveVideoSuccess(source);
                    }
                    return;
                }
                try {
                    copy(new File(source), new File(dest));
                } catch (IOException e) {
                    if (listener != null) {
                        listener.onSaveVideoFailed(-1);
                    }
                    return;
                }
                if (listener == null) {
                    return;
                }
                // Cancel is checked only after the copy, so the destination is already written
                // when cancel is reported, and progress is reported once, at 1.
                if (saveCanceled) {
                    listener.onSaveVideoCanceled();
                    return;
                }
                listener.onProgressUpdate(1f);
                listener.onSaveVideoSuccess(dest);
            }
        }, "PLShortVideoEditor-save").start();
    }

    public void cancelSave() {
        saveCanceled = true;
    }

    private static void copy(File from, File to) throws IOException {
        if (to.getParentFile() != null) {
            to.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}

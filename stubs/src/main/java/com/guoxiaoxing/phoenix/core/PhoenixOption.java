// Stand-in for Phoenix (com.guoxiaoxing.phoenix, not served here): PhoenixOption, the options of a media pick, started with start() through the system gallery.
package com.guoxiaoxing.phoenix.core;

import android.app.Activity;
import android.content.Intent;

import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;

public class PhoenixOption {

    public static final int THEME_DEFAULT = 0x01;

    private int fileType = MimeType.TYPE_ALL;
    private int maxPickNumber = 1;

    /** Theme of Phoenix's own screen (the system picker keeps its own). */
    public PhoenixOption theme(int theme) {
        return this;
    }

    public PhoenixOption fileType(int fileType) {
        this.fileType = fileType;
        return this;
    }

    public PhoenixOption maxPickNumber(int maxPickNumber) {
        this.maxPickNumber = maxPickNumber;
        return this;
    }

    /** Columns of Phoenix's own grid (the system picker draws its own). */
    public PhoenixOption spanCount(int spanCount) {
        return this;
    }

    /**
     * The flag is ignored here, unlike the library, where it turns the preview screen of its
     * picker on or off.
     */
    public PhoenixOption enablePreview(boolean enablePreview) {
        return this;
    }

    /**
     * The flag is ignored here, unlike the library, where it adds a camera entry to its picker.
     */
    public PhoenixOption enableCamera(boolean enableCamera) {
        return this;
    }

    /** Compression of picked files (this stand-in returns the files as picked; the callers turn it off). */
    public PhoenixOption enableCompress(boolean enableCompress) {
        return this;
    }

    public PhoenixOption compressPictureFilterSize(int compressPictureFilterSize) {
        return this;
    }

    public PhoenixOption compressVideoFilterSize(int compressVideoFilterSize) {
        return this;
    }

    public PhoenixOption thumbnailHeight(int thumbnailHeight) {
        return this;
    }

    public PhoenixOption thumbnailWidth(int thumbnailWidth) {
        return this;
    }

    public PhoenixOption enableClickSound(boolean enableClickSound) {
        return this;
    }

    public PhoenixOption enableAnimation(boolean enableAnimation) {
        return this;
    }

    /** Opens the system picker; the result comes to the activity's onActivityResult, read with Phoenix.result(). */
    public void start(Activity activity, int type, int requestCode) {
        // The type argument is never read, unlike the library's start(), where it chooses which
        // screen opens; every call here opens the same pick.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(fileType == MimeType.TYPE_IMAGE ? "image/*" : fileType == MimeType.TYPE_VIDEO ? "video/*" : "*/*");
        if (fileType == MimeType.TYPE_ALL) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxPickNumber > 1);
        Phoenix.onStart(activity, maxPickNumber);
        activity.startActivityForResult(intent, requestCode);
    }
}

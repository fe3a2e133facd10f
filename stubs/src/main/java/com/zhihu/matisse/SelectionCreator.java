// Stand-in for Matisse 0.5.x (not served here): SelectionCreator, the options of an image selection, started with forResult().
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.StyleRes;
import android.support.v4.content.FileProvider;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.Set;

public final class SelectionCreator {

    private final Matisse mMatisse;
    private final Set<MimeType> mMimeTypes;
    private int mMaxSelectable = 1;
    private boolean mCapture;
    private CaptureStrategy mCaptureStrategy;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        mMimeTypes = mimeTypes;
    }

    /** Numbered check marks in Matisse's own grid (the system picker shows its own). */
    public SelectionCreator countable(boolean countable) {
        return this;
    }

    /**
     * Any value is kept here, where Matisse throws IllegalArgumentException below one; a value
     * above one only allows multiple selection in the system picker.
     */
    public SelectionCreator maxSelectable(int maxSelectable) {
        mMaxSelectable = maxSelectable;
        return this;
    }

    /** Orientation of Matisse's own screen (the system picker keeps its own). */
    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    /** Thumbnail scale of Matisse's own grid (the system picker draws its own). */
    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        mCapture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        mCaptureStrategy = captureStrategy;
        return this;
    }

    /** Theme of Matisse's own screen (the system picker keeps its own). */
    public SelectionCreator theme(@StyleRes int themeId) {
        return this;
    }

    /**
     * Unlike Matisse, which opens its own selection screen, this stub opens the system picker, or
     * a chooser adding the camera when capture and a strategy are set.
     */
    public void forResult(int requestCode) {
        Activity activity = mMatisse.getActivity();
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType("image/*");
        String[] mimeTypes = new String[mMimeTypes.size()];
        int i = 0;
        for (MimeType type : mMimeTypes) {
            mimeTypes[i++] = type.toString();
        }
        pick.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxSelectable > 1);
        Matisse.sMaxSelectable = mMaxSelectable;
        Matisse.sCaptureFile = null;
        Intent intent = pick;
        if (mCapture && mCaptureStrategy != null) {
            File dir = mCaptureStrategy.isPublic
                    ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    : activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir != null && (dir.isDirectory() || dir.mkdirs())) {
                File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
                try {
                    Uri output = FileProvider.getUriForFile(activity, mCaptureStrategy.authority, file);
                    Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    capture.putExtra(MediaStore.EXTRA_OUTPUT, output);
                    capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent = Intent.createChooser(pick, null);
                    intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{capture});
                    Matisse.sCaptureFile = file;
                } catch (IllegalArgumentException e) {
                    // no FileProvider for this authority: gallery only
                }
            }
        }
        activity.startActivityForResult(intent, requestCode);
    }
}

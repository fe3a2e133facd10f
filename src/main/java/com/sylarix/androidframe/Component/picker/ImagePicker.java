/*
 * Picks an image through other apps. takePhoto or pickFromGallery starts an activity for result,
 * the host passes onActivityResult to handleResult, and the optional crop runs as a second round
 * trip. The step field records which round trip is pending, which lets one request code serve both
 * pick and crop. Each launch sets it, and each matched result resets it. Every result goes through
 * deliver, which calls onBitmapPicked and, when a file exists or needsFile asks for one,
 * onFilePicked; subclasses hook in by overriding those methods.
 */
package com.sylarix.androidframe.Component.picker;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.sylarix.androidframe.common.crop.CropHelper;
import com.sylarix.androidframe.crop.CropOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片选取：拍照（系统相机）或从相册选择，可再经系统裁剪，得到的图片以 Bitmap 回调。
 * 宿主在 onActivityResult 中把结果交给 {@link #handleResult(Intent, int)}；选取与裁剪的请求码可以相同，
 * 按当前所处的步骤区分。
 */
public class ImagePicker {

    public static final int DEFAULT_PICK_REQUEST_CODE = 0x3101;
    public static final int DEFAULT_CROP_REQUEST_CODE = 0x3102;
    /**
     * The default width and height limit both decoding and crop output until setWidth or setHeight
     * change them.
     */
    private static final int DEFAULT_SIZE = 800;

    public interface OnPickListener {
        void onPicked(Bitmap bitmap);
    }

    /**
     * NONE means no result is expected; in that state handleResult returns false for every request
     * code.
     */
    private enum Step {NONE, CAMERA, GALLERY, CROP}

    protected final Context context;
    private final File dir;
    private boolean cropEnabled;
    private int width = DEFAULT_SIZE;
    private int height = DEFAULT_SIZE;
    private int pickRequestCode = DEFAULT_PICK_REQUEST_CODE;
    private int cropRequestCode = DEFAULT_CROP_REQUEST_CODE;
    private Step step = Step.NONE;
    /**
     * Kept from launch until the result, because the camera writes into this file and returns no
     * path of its own.
     */
    private File cameraFile;
    private File cropFile;
    private OnPickListener onPickListener;

    /**
     * @param dirName 存放照片与裁剪结果的目录名（在应用的外部文件目录下）
     */
    public ImagePicker(Context context, String dirName) {
        this.context = context;
        File base = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (base == null) {
            base = context.getCacheDir();
        }
        // A null dirName puts files straight into the base folder; the folder is created only when
        // a file is first needed.
        this.dir = new File(base, dirName == null ? "" : dirName);
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    /**
     * 裁剪输出宽度与解码的最大宽度，px。
     */
    public void setWidth(int width) {
        // Zero or negative values are ignored and the previous size is kept.
        if (width > 0) {
            this.width = width;
        }
    }

    public void setHeight(int height) {
        if (height > 0) {
            this.height = height;
        }
    }

    public void setPickRequestCode(int pickRequestCode) {
        this.pickRequestCode = pickRequestCode;
    }

    public void setCropRequestCode(int cropRequestCode) {
        this.cropRequestCode = cropRequestCode;
    }

    public void setOnPickListener(OnPickListener listener) {
        this.onPickListener = listener;
    }

    /**
     * 回到初始状态，丢弃未完成的步骤。
     */
    public void reset() {
        // After a reset, a late result for either request code returns false and is not delivered.
        step = Step.NONE;
    }

    /**
     * 打开系统相机拍照。
     */
    public void takePhoto() {
        Activity activity = activity();
        // Without an Activity in the context chain or a writable directory, the call does nothing
        // and the step stays as it was.
        if (activity == null || !ensureDir()) {
            return;
        }
        // EXTRA_OUTPUT makes the camera write the full-size photo into this file, and the grant
        // flags let the camera app write through the content Uri.
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(cameraFile));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The step is recorded before launch; handleResult uses it to tell a camera result from a
        // gallery one that shares the request code.
        step = Step.CAMERA;
        activity.startActivityForResult(intent, pickRequestCode);
    }

    /**
     * 打开系统相册选择图片。
     */
    public void pickFromGallery() {
        Activity activity = activity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        step = Step.GALLERY;
        activity.startActivityForResult(intent, pickRequestCode);
    }

    /**
     * 处理 onActivityResult 的结果；与本选取器无关的请求码被忽略。
     *
     * @return 结果由本选取器处理时为 true
     */
    public boolean handleResult(Intent data, int requestCode) {
        // Crop is checked first because the crop and pick codes may be equal, and only the step
        // tells the two round trips apart. It returns true even when nothing could be delivered,
        // for example after a cancelled crop.
        if (step == Step.CROP && requestCode == cropRequestCode) {
            step = Step.NONE;
            // The cropped file is preferred. Otherwise a Bitmap in the "data" extra is used, and
            // it arrives with no file path.
            if (isNonEmpty(cropFile)) {
                deliver(decode(Uri.fromFile(cropFile)), cropFile.getAbsolutePath());
            } else if (data != null && data.getParcelableExtra("data") instanceof Bitmap) {
                deliver((Bitmap) data.getParcelableExtra("data"), null);
            }
            return true;
        }
        if (requestCode != pickRequestCode) {
            return false;
        }
        if (step == Step.CAMERA) {
            step = Step.NONE;
            // A cancelled capture leaves the file missing or empty, so nothing is delivered, but
            // the result is still claimed.
            if (isNonEmpty(cameraFile)) {
                onSourceReady(uriOf(cameraFile), cameraFile.getAbsolutePath());
            }
            return true;
        }
        if (step == Step.GALLERY) {
            step = Step.NONE;
            // A gallery result with no data, such as a cancelled pick, is claimed without
            // delivering anything.
            Uri uri = data == null ? null : data.getData();
            if (uri != null) {
                onSourceReady(uri, null);
            }
            return true;
        }
        return false;
    }

    private void onSourceReady(Uri source, String path) {
        // When crop is enabled but cannot start, the source is delivered uncropped instead.
        if (cropEnabled && startCrop(source)) {
            return;
        }
        deliver(decode(source), path);
    }

    private boolean startCrop(Uri source) {
        Activity activity = activity();
        if (activity == null || !ensureDir()) {
            return false;
        }
        cropFile = new File(dir, "CROP_" + System.currentTimeMillis() + ".jpg");
        CropOptions options = new CropOptions();
        options.setSourceUri(source);
        options.setOutputUri(uriOf(cropFile));
        // Both the aspect ratio and the output size come from width and height: the 800×800
        // default asks for a square 800px crop.
        options.setAspectX(width);
        options.setAspectY(height);
        options.setOutputX(width);
        options.setOutputY(height);
        // Set before launch and put back to NONE if CropHelper throws, so a failed launch returns
        // false and onSourceReady delivers the uncropped image.
        step = Step.CROP;
        try {
            CropHelper.startCrop(activity, options, cropRequestCode);
            return true;
        } catch (RuntimeException e) {
            step = Step.NONE;
            return false;
        }
    }

    private void deliver(Bitmap bitmap, String path) {
        // The bitmap is always reported first, even when it is null; a path can only be reported
        // after it.
        onBitmapPicked(bitmap);
        // Gallery picks and inline crop results have no path. Only when a subclass asks through
        // needsFile is the decoded bitmap written out to get one, and a null bitmap or a failed
        // save means onFilePicked is skipped.
        if (path == null && bitmap != null && needsFile()) {
            path = save(bitmap);
        }
        if (path != null) {
            onFilePicked(path);
        }
    }

    /**
     * 子类需要本地文件时返回 true：相册选取的图片也会先存为文件，再调用 {@link #onFilePicked(String)}。
     */
    protected boolean needsFile() {
        return false;
    }

    /**
     * Writes a JPEG at quality 90 into the picker directory and returns its absolute path. It
     * returns null if the directory cannot be made or the write fails.
     */
    private String save(Bitmap bitmap) {
        if (!ensureDir()) {
            return null;
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 得到图片（可能为 null：无法解码）时调用。
     */
    protected void onBitmapPicked(Bitmap bitmap) {
        if (onPickListener != null) {
            onPickListener.onPicked(bitmap);
        }
    }

    /**
     * 得到的图片有本地文件（拍照或裁剪结果，或 {@link #needsFile()} 时相册图片的副本）时调用。
     */
    protected void onFilePicked(String path) {
    }

    protected File getDir() {
        return dir;
    }

    /**
     * 按 width×height 的上限解码图片。
     */
    protected Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // The source is opened twice: the first stream reads only the bounds, and a second is
            // opened for the real decode because the first has been consumed.
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();
            int sample = 1;
            // Doubles the sample size while one more halving still covers both limits. A 4000×3000
            // image with 800×800 limits gets sample 2, because sample 4 would give 1000×750, below
            // 800 in height; it decodes to 2000×1500.
            while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            // Any failure, including a source that cannot be opened or decoded, gives null instead
            // of an exception.
            return null;
        }
    }

    private boolean ensureDir() {
        return dir.exists() || dir.mkdirs();
    }

    private Uri uriOf(File file) {
        try {
            // Builds a content Uri under the authority package name plus ".updateProvider". If
            // FileProvider rejects the file with IllegalArgumentException, a plain file Uri is
            // used instead.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".updateProvider", file);
        } catch (IllegalArgumentException e) {
            return Uri.fromFile(file);
        }
    }

    private static boolean isNonEmpty(File file) {
        // Empty files count as missing, which is how a cancelled capture or crop is recognised.
        return file != null && file.exists() && file.length() > 0;
    }

    protected Activity activity() {
        Context c = context;
        // Unwraps ContextWrapper layers until an Activity is found. An application or service
        // context gives null, which turns takePhoto, pickFromGallery and cropping into no-ops.
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}

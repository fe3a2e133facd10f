/*
 * Turns bitmaps into JPEG bytes for Base64 uploads and files, rotates them, draws views into them,
 * decodes files with power-of-two downsampling and reads the EXIF rotation. Saving into the image
 * cache folder goes through FileStorage with the app context from Utils.getApp. The many short
 * methods are other names for toBase64, rotate, createViewBitmap, saveToFile and
 * readPictureDegree; the protected constructor lets subclasses extend it.
 */
package com.sylarix.androidframe.common.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Base64;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.sylarix.androidframe.common.file.FileOptions;
import com.sylarix.androidframe.common.file.FileStorage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Bitmaps: JPEG/Base64 encoding for uploads, rotation, view capture, files. */
public class BitmapUtils {

    protected BitmapUtils() {
    }

    /** The bitmap as JPEG at the given quality (0-100), Base64 without line breaks. */
    public static String toBase64(Bitmap bitmap, int quality) {
        // Null gives an empty string, as Encoder does for null bytes.
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG has no alpha, so transparent areas are lost; compress throws for a quality outside
        // 0-100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // NO_WRAP leaves out the line break that the default flags insert every 76 characters.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static String bitmapToBase64(Bitmap bitmap, int quality) {
        return toBase64(bitmap, quality);
    }

    public static String bitmapToString(Bitmap bitmap, int quality) {
        return toBase64(bitmap, quality);
    }

    public static String compressBitmap(Bitmap bitmap, int quality) {
        return toBase64(bitmap, quality);
    }

    public static String compressToBase64(Bitmap bitmap, int quality) {
        return toBase64(bitmap, quality);
    }

    public static String compress(Bitmap bitmap, int quality) {
        return toBase64(bitmap, quality);
    }

    /** The bitmap turned clockwise by degree. */
    public static Bitmap rotate(Bitmap bitmap, int degree) {
        // A multiple of 360 (0, 360, -360) returns the same instance; any other angle returns a
        // new bitmap, and the input stays for the caller to recycle.
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // filter true smooths the result; at 90 or 270 the sides swap, so 400x300 becomes 300x400.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        return rotate(bitmap, degree);
    }

    /** The view drawn into a width x height bitmap; null when it has no size (a view with no size makes no picture). */
    public static Bitmap createViewBitmap(View view, int width, int height) {
        // A view that has not been laid out has width 0 and takes this path.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The view paints at its own size; anything beyond width x height is cut off, and a larger
        // bitmap leaves the rest transparent.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap createBitmapFromView(View view, int width, int height) {
        return createViewBitmap(view, width, height);
    }

    public static Bitmap captureView(View view, int width, int height) {
        return createViewBitmap(view, width, height);
    }

    public static Bitmap capture(View view, int width, int height) {
        return createViewBitmap(view, width, height);
    }

    /** The view at its width, height = width x aspectRatio. */
    public static Bitmap capture(View view, float aspectRatio) {
        // Width 300 and ratio 1.5 give 300x450; a zero width gives null.
        return createViewBitmap(view, view.getWidth(), Math.round(view.getWidth() * aspectRatio));
    }

    /** Writes the bitmap as JPEG (quality 100) to file; false when it fails. */
    public static boolean saveToFile(File file, Bitmap bitmap) {
        if (file == null || bitmap == null) {
            return false;
        }
        // try-with-resources closes the stream even when compress fails or throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean saveBitmap(File file, Bitmap bitmap) {
        return saveToFile(file, bitmap);
    }

    /** Writes the bitmap as JPEG to a new file in the image cache folder; its path, or "" when it fails. */
    public static String saveBitmap(Bitmap bitmap, int quality) {
        FileOptions options = new FileOptions();
        options.setType(FileOptions.TYPE_IMAGE_CACHE);
        // The name comes from the time in milliseconds, so two saves in the same millisecond write
        // the same file.
        File file = new File(FileStorage.getDirectory(Utils.getApp(), options), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The path is returned only when compress reports success.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out) ? file.getAbsolutePath() : "";
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Decodes the file; with reqWidth and reqHeight above 0, sampled down to at least that size.
     * null when it cannot be decoded.
     */
    public static Bitmap decode(File file, BitmapFactory.Options options, int reqWidth, int reqHeight) {
        if (file == null || !file.exists()) {
            return null;
        }
        // Options passed in are changed in place (inJustDecodeBounds, inSampleSize), so a reused
        // object keeps the last sample size.
        BitmapFactory.Options opts = options != null ? options : new BitmapFactory.Options();
        if (reqWidth > 0 && reqHeight > 0) {
            // The first pass reads only the image size and allocates no pixels.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
            int sample = 1;
            // Doubles while the next step still meets both targets: 4000x3000 for 1000x1000
            // accepts 2 (2000x1500), rejects 4 (1000x750 is too short), so the bitmap is
            // 2000x1500.
            while (opts.outWidth / (sample * 2) >= reqWidth && opts.outHeight / (sample * 2) >= reqHeight) {
                sample *= 2;
            }
            opts.inSampleSize = sample;
            opts.inJustDecodeBounds = false;
        }
        // decodeFile returns null when the file is not an image it can read.
        return BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
    }

    /** The rotation (0, 90, 180, 270) that the image file's EXIF orientation asks for. */
    public static int readPictureDegree(String path) {
        try {
            // A missing tag reads as ORIENTATION_NORMAL and therefore 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Mirrored orientations fall to the default and come back as 0, so a flip is not
            // reported.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable file also gives 0, so callers rotate nothing.
            return 0;
        }
    }

    public static int readDegree(String path) {
        return readPictureDegree(path);
    }
}

/*
 * Reads the source in two passes. The first reads only its bounds to choose a power-of-two sample
 * size. The second decodes the sampled bitmap, which a matrix scales down to MAX_SIDE and rotates
 * by the degree BitmapUtils.readPictureDegree reports. The result is written as a new JPEG under
 * targetDir and returned as a one-element list, and the bitmap is recycled before returning.
 * deleteFile only forwards to FileHelper.
 */
package com.sylarix.androidframe.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.sylarix.androidframe.common.image.BitmapUtils;
import com.sylarix.androidframe.file.FileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片压缩：把图片缩到长边不超过 {@link #MAX_SIDE}、按拍摄方向转正，以 JPEG 质量 {@link #QUALITY} 写入目标目录。
 */
public class ImageCompressor {

    public static final int MAX_SIDE = 1280;
    public static final int QUALITY = 80;

    /**
     * 压缩一张图片。
     *
     * @param srcPath   原图路径
     * @param targetDir 输出目录（不存在时创建）
     * @return 压缩后的文件（一个）
     * @throws IOException 原图无法读取或无法写出时
     */
    public static List<File> compress(Context context, String srcPath, String targetDir) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, bounds);
        // The bounds pass allocates no pixels, so an unreadable or non-image source is rejected
        // here through its non-positive sizes before any bitmap memory is used.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("无法读取图片: " + srcPath);
        }
        int sample = 1;
        // Doubles the sample while halving once more would still leave the long side at or above
        // MAX_SIDE. For 4000x3000, 4000/2 = 2000 ≥ 1280 gives a sample of 2, and 4000/4 = 1000
        // stops the loop, so the decode is about 2000x1500.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            throw new IOException("无法读取图片: " + srcPath);
        }
        // Continuing the example, scale = 1280/2000 = 0.64, which gives 1280x960. An image already
        // within MAX_SIDE keeps scale 1 and is only rotated if needed.
        float scale = Math.min(1f, MAX_SIDE / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        int degree = BitmapUtils.readPictureDegree(srcPath);
        if (scale < 1f || degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postRotate(degree);
            Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can return the source itself when the matrix changes nothing, so the
            // original is recycled only when a new bitmap was made.
            if (transformed != bitmap) {
                bitmap.recycle();
                bitmap = transformed;
            }
        }
        File dir = new File(targetDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("无法创建目录: " + targetDir);
        }
        // The name is the current time in ms plus a random number from 0 to 999.
        File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        FileOutputStream fos = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
            fos.flush();
        } finally {
            fos.close();
            bitmap.recycle();
        }
        List<File> files = new ArrayList<>();
        files.add(out);
        return files;
    }

    public static boolean deleteFile(String path) {
        return FileHelper.deleteFile(path);
    }
}

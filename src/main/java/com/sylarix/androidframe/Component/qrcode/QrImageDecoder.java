/*
 * Reads an image picked through an Intent, shrinks it, and scans it for a barcode with zxing.
 * decodeFromIntent loads and decodes on a new background thread, then posts back to the main
 * thread through handler. There, either the callback receives the text or a dialog shows
 * notFoundMessage. The static decode can also be called on its own with any bitmap.
 */
package com.sylarix.androidframe.Component.qrcode;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 从选取的图片中识别二维码/条形码（zxing）。识别成功回调 {@link ResultCallback#onResult}，
 * 未找到时弹出提示对话框。
 */
public class QrImageDecoder {

    /** 解码前把图片缩到的最大边长 */
    private static final int MAX_SIDE = 1024;

    /**
     * The result code is always Activity.RESULT_OK; failures never reach the callback and show the
     * dialog instead.
     */
    public interface ResultCallback {
        /**
         * @param resultCode {@link Activity#RESULT_OK}
         * @param result     识别出的文本
         */
        void onResult(int resultCode, String result);
    }

    private final Context context;
    private final String notFoundMessage;
    private final ResultCallback callback;
    /**
     * Bound to the main looper, so the dialog and the callback run on the UI thread even though
     * decoding does not.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public QrImageDecoder(Context context, String notFoundMessage, ResultCallback callback) {
        this.context = context;
        this.notFoundMessage = notFoundMessage;
        this.callback = callback;
    }

    /**
     * 读取 Intent 中图片的 Uri 并识别。
     */
    public void decodeFromIntent(Intent data) {
        // A missing Intent or Uri is reported right away on the calling thread, without starting a
        // worker.
        final Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            showNotFound();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String text = decode(loadBitmap(uri));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (text == null) {
                            showNotFound();
                        } else if (callback != null) {
                            callback.onResult(Activity.RESULT_OK, text);
                        }
                    }
                });
            }
        }, "QrImageDecoder").start();
    }

    private Bitmap loadBitmap(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image size without allocating pixels. It uses up the
            // stream, so the stream is opened again for the real decode.
            options.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            // sample doubles until the longer side fits MAX_SIDE: a 4000x3000 image goes 1, 2, 4,
            // since 4000 / 4 = 1000, and decodes at about 1000x750. If the size could not be read,
            // the loop never runs and sample stays 1.
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = sample;
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, decode);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 识别位图中的二维码/条形码；没有找到时返回 null。
     */
    public static String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // The ARGB pixels are handed to RGBLuminanceSource, which turns them into brightness
        // values; HybridBinarizer then thresholds those into black and white.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // TRY_HARDER trades speed for accuracy, and MultiFormatReader tries each QR and barcode
        // format it supports.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    private void showNotFound() {
        // A finishing Activity cannot show a dialog, so the message is dropped.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(notFoundMessage)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}

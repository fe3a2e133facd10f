/*
 * Turns text into a black-and-white QR bitmap with zxing and sets it on an ImageView, optionally
 * with a downloaded logo drawn over the center. The instance methods use a stored width and height
 * (default 500 px) and pick a margin of 0 or 1 modules; the remote-logo path uses its own square
 * size instead. Every path goes through the static createQrBitmap, then optionally addLogo, and
 * ends in show. show does nothing when either the view or the bitmap is null, so empty content or
 * an encoding failure leaves the view unchanged.
 */
package com.sylarix.androidframe.Component.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.sylarix.androidframe.Component.imageLoader.ImageLoadListener;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;

import java.lang.ref.WeakReference;
import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码图片生成（zxing）：按设定的宽高生成并显示到 ImageView；可在中心叠加远程 logo。
 */
public class QrImageCreator {

    private static final int DEFAULT_SIZE = 500;
    /** logo 边长占二维码边长的比例 */
    private static final float LOGO_SCALE = 0.2f;

    private int width = DEFAULT_SIZE;
    private int height = DEFAULT_SIZE;

    public QrImageCreator() {
    }

    /**
     * Non-positive values are rejected as a pair, so setQrSize(0, 300) keeps the previous size for
     * both sides.
     */
    public void setQrSize(int width, int height) {
        if (width > 0 && height > 0) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Alias of setQrSize.
     */
    public void setSize(int width, int height) {
        setQrSize(width, height);
    }

    /**
     * 生成无白边的二维码并显示。
     */
    public void generateCompactQrCode(String content, ImageView imageView) {
        show(imageView, createQrBitmap(content, width, height, 0));
    }

    /**
     * 生成带默认白边的二维码并显示。
     */
    public void generateQrCode(String content, ImageView imageView) {
        show(imageView, createQrBitmap(content, width, height, 1));
    }

    /**
     * Alias of generateQrCode, so it draws the one-module margin.
     */
    public void createQrImage(String content, ImageView imageView) {
        generateQrCode(content, imageView);
    }

    /**
     * Alias of generateCompactQrCode, so the code is drawn with no margin.
     */
    public void showQrCode(String content, ImageView imageView) {
        generateCompactQrCode(content, imageView);
    }

    public void showQrCodeWithLogo(Context context, String content, int size, String logoUrl, WeakReference<ImageView> imageRef) {
        generateQrWithRemoteLogo(context, content, size, logoUrl, imageRef);
    }

    /**
     * 生成 size×size 的二维码，载入远程 logo 后叠加在中心再显示；logo 载入失败时显示不带 logo 的二维码。
     */
    public void generateQrWithRemoteLogo(Context context, String content, int size, String logoUrl,
                                         final WeakReference<ImageView> imageRef) {
        // The code is built before the logo is requested, so it is ready as the fallback for every
        // early return and for a failed load.
        final Bitmap qr = createQrBitmap(content, size, size, 0);
        if (qr == null || context == null || TextUtils.isEmpty(logoUrl)) {
            show(imageRef == null ? null : imageRef.get(), qr);
            return;
        }
        // The view is looked up through the weak reference only when the load finishes, so a view
        // collected in the meantime yields null and show skips it. A successful load that delivers
        // a null logo also falls back to the plain code.
        ImageLoader2.getInstance().loadBitmap(context, logoUrl, new ImageLoadListener.LoadCallback() {
            @Override
            public void onLoadSuccess(String url, Bitmap logo) {
                show(imageRef == null ? null : imageRef.get(), logo == null ? qr : addLogo(qr, logo));
            }

            @Override
            public void onLoadFailed(String url) {
                show(imageRef == null ? null : imageRef.get(), qr);
            }
        });
    }

    /**
     * 生成二维码位图；内容为空或编码失败时返回 null。
     *
     * @param margin 白边宽度（模块数）
     */
    public static Bitmap createQrBitmap(String content, int width, int height, int margin) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        // UTF-8 lets non-ASCII text be encoded, and level H gives the most redundancy, which keeps
        // the code readable under a center logo.
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, margin);
        try {
            // zxing scales the modules to fill the requested size, but the matrix can come out
            // larger when the content needs more pixels than were asked for, so the bitmap takes
            // the matrix's own width and height.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            // The array is row-major: pixel (x, y) sits at y * w + x, which matches the stride w
            // passed to setPixels.
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * 在二维码中心叠加 logo（白底圆角框）。
     */
    public static Bitmap addLogo(Bitmap qr, Bitmap logo) {
        int qrWidth = qr.getWidth();
        int qrHeight = qr.getHeight();
        // For a 500x500 code, logoSize is 100, left and top are both 200, and the logo spans 200
        // to 300 on each axis.
        int logoSize = (int) (Math.min(qrWidth, qrHeight) * LOGO_SCALE);
        if (logoSize <= 0) {
            return qr;
        }
        // Drawing happens on a mutable copy, so the caller's bitmap stays unchanged.
        Bitmap result = qr.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        int left = (qrWidth - logoSize) / 2;
        int top = (qrHeight - logoSize) / 2;
        // pad is at least 2 px. The white rounded square reaches pad beyond the logo on each side
        // with a corner radius of 2 * pad; with a 100 px logo, pad is 6, so the square spans 194
        // to 306 with 12 px corners.
        int pad = Math.max(2, logoSize / 16);
        Paint white = new Paint(Paint.ANTI_ALIAS_FLAG);
        white.setColor(Color.WHITE);
        canvas.drawRoundRect(new RectF(left - pad, top - pad, left + logoSize + pad, top + logoSize + pad), pad * 2, pad * 2, white);
        // The whole logo is scaled into the logoSize square, whatever its own aspect ratio.
        canvas.drawBitmap(logo, new Rect(0, 0, logo.getWidth(), logo.getHeight()),
                new Rect(left, top, left + logoSize, top + logoSize), new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    private static void show(ImageView imageView, Bitmap bitmap) {
        if (imageView != null && bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}

/*
 * Adds a resize request to remote image URLs so the server sends a smaller image, either width
 * only or a box that is filled and cut or fitted inside. resizable decides which URLs change and
 * append joins the request with a question mark or an ampersand, depending on whether a query
 * already exists. The Context argument is never read; every other public method is another name
 * for one of the two getSizedUrl methods.
 */
package com.sylarix.androidframe.common.image;

import android.content.Context;

/**
 * Image URLs with a resize request for the image server: an {@code x-oss-process=image/resize}
 * query added to http(s) URLs. Empty, local or already-resized URLs come back unchanged ("" for null).
 */
public class ImageUrlHelper {

    private static final String PROCESS = "x-oss-process=image/resize";

    protected ImageUrlHelper() {
    }

    private static boolean resizable(String url) {
        // Only http and https URLs qualify; the PROCESS check stops a processed URL from getting a
        // second request.
        return url != null && (url.startsWith("http://") || url.startsWith("https://")) && !url.contains(PROCESS);
    }

    private static String append(String url, String params) {
        // A URL ending in a.jpg gets a.jpg?x-oss-process=image/resize,w_200; one ending in
        // a.jpg?v=1 gets &x-oss-process=image/resize,w_200 appended instead.
        return url + (url.contains("?") ? "&" : "?") + PROCESS + params;
    }

    /** The URL asking for an image of the given width (size <= 0: unchanged). */
    public static String getSizedUrl(Context context, String url, int size) {
        if (!resizable(url) || size <= 0) {
            // Null becomes an empty string; any other URL that is not changed comes back as it
            // was.
            return url == null ? "" : url;
        }
        return append(url, ",w_" + size);
    }

    /** The URL asking for width x height; crop fills the box and cuts the rest, else fits inside it. */
    public static String getSizedUrl(Context context, String url, int width, int height, boolean crop) {
        if (!resizable(url) || width <= 0 || height <= 0) {
            return url == null ? "" : url;
        }
        // Example: 300x200 with crop adds ,m_fill,w_300,h_200; without crop, ,m_lfit,w_300,h_200.
        return append(url, (crop ? ",m_fill" : ",m_lfit") + ",w_" + width + ",h_" + height);
    }

    public static String getResizedUrl(Context context, String url, int size) {
        return getSizedUrl(context, url, size);
    }

    public static String getImageUrl(Context context, String url, int size) {
        return getSizedUrl(context, url, size);
    }

    public static String getSizedImageUrl(Context context, String url, int size) {
        return getSizedUrl(context, url, size);
    }

    public static String resizeUrl(Context context, String url, int size) {
        return getSizedUrl(context, url, size);
    }

    public static String getThumbnailUrl(Context context, String url, int size) {
        return getSizedUrl(context, url, size);
    }

    public static String buildImageUrl(Context context, String url, int size) {
        return getSizedUrl(context, url, size);
    }

    public static String getThumbUrl(Context context, String url, int size) {
        return getSizedUrl(context, url, size);
    }

    public static String getScaledUrl(Context context, String url, int size) {
        return getSizedUrl(context, url, size);
    }

    public static String getResizedUrl(Context context, String url, int width, int height, boolean crop) {
        return getSizedUrl(context, url, width, height, crop);
    }

    public static String getResizedImageUrl(Context context, String url, int width, int height, boolean crop) {
        return getSizedUrl(context, url, width, height, crop);
    }

    public static String getImageUrl(Context context, String url, int width, int height, boolean crop) {
        return getSizedUrl(context, url, width, height, crop);
    }

    public static String getCompressUrl(Context context, String url, int width, int height, boolean crop) {
        return getSizedUrl(context, url, width, height, crop);
    }

    public static String getSizedImageUrl(Context context, String url, int width, int height, boolean crop) {
        return getSizedUrl(context, url, width, height, crop);
    }
}

/*
 * Turns bytes into single-line Base64 text; null input gives an empty string instead of an
 * exception.
 */
package com.sylarix.androidframe.common.codec;

import android.util.Base64;

/** Bytes as Base64 text without line breaks (the image upload payload). */
public class Encoder {

    public static String encode(byte[] data) {
        return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
    }
}

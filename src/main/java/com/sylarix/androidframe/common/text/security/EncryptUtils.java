/*
 * Shares nothing between calls: each call makes its own MessageDigest. Null input gives "" rather
 * than a digest.
 */
package com.sylarix.androidframe.common.text.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Password digest sent to the server instead of the password: MD5 (JDK MessageDigest "MD5") of
 * the UTF-8 bytes, as 32 lowercase hex digits. The server checks it the same way.
 */
public class EncryptUtils {

    protected EncryptUtils() {
    }

    public static String encrypt(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking to 0..255 stops negative bytes from sign-extending, and %02x pads to two
                // digits, so 0x0a becomes "0a". The 16 digest bytes always give 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is an algorithm every Java platform must provide, so this branch is not expected
            // to run.
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Keeps no state: each call derives the key afresh and gets a new Cipher, so calls do not affect
 * each other. The mode argument only branches on DECRYPT, so any other value, not just ENCRYPT,
 * encrypts.
 */
package com.sylarix.androidframe.common.text.crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Text cipher for values the server sends encrypted (pay parameters, tokens) and for tokens the
 * app makes: AES/ECB/PKCS5Padding (JDK javax.crypto), key = the 16-byte MD5 digest of the key
 * text's UTF-8 bytes, cipher text as standard Base64. Mode {@link #ENCRYPT} 0 turns UTF-8 text into
 * Base64, {@link #DECRYPT} 1 turns it back. The server uses the same rule.
 */
public class CryptoUtils {

    public static final int ENCRYPT = 0;
    public static final int DECRYPT = 1;

    protected CryptoUtils() {
    }

    /** The text encrypted or decrypted with key; "" when it is empty or the cipher fails. */
    public static String crypt(String key, String text, int mode) {
        // Null or empty text, or a null key, returns "" before any digest or cipher work.
        if (text == null || text.length() == 0 || key == null) {
            return "";
        }
        try {
            // MD5 always yields 16 bytes, so key text of any length becomes a valid 128-bit AES
            // key.
            byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            if (mode == DECRYPT) {
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
                // Surrounding whitespace is trimmed before Base64 decoding. Bad Base64 throws
                // IllegalArgumentException, and damaged data or a wrong key usually fails on
                // padding; both end in the catch below.
                return new String(cipher.doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
            }
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // A "" result therefore also means failure, and callers cannot tell a failed decrypt
            // from empty input.
            return "";
        }
    }
}

/*
 * Forwards transform straight to CryptoUtils.crypt with the same key, text and mode, and encode to
 * EncryptUtils.encrypt. Results, "" returns and failures are exactly those of the two delegates.
 */
package com.sylarix.androidframe.common.text.codec;

import com.sylarix.androidframe.common.text.crypto.CryptoUtils;
import com.sylarix.androidframe.common.text.security.EncryptUtils;

/** The {@link CryptoUtils} cipher and the {@link EncryptUtils} password digest under other names. */
public class CodecUtils {

    public static String transform(String key, String text, int mode) {
        return CryptoUtils.crypt(key, text, mode);
    }

    public static String encode(String password) {
        return EncryptUtils.encrypt(password);
    }
}

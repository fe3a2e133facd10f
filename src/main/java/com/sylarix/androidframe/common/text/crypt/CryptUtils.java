/*
 * Forwards to CryptoUtils.crypt with the arguments reordered to key, text, mode, so results and ""
 * returns match crypt exactly.
 */
package com.sylarix.androidframe.common.text.crypt;

import com.sylarix.androidframe.common.text.crypto.CryptoUtils;

/** The {@link CryptoUtils} cipher with the text first and the key second. */
public class CryptUtils {

    public static String encrypt(String text, String key, int mode) {
        return CryptoUtils.crypt(key, text, mode);
    }
}

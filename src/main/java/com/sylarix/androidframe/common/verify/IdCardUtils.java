/*
 * Accepts any 15 digits with no further check. An 18-character number, uppercased so a trailing x
 * passes, must be 17 digits plus a digit or X.
 */
package com.sylarix.androidframe.common.verify;

/** Mainland resident ID numbers (GB 11643): 18 characters with the check digit, or the old 15 digits. */
public class IdCardUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isValid(String idCard) {
        if (idCard == null) {
            return false;
        }
        String id = idCard.trim().toUpperCase();
        if (id.matches("^\\d{15}$")) {
            return true;
        }
        if (!id.matches("^\\d{17}[\\dX]$")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // Each of the first 17 digits is multiplied by its weight and the products are summed. The
        // sum modulo 11 picks the required last character: remainder 0 requires '1' and remainder
        // 2 requires 'X'.
        return CHECK_CODES[sum % 11] == id.charAt(17);
    }
}

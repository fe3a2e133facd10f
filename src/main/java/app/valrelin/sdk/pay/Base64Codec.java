/*
 * Encodes bytes to standard Base64 text with '=' padding and decodes it back. A static block fills
 * ENCODE_TABLE with the 64 alphabet characters and DECODE_TABLE with the reverse mapping, using -1
 * for every other ASCII code. encode turns each three bytes into four characters. decode strips
 * whitespace, checks the length and the characters, and returns null on any malformed input.
 */
package app.valrelin.sdk.pay;

public class Base64Codec {
    private static final int CHAR_LIMIT = 128;
    private static final int BASE64_SIZE = 64;
    private static final int BITS_PER_GROUP = 24;
    private static final int BITS_PER_BYTE = 8;
    private static final int BITS_16 = 16;
    private static final int BYTES_PER_GROUP = 4;
    private static final int SIGN_BIT_MASK = -128;
    private static char PAD_CHAR = '=';
    /**
     * Indexed by character code below 128; '=' and every code outside the alphabet stay -1.
     */
    private static byte[] DECODE_TABLE = new byte[128];
    private static char[] ENCODE_TABLE = new char[64];

    static {
        int i;

        for (i = 0; i < CHAR_LIMIT; i++) {
            DECODE_TABLE[i] = (byte) -1;
        }
        for (i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;
        for (i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        for (i = 26; i <= 51; i++) {
            ENCODE_TABLE[i] = (char) ('a' + i - 26);
        }
        for (i = 52; i <= 61; i++) {
            ENCODE_TABLE[i] = (char) ('0' + i - 52);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    private static boolean isPadChar(char pad) {
        return pad == PAD_CHAR;
    }

    private static boolean isValidBase64Char(char pad) {
        // Characters at or above 128 are rejected before indexing, so the table lookup cannot go
        // out of bounds.
        if ((pad < 128) && (DECODE_TABLE[pad] != -1)) {
            return true;
        }
        return false;
    }

    public static String encode(byte[] raw) {
        if (raw == null) {
            return null;
        }
        int totalBits = raw.length * BITS_PER_BYTE;
        if (totalBits == 0) {
            return "";
        }
        // A full group is 24 bits, three bytes, and the remainder is 0, 8 or 16 bits; for example,
        // 5 bytes give 40 bits: one full group and 16 left over.
        int nbrQuadrupletGroups = totalBits / BITS_PER_GROUP;
        int nbrRemainingBits = totalBits % BITS_PER_GROUP;

        // Holds the output length in characters, where a partial group still takes four; for 5
        // bytes that is (1 + 1) * 4 = 8.
        int nbrRemainingBytes = (nbrRemainingBits != 0) ? (nbrQuadrupletGroups + 1) * 4
                : (nbrQuadrupletGroups * 4);

        char[] base64 = new char[nbrRemainingBytes];
        int rawIdx = 0;
        int b64Idx = 0;
        for (int i = 0; i < nbrQuadrupletGroups; i++) {
            byte b0 = raw[(rawIdx++)];
            byte b1 = raw[(rawIdx++)];
            byte b2 = raw[(rawIdx++)];

            byte b4 = (byte) (b1 & 0xF);
            byte b5 = (byte) (b0 & 0x3);

            // Shifting a negative byte sign-extends it, so the XOR clears the copied sign bits and
            // keeps b6 in 0..63, b7 in 0..15 and b8 in 0..3. For b0 = -1, -1 >> 2 is still -1, and
            // after XOR 0xC0 the byte cast leaves 0x3F, index 63.
            byte b6 = (byte) ((b0 & 0xFFFFFF80) == 0 ? b0 >> 2 : b0 >> 2 ^ 0xC0);
            byte b7 = (byte) ((b1 & 0xFFFFFF80) == 0 ? b1 >> 4 : b1 >> 4 ^ 0xF0);
            byte b8 = (byte) ((b2 & 0xFFFFFF80) == 0 ? b2 >> 6 : b2 >> 6 ^ 0xFC);

            base64[(b64Idx++)] = ENCODE_TABLE[b6];
            // The second character joins the low 2 bits of b0 above the high 4 bits of b1, and the
            // third joins the low 4 bits of b1 above the high 2 bits of b2.
            base64[(b64Idx++)] = ENCODE_TABLE[(b5 << 4 | b7)];
            base64[(b64Idx++)] = ENCODE_TABLE[(b4 << 2 | b8)];
            base64[(b64Idx++)] = ENCODE_TABLE[(b2 & 0x3F)];
        }
        // One leftover byte gives two characters and two '='; two leftover bytes give three
        // characters and one '='.
        if (nbrRemainingBits == 8) {
            byte b0 = raw[rawIdx];

            byte b5 = (byte) (b0 & 0x3);

            byte b6 = (byte) ((b0 & 0xFFFFFF80) == 0 ? b0 >> 2 : b0 >> 2 ^ 0xC0);
            base64[(b64Idx++)] = ENCODE_TABLE[b6];
            base64[(b64Idx++)] = ENCODE_TABLE[(b5 << 4)];
            base64[(b64Idx++)] = PAD_CHAR;
            base64[(b64Idx++)] = PAD_CHAR;
        } else if (nbrRemainingBits == 16) {
            byte b0 = raw[(rawIdx++)];
            byte b1 = raw[rawIdx];

            byte b4 = (byte) (b1 & 0xF);
            byte b5 = (byte) (b0 & 0x3);

            byte b6 = (byte) ((b0 & 0xFFFFFF80) == 0 ? b0 >> 2 : b0 >> 2 ^ 0xC0);
            byte b7 = (byte) ((b1 & 0xFFFFFF80) == 0 ? b1 >> 4 : b1 >> 4 ^ 0xF0);

            base64[(b64Idx++)] = ENCODE_TABLE[b6];
            base64[(b64Idx++)] = ENCODE_TABLE[(b7 | b5 << 4)];
            base64[(b64Idx++)] = ENCODE_TABLE[(b4 << 2)];
            base64[(b64Idx++)] = PAD_CHAR;
        }
        return new String(base64);
    }

    public static byte[] decode(String b64) {
        if (b64 == null) {
            return null;
        }
        char[] base64 = b64.toCharArray();
        // Whitespace is removed in place, and only the first b64Len characters count afterwards.
        int b64Len = stripWhitespace(base64);
        if (b64Len % 4 != 0) {
            return null;
        }
        int nbrFullQuadruplets = b64Len / 4;
        // Input that is empty or all whitespace decodes to an empty array, not null.
        if (nbrFullQuadruplets == 0) {
            return new byte[0];
        }
        int rawIdx = 0;
        int b64Idx = 0;
        int nbrFullTriplets = nbrFullQuadruplets * 3;
        byte[] raw = new byte[nbrFullTriplets];
        int i;
        // Every quartet but the last is decoded here, and none of them may contain '='; the last
        // one is handled below because only it may carry padding.
        for (i = 0; i < nbrFullQuadruplets - 1; i++) {
            char s0 = base64[(b64Idx++)];
            if (!isValidBase64Char(s0)) {
                return null;
            }
            char s1 = base64[(b64Idx++)];
            if (!isValidBase64Char(s1)) {
                return null;
            }
            char s2 = base64[(b64Idx++)];
            if (!isValidBase64Char(s2)) {
                return null;
            }
            char s3 = base64[(b64Idx++)];
            if (!isValidBase64Char(s3)) {
                return null;
            }
            byte b0 = DECODE_TABLE[s0];
            byte b1 = DECODE_TABLE[s1];
            byte b2 = DECODE_TABLE[s2];
            byte b3 = DECODE_TABLE[s3];
            // The four 6-bit values become three bytes: b0 with the top 2 bits of b1, the low 4
            // bits of b1 with the top 4 of b2, and the low 2 bits of b2 with b3.
            raw[(rawIdx++)] = (byte) (b0 << 2 | b1 >> 4);
            raw[(rawIdx++)] = (byte) ((b1 & 0xF) << 4 | b2 >> 2 & 0xF);
            raw[(rawIdx++)] = (byte) (b2 << 6 | b3);
        }
        char s0 = base64[(b64Idx++)];
        if (!isValidBase64Char(s0)) {
            return null;
        }
        char s1 = base64[(b64Idx++)];
        if (!isValidBase64Char(s1)) {
            return null;
        }
        char s2 = base64[b64Idx];
        char s3 = base64[(b64Idx + 1)];
        // Without padding the last quartet is decoded like the others and the full-size array is
        // returned.
        if ((isValidBase64Char(s2)) && (isValidBase64Char(s3))) {
            byte b0 = DECODE_TABLE[s0];
            byte b1 = DECODE_TABLE[s1];
            byte b2 = DECODE_TABLE[s2];
            byte b3 = DECODE_TABLE[s3];
            raw[(rawIdx++)] = (byte) (b0 << 2 | b1 >> 4);
            raw[(rawIdx++)] = (byte) ((b1 & 0xF) << 4 | b2 >> 2 & 0xF);
            raw[rawIdx] = (byte) (b2 << 6 | b3);
            return raw;
        }
        if ((isPadChar(s2)) && (isPadChar(s3))) {
            byte b1 = DECODE_TABLE[s1];
            // With '==' only the top 2 bits of s1 carry data, so nonzero low bits reject the
            // input. If s0 and s1 both decode to 16, the check passes and the byte is 16 << 2 | 16
            // >> 4 = 65.
            if ((b1 & 0xF) != 0) {
                return null;
            }
            byte[] tmp = new byte[i * 3 + 1];
            System.arraycopy(raw, 0, tmp, 0, i * 3);
            byte b0 = DECODE_TABLE[s0];
            tmp[(rawIdx++)] = (byte) (b0 << 2 | b1 >> 4);
            return tmp;
        }
        if ((!isPadChar(s2)) && (isPadChar(s3))) {
            byte b2 = DECODE_TABLE[s2];
            // With a single '=' the low 2 bits of s2 must be zero, and the last quartet yields two
            // bytes.
            if ((b2 & 0x3) != 0) {
                return null;
            }
            byte[] tmp = new byte[i * 3 + 2];
            System.arraycopy(raw, 0, tmp, 0, i * 3);
            byte b0 = DECODE_TABLE[s0];
            byte b1 = DECODE_TABLE[s1];
            tmp[(rawIdx++)] = (byte) (b0 << 2 | b1 >> 4);
            tmp[(rawIdx++)] = (byte) ((b1 & 0xF) << 4 | b2 >> 2 & 0xF);
            return tmp;
        }
        // Any other mix, such as '=' followed by a data character, gives null.
        return null;
    }

    private static int stripWhitespace(char[] data) {
        if (data == null) {
            return 0;
        }
        int size = data.length;
        int pos = 0;
        for (int i = 0; i < size; i++) {
            // Non-whitespace characters move to the front and pos counts them; the rest of the
            // array is left as it was.
            if (!isWhitespace(data[i])) {
                data[(pos++)] = data[i];
            }
        }
        return pos;
    }

    private static boolean isWhitespace(char chr) {
        return (chr == ' ') || (chr == '\r') || (chr == '\n') || (chr == '\t');
    }
}

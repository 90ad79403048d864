/*
 * Hex text to bytes and back, two digits per byte, uppercase on output.
 */
package cc.gartarix.rys.blood.common;

public class ZHexUtil {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    public static byte[] hexStringToBytes(String hex) {
        // Length is halved, so a trailing odd character is ignored.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    public static String encodeHexStr(byte[] data) {
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // Masking after the shift drops sign extension: byte 0xA5 is -91, shifts to -6 and
            // masks to 10, giving A5.
            out[i * 2] = DIGITS[(data[i] >> 4) & 0x0F];
            out[i * 2 + 1] = DIGITS[data[i] & 0x0F];
        }
        return new String(out);
    }
}

/*
 * Decodes bytes as US-ASCII; any byte above 0x7F becomes a replacement character.
 */
package cc.gartarix.rys.blood.common;

import java.nio.charset.Charset;

public class ZDigitalTransTool {
    /**
     * 设备序列号等 ASCII 字节转字符串
     */
    public static String bytetoString(byte[] bytes) {
        return new String(bytes, Charset.forName("US-ASCII"));
    }
}

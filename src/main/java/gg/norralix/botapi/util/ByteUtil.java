/*
 * Encodes a string as UTF-8 bytes; a null string throws NullPointerException.
 */
package gg.norralix.botapi.util;

import java.nio.charset.StandardCharsets;

public class ByteUtil {
    public static byte[] stringToBytes(String value) {
        return value.getBytes(StandardCharsets.UTF_8);
    }
}

/*
 * Thin wrapper over android.util.Base64 with NO_WRAP both ways, so encoded output has no line
 * breaks.
 */
package com.sy277.app.network.encrypt;

import java.nio.charset.StandardCharsets;

/**
 * Standard Base64 (RFC 4648, with padding, no line breaks).
 */
public class Base64 {
    public static byte[] encodeBase64(byte[] data) {
        return android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(byte[] data) {
        return android.util.Base64.decode(data, android.util.Base64.NO_WRAP);
    }

    /**
     * The text is read as UTF-8 bytes; a null string throws NullPointerException.
     */
    public static byte[] decode(String data) {
        return decode(data.getBytes(StandardCharsets.UTF_8));
    }
}

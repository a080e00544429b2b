/*
 * Byte and string helpers for building fixed-layout binary messages. Strings are packed into
 * zero-padded arrays of fixed length, ints into big-endian four-byte arrays, and the parts are
 * then concatenated in order. A hex formatter renders bytes for display.
 */
package com.evvavik.qianyanyunshi.android.utils;

import java.nio.ByteBuffer;

public class BytesUtil {

    /**
     * Each byte becomes a space followed by two upper-case hex digits, so {0x0A, 0xFF} gives " 0A
     * FF" with a leading space.
     */
    public static String byteToHex(byte[] messageBytes) {
        String data = "";
        for (int j = 0; j < messageBytes.length; j++) {
            String hex = Integer.toHexString(messageBytes[j] & 0xFF);
            String hex1;
            if (hex.length() == 1)
                hex1 = "0" + hex;
            else
                hex1 = hex;

            data = data + " " + hex1.toUpperCase();
        }
        return data;
    }

    public static boolean isNullOrEmpty(String str) {
        if (str == null || str.equals("")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Big-endian: 258 (0x00000102) gives {0x00, 0x00, 0x01, 0x02}, and negative values keep their
     * two's-complement bytes.
     */
    public static byte[] intTo4byte(int mint) {
        byte[] bytes = new byte[4];

        bytes[3] = (byte) (mint & 0xff);
        bytes[2] = (byte) ((mint >> 8) & 0xff);
        bytes[1] = (byte) ((mint >> 16) & 0xff);
        bytes[0] = (byte) ((mint >> 24) & 0xff);

        return bytes;
    }

    /**
     * Returns null when str is null or empty or when length is 0. Otherwise it returns a
     * length-byte array holding str's default-charset bytes followed by zeros. Bytes longer than
     * length make ByteBuffer.put throw BufferOverflowException.
     */
    public static byte[] stringToByteArray(String str, int length) {
        byte[] strBytes = null;
        if (!isNullOrEmpty(str) && length != 0) {
            strBytes = new byte[length];

            ByteBuffer buffer = ByteBuffer.wrap(strBytes);
            buffer.put(str.getBytes());
        }
        return strBytes;
    }

    public static String bytesToString(byte[] bytes) {
        String str = null;
        // Null or zero-length input gives null rather than a string; decoding uses the default
        // charset.
        if (!isByteArrayEmpty(bytes)) {
            str = new String(bytes);
        }
        return str;
    }

    public static boolean isByteArrayEmpty(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Concatenates the four arrays in argument order. The sum of their lengths sizes the result
     * exactly, so the buffer fills with no gap, and a null part throws.
     */
    public static byte[] combine4BytesContent(byte[] firstPart,
                                              byte[] secondPart, byte[] thirdPart, byte[] fourthPart) {
        byte[] content = new byte[firstPart.length + secondPart.length
                + thirdPart.length + fourthPart.length];

        ByteBuffer buffer = ByteBuffer.wrap(content);
        buffer.put(firstPart);
        buffer.put(secondPart);
        buffer.put(thirdPart);
        buffer.put(fourthPart);

        return content;
    }

}

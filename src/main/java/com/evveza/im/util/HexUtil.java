/*
 * Hex formatting helper plus bit-mask constants. toSpacedHex writes each byte as a space followed
 * by two lowercase hex digits.
 */
package com.evveza.im.util;

public class HexUtil {

    public static final int INVALID_VALUE = -1;

    /** 4 位掩码 */
    public static final int MASK_4BITS = 0x0F;

    /** 8 位掩码 */
    public static final int MASK_8BITS = 0xFF;

    /** 16 位掩码 */
    public static final int MASK_16BITS = 0xFFFF;

    /**
     * 字节转换成16进制字符串，每个字节用两个16进制字符表示，每个字节前加一空格。
     * 
     * @param data 原始字节
     * @return 转换后的字符串
     */
    public static String toSpacedHex(byte[] data) {
        // Null gives an empty string, and an empty array also gives "" because the result has
        // length 0.
        if (data == null) {
            return "";
        }

        char[] hex =
            {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
            };

        final int size = data.length;
        // Three chars per byte, so the output starts with a space, e.g. {0x1A, (byte)0xFF} gives "
        // 1a ff".
        final int len = size * 3;

        char[] result = new char[len];
        int index = 0;

        for (int i = 0; i < size; i++) {
            byte b = data[i];
            result[index++] = ' ';
            // >>> acts on the sign-extended int: (byte)0xFF >>> 4 is 0x0FFFFFFF, and & 0xF leaves
            // 15, giving 'f'.
            result[index++] = hex[(b >>> 4) & 0xF];
            result[index++] = hex[b & 0xF];
        }

        return new String(result);
    }
}

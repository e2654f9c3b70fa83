/*
 * Implements the XXTEA cipher over 32-bit little-endian words, with UTF-8 and Base64 wrappers.
 * Encryption packs the plaintext into words and appends its byte length as one extra word. It then
 * pads or cuts the key to 16 bytes, runs encodeInts and unpacks every word. Decryption reverses
 * these steps and trims the result to the stored length, returning null when that length is out of
 * range. Empty input is returned unchanged in both directions.
 */
package com.evveza.im.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public final class XxteaUtil {
    /**
     * Added to sum once per round when encrypting and subtracted when decrypting; the int
     * arithmetic wraps.
     */
    private static final int DELTA = 0x9e3779b9;
    
    private XxteaUtil() {
    }
    
    /**
     * + binds tighter than ^, so this is (A + B) ^ (C + D). The key index (p & 3) ^ e always lies
     * in 0..3.
     */
    private static int mix(int sum, int y, int z, int p, int e, int[] k) {
        return (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (sum ^ y) + (k[p & 3 ^ e] ^ z);
    }
    
    /**
     * 用一个密钥解密BASE64加密数据
     * 
     * @param encrypted BASE64加密数据
     * @param key 密钥
     * @return 解密数据
     */
    public static final byte[] decryptBase64(String encrypted, byte[] key) {
        // Android's Base64.decode throws IllegalArgumentException on malformed input.
        return decrypt(Base64.decode(encrypted, Base64.DEFAULT), key);
    }

    /**
     * 用一个密钥解密BASE64加密数据
     * 
     * @param encrypted BASE64加密数据
     * @param key 密钥
     * @return 解密数据
     */
    public final static byte[] decryptBase64(String encrypted, String key) {
        return decrypt(Base64.decode(encrypted, Base64.DEFAULT), key);
    }
    
    /**
     * A 16-byte key is returned as the same array. A shorter key is zero-filled at the end, e.g. 5
     * bytes fill 0-4 and leave 5-15 zero, and a longer key keeps only its first 16 bytes.
     */
    private static byte[] padKey(byte[] key) {
        if (key.length == 16) {
            return key;
        }

        byte[] buf = new byte[16];
        if (key.length < 16) {
            System.arraycopy(key, 0, buf, 0, key.length);
        }
        else {
            System.arraycopy(key, 0, buf, 0, 16);
        }
        return buf;
    }
    
    /**
     * 用一个密钥解密加密串
     * 
     * @param encrypted 加密串
     * @param key 密钥
     * @return 解密串
     */
    public final static byte[] decrypt(byte[] encrypted, String key) {
        try {
            return decrypt(encrypted, key.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * 用一个密钥解密加密串
     * 
     * @param encrypted 加密串
     * @param key 密钥
     * @return 解密串
     */
    public final static byte[] decrypt(byte[] encrypted, byte[] key) {
        // Ciphertext is packed without an extra length word because its last word already holds
        // the plaintext length.
        if (encrypted.length == 0) {
            return encrypted;
        }
        else {
            return toByteArray(decodeInts(toIntArray(encrypted, false), toIntArray(
                padKey(key), false)), true);
        }
    }
    
    /**
     * Unpacks words little-endian, four bytes each. With includeLength the last word is the
     * plaintext byte count m, and n becomes the bytes in the other words. m must lie in n-3..n:
     * for 3 words n is 8, so m must be 5 to 8, otherwise null is returned.
     */
    private static byte[] toByteArray(int[] v, boolean includeLength) {
        int n = v.length << 2;

        if (includeLength) {
            int m = v[v.length - 1];
            n -= 4;
            if ((m < n - 3) || (m > n)) {
                return null;
            }
            n = m;
        }

        byte[] result = new byte[n];

        for (int i = 0; i < n; i++) {
            // Byte i comes from bits 8*(i&3) upward of word i/4, e.g. i=5 takes bits 8-15 of v[1].
            result[i] = (byte)((v[i >>> 2] >>> ((i & 3) << 3)) & 0xff);
        }

        return result;
    }

    /**
     * Builds ceil(len/4) zero-padded words, e.g. 5 bytes give 2 words with byte 4 in the low 8
     * bits of the second. With includeLength one more word holds the byte count, here 5.
     */
    private static int[] toIntArray(byte[] str, boolean includeLength) {
        int n;

        if ((str.length & 3) == 0) {
            n = str.length >>> 2;
        }
        else {
            n = (str.length >>> 2) + 1;
        }

        int[] result;

        if (includeLength) {
            result = new int[n + 1];
            result[n] = str.length;
        }
        else {
            result = new int[n];
        }

        n = str.length;

        for (int i = 0; i < n; i++) {
            result[i >>> 2] |= (0xff & str[i]) << ((i & 3) << 3);
        }

        return result;
    }

    /**
     * Fewer than two words are returned untouched.
     */
    private static int[] decodeInts(int[] v, int[] k) {
        int n = v.length - 1;

        if (n < 1) {
            return v;
        }

        int z = v[n];
        int y = v[0];
        int q;
        int sum;
        int e;
        int p;

        // The round count is q = 6 + 52/(n+1), e.g. 3 words give 23 rounds. sum starts at q*DELTA
        // (wrapping) and counts down to 0, undoing encodeInts' rounds in reverse order.
        for (q = 6 + 52 / (n + 1), sum = q * DELTA; sum != 0; sum -= DELTA) {
            e = sum >>> 2 & 3;

            // Words run from last to first, each using its left neighbour as z and its already
            // restored right neighbour as y. The loop leaves p at 0, so v[0] wraps around with
            // v[n] as z.
            for (p = n; p > 0; p--) {
                z = v[p - 1];
                y = v[p] -= mix(sum, y, z, p, e, k);
            }

            z = v[n];
            y = v[0] -= mix(sum, y, z, p, e, k);
        }

        return v;
    }
    
    /**
     * 用一个密钥解密BASE64加密数据，返回字符串
     * 
     * @param encrypted BASE64加密数据
     * @param key 密钥
     * @return 解密字符串
     */
    public final static String decryptToString(String encrypted, String key) {
        try {
            byte[] buf = decryptBase64(encrypted, key);
            // Null when decryption fails its length check; otherwise the bytes are decoded as
            // UTF-8.
            return null == buf ? null : new String(buf, "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            return null;
        }
    }
    

    /**
     * 用一个密钥解密BASE64加密数据，返回字符串
     * 
     * @param encrypted BASE64加密数据
     * @param key 密钥
     * @return 解密字符串
     */
    public final static String decryptToString(String encrypted, byte[] key) {
        try {
            byte[] buf = decryptBase64(encrypted, key);
            return null == buf ? null : new String(buf, "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            return null;
        }
    }
    
    /**
     * 用一个密钥解密二进制加密串，返回字符串
     * 
     * @param encrypted 二进制加密串
     * @param key 密钥
     * @return 解密字符串
     */
    public final static String decryptToString(byte[] encrypted, String key) {
        try {
            byte[] buf = decrypt(encrypted, key);
            return null == buf ? null : new String(buf, "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            return null;
        }
    }
    
    /**
     * 用一个密钥解密二进制加密串，返回字符串
     * 
     * @param encrypted 二进制加密串
     * @param key 密钥
     * @return 解密字符串
     */
    public final static String decryptToString(byte[] encrypted, byte[] key) {
        try {
            byte[] buf = decrypt(encrypted, key);
            return null == buf ? null : new String(buf, "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            return null;
        }
    }
    
    private static int[] encodeInts(int[] v, int[] k) {
        int n = v.length - 1;

        if (n < 1) {
            return v;
        }

        int z = v[n];
        int q;
        int sum = 0;
        int y;
        int e;
        int p;

        // Same round count as decodeInts. sum grows by DELTA before each round, so it ends at
        // q*DELTA, the value decodeInts starts from.
        for (q = 6 + 52 / (n + 1); q-- > 0;) {
            sum += DELTA;
            e = sum >>> 2 & 3;

            // Words run forward, with z the just-updated left neighbour and y the not-yet-updated
            // right one. The loop leaves p at n, so v[n] wraps around with v[0] as y.
            for (p = 0; p < n; p++) {
                y = v[p + 1];
                z = v[p] += mix(sum, y, z, p, e, k);
            }

            y = v[0];
            z = v[n] += mix(sum, y, z, p, e, k);
        }

        return v;
    }
    
    /**
     * 用一个密钥加密字串
     * 
     * @param str 字串
     * @param key 密钥
     * @return 加密串
     */
    public final static byte[] encrypt(String str, String key) {
        try {
            return encrypt(str.getBytes("UTF-8"), key.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
    
    /**
     * 用一个密钥加密字串
     * 
     * @param str 字串
     * @param key 密钥
     * @return 加密串
     */
    public final static byte[] encrypt(String str, byte[] key) {
        try {
            return encrypt(str.getBytes("UTF-8"), key);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * 用一个密钥加密字串
     * 
     * @param str 字串
     * @param key 密钥
     * @return 加密串
     */
    public final static byte[] encrypt(byte[] str, String key) {
        try {
            return encrypt(str, key.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
    
    /**
     * 用一个密钥加密字串
     * 
     * @param str 字串
     * @param key 密钥
     * @return 加密串
     */
    public final static byte[] encrypt(byte[] str, byte[] key) {
        if (str.length == 0) {
            return str;
        } else {
            // The length word makes the ciphertext 4*(ceil(len/4)+1) bytes long, e.g. a 5-byte
            // plaintext gives 12 bytes.
            return toByteArray(encodeInts(toIntArray(str, true), toIntArray(
                padKey(key), false)), false);
        }
    }
    
    /**
     * 用一个密钥加密字串，返回BASE64串
     * 
     * @param str 字串
     * @param key 密钥
     * @return BASE64加密串
     */
    public final static String encryptToBase64(String str, String key) {
        byte[] buf = encrypt(str, key);
        // Base64.DEFAULT breaks lines every 76 characters and ends the output with a newline.
        return null == buf ? null : Base64.encodeToString(buf, Base64.DEFAULT);
    }
    
    /**
     * 用一个密钥加密字串，返回BASE64串
     * 
     * @param str 字串
     * @param key 密钥
     * @return BASE64加密串
     */
    public final static String encryptToBase64(String str, byte[] key) {
        byte[] buf = encrypt(str, key);
        return null == buf ? null : Base64.encodeToString(buf, Base64.DEFAULT);
    }
    
    /**
     * 用一个密钥加密二进制串，返回BASE64串
     * 
     * @param str 二进制串
     * @param key 密钥
     * @return BASE64加密串
     */
    public final static String encryptToBase64(byte[] str, String key) {
        byte[] buf = encrypt(str, key);
        return null == buf ? null : Base64.encodeToString(buf, Base64.DEFAULT);
    }
    
    /**
     * 用一个密钥加密二进制串，返回BASE64串
     * 
     * @param str 二进制串
     * @param key 密钥
     * @return BASE64加密串
     */
    public final static String encryptToBase64(byte[] str, byte[] key) {
        byte[] buf = encrypt(str, key);
        return null == buf ? null : Base64.encodeToString(buf, Base64.DEFAULT);
    }
}

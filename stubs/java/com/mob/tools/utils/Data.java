// Stand-in for MobSDK's Data (com.mob.tools.utils, not served by any registry): digests, hex and AES-128
// (ECB, PKCS5 padding, the UTF-8 key padded or cut to 16 bytes).
package com.mob.tools.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Data {

    public static String MD5(String data) {
        return data == null ? null : MD5(data.getBytes(StandardCharsets.UTF_8));
    }

    public static String MD5(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            return byteToHex(MessageDigest.getInstance("MD5").digest(data));
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] SHA1(String data) throws Throwable {
        return MessageDigest.getInstance("SHA-1").digest(data.getBytes(StandardCharsets.UTF_8));
    }

    public static String byteToHex(byte[] data) {
        StringBuilder hex = new StringBuilder(data.length * 2);
        for (byte b : data) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    public static byte[] AES128Encode(String key, String data) throws Throwable {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keyOf(key));
        return cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
    }

    public static String AES128Decode(String key, byte[] data) throws Throwable {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keyOf(key));
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec keyOf(String key) {
        byte[] bytes = new byte[16];
        byte[] given = key.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(given, 0, bytes, 0, Math.min(given.length, bytes.length));
        return new SecretKeySpec(bytes, "AES");
    }
}

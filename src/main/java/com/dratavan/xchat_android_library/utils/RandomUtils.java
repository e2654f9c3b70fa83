/*
 * Each character is drawn independently and uniformly from 62 letters and digits by one shared
 * SecureRandom; length 0 gives "", and a negative length makes the StringBuilder constructor
 * throw.
 */
package com.dratavan.xchat_android_library.utils;

import java.security.SecureRandom;

/** Random strings for request nonces. */
public class RandomUtils {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}

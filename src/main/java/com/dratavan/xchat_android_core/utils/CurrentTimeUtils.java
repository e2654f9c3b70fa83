package com.dratavan.xchat_android_core.utils;

/**
 * The server's clock: the device clock corrected by the offset seen at the last server reply.
 */
public class CurrentTimeUtils {

    private static volatile long offset;

    /**
     * Records the server time of a reply, in milliseconds.
     */
    public static void initTime(long serverTime) {
        if (serverTime > 0) {
            offset = serverTime - System.currentTimeMillis();
        }
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis() + offset;
    }
}

package com.dratavan.xchat_android_library.utils;

import java.util.UUID;

/**
 * Makes ids that are unique on this device and elsewhere.
 */
public class IdGenerator {

    /** A random UUID as 32 hex digits. */
    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}

/*
 * Marks song ids as third-party by putting "third_" before a generated id, and recognises them by
 * that prefix. A null id counts as not third-party.
 */
package com.dratavan.xchat_android_core.utils;

import com.dratavan.xchat_android_library.utils.IdGenerator;

public class SongUtils {

    public static final String PREFIX = "third_";

    public static String generateThirdPartyId() {
        return PREFIX.concat(IdGenerator.generate());
    }

    public static boolean isThirdPartyId(String songId) {
        return songId != null && songId.startsWith(PREFIX);
    }
}

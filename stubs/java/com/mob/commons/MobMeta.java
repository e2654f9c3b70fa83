// Stand-in for MobSDK's MobMeta (com.mob.commons, not served by any registry): the SDK's build metadata. The
// stand-in SDK carries none, so every key gives its default.
package com.mob.commons;

public class MobMeta {

    public static <T> T get(Object owner, String key, Class<T> type, T defaultValue) {
        return defaultValue;
    }
}

// Stand-in for MobSDK's InfoProvider (com.mob.commons.info, not served by any registry; the tree holds the
// SDK's DeviceInfo, which calls it): the MobID the SDK's server hands out. The server is absent, so there is
// no id and no info.
package com.mob.commons.info;

import android.content.Context;

import java.util.HashMap;

public class InfoProvider {

    public static String getIdCache(Context context) {
        return null;
    }

    public static String getIdKey(Context context) {
        return null;
    }

    public static HashMap<String, Object> getInfoMap(Context context) {
        return new HashMap<>();
    }
}

// Stand-in for MobSDK's RomVersionFetcher (com.mob.tools.utils, not served by any registry; the tree holds the SDK's DeviceInfo, which calls it): the ROM's build display version.
package com.mob.tools.utils;

import android.os.Build;

public class RomVersionFetcher {

    private static final RomVersionFetcher INSTANCE = new RomVersionFetcher();

    public static RomVersionFetcher getInstance() {
        return INSTANCE;
    }

    public String getVersion() {
        return Build.DISPLAY;
    }
}

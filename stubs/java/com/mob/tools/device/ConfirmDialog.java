// Stand-in for MobSDK's ConfirmDialog (com.mob.tools.device, not served by any registry; the tree holds the SDK's DeviceInfo, which calls it): where the SDK gets the lists of installed
// apps it may read. The SDK's server side is absent, so no list is available and none is given.
package com.mob.tools.device;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class ConfirmDialog {

    public static boolean isAvailable() {
        return false;
    }

    public static Set<String> getPackageNames(Context context, int type) {
        return new HashSet<>();
    }

    public static ArrayList<HashMap<String, String>> getAppInfoList(Context context, Set<String> packageNames) {
        return new ArrayList<>();
    }
}

// Stand-in for MobSDK's location fetcher (com.mob.tools.utils.MarqueeAdapter, the name the tree's DeviceInfo
// uses; not served by any registry; the tree holds the SDK's DeviceInfo, which calls it). The SDK's location service is absent, so there is no location.
package com.mob.tools.utils;

import android.content.Context;
import android.location.Location;

public class MarqueeAdapter {

    private static final MarqueeAdapter INSTANCE = new MarqueeAdapter();

    public static MarqueeAdapter getInstance() {
        return INSTANCE;
    }

    public Location getLocation(Context context, int timeout, int retryTimes, boolean useBaidu) {
        return null;
    }
}

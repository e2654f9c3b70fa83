// Stand-in for Zego's ZegoLiveRoom (com.zego.zegoliveroom, not served by any registry): keeps the
// "key=value" engine settings the app sets.
package com.zego.zegoliveroom;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ZegoLiveRoom {

    private static final Map<String, String> CONFIG = new ConcurrentHashMap<>();

    public static void setConfig(String config) {
        int eq = config.indexOf('=');
        if (eq > 0) {
            CONFIG.put(config.substring(0, eq).trim(), config.substring(eq + 1).trim());
        }
    }
}

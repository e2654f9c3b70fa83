// Stand-in for Tencent QAPM's SDKConfig (com.tencent.qapmsdk, not served by any registry; the SDK comes from the vendor's own repository): which plugins the (absent) monitoring
// service switched on. It never switches any on.
package com.tencent.qapmsdk.base.config;

public class SDKConfig {

    public static int LAUNCH_SWITCH = 0;
}

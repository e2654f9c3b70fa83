// Stand-in for the QAPM SDK's plugin table (com.tencent.qapmsdk.base.config.c, its name inside the vendor's
// minified SDK, which the tree's WebViewMonitor uses; not served by any registry; the SDK comes from the vendor's own repository): p.h is the WebView plugin's bit in
// SDKConfig.LAUNCH_SWITCH.
package com.tencent.qapmsdk.base.config;

public class c {

    public static class p {
        public static final int h = 1 << 10;
    }
}

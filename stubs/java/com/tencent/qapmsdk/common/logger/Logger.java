// Stand-in for Tencent QAPM's Logger (com.tencent.qapmsdk, not served by any registry; the SDK comes from the vendor's own repository); b_3 is the logger object under its name in
// the vendor's minified SDK, which the tree's WebViewMonitor uses, and a(tag, t) logs an exception.
package com.tencent.qapmsdk.common.logger;

import android.util.Log;

public class Logger {

    public static final Logger b_3 = new Logger();

    public void a(String tag, Throwable t) {
        Log.e(tag, "", t);
    }
}

// Stand-in for the QAPM SDK's listener holder (com.tencent.qapmsdk.base.listener.a, its name inside the
// vendor's minified SDK, which the tree's WebViewMonitor uses; not served by any registry; the SDK comes from the vendor's own repository): holds the WebView plugin's listener.
package com.tencent.qapmsdk.base.listener;

import java.lang.ref.WeakReference;

public class a {

    public static WeakReference<IWebViewBreadCrumbListener> f;
}

// Stand-in for the QAPM SDK's WebView helper (com.tencent.qapmsdk.webview.a, its name inside the vendor's
// minified SDK, which the tree's WebViewMonitor uses; not served by any registry; the SDK comes from the vendor's own repository): a() starts watching WebViews, a(false) stops.
// The monitoring service is absent, so it only keeps whether it is on.
package com.tencent.qapmsdk.webview;

class a {

    private boolean enabled;
    private boolean running;

    a(boolean enabled) {
        this.enabled = enabled;
    }

    void a() {
        running = enabled;
    }

    void a(boolean running) {
        this.running = running && enabled;
    }
}

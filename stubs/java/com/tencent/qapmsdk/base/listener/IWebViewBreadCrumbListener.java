// Stand-in for Tencent QAPM's IWebViewBreadCrumbListener (com.tencent.qapmsdk, not served by any registry; the SDK comes from the vendor's own repository): the listener of the
// WebView monitor plugin.
package com.tencent.qapmsdk.base.listener;

public interface IWebViewBreadCrumbListener extends IBaseListener {
}

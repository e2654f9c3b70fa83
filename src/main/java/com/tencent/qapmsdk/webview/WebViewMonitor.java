/*
 * Hooks WebView monitoring into the QAPM plugin lifecycle. start calls the helper's a() only when
 * the launch-switch bitmask shares a set bit with c.p.h, and stop calls a(false) on the helper.
 * setListener keeps the listener weakly in a shared static field.
 */
package com.tencent.qapmsdk.webview;

import androidx.annotation.NonNull;

import com.tencent.qapmsdk.base.config.SDKConfig;
import com.tencent.qapmsdk.base.config.c;
import com.tencent.qapmsdk.base.listener.IBaseListener;
import com.tencent.qapmsdk.base.listener.IWebViewBreadCrumbListener;
import com.tencent.qapmsdk.base.monitorplugin.QAPMMonitorPlugin;
import com.tencent.qapmsdk.common.logger.Logger;

import java.lang.ref.WeakReference;

/**
 * WebView监控插件
 */
public class WebViewMonitor extends QAPMMonitorPlugin {

    private a webViewHelper = new a(true);

    @Override
    public void clearUp() {
    }


    /**
     * 启动监控插件
     */
    @Override
    public void start() {
        if ((SDKConfig.LAUNCH_SWITCH & c.p.h) > 0) {
            if (webViewHelper != null) {
                webViewHelper.a();
            }
        }
    }

    @Override
    public void stop() {
        webViewHelper.a(false);
    }


    /**
     * 设置WebView插件回调
     *
     * @param listener 回调
     */
    @Override
    public void setListener(@NonNull IBaseListener listener) {
        try {
            // A listener that is not an IWebViewBreadCrumbListener throws ClassCastException here,
            // which is caught and logged, so the stored reference is left as it was. The weak
            // reference does not keep the listener alive.
            com.tencent.qapmsdk.base.listener.a.f = new WeakReference<>((IWebViewBreadCrumbListener) listener);
        } catch (Exception e) {
            Logger.b_3.a("QAPM_webview_WebViewMonitor", e);
        }

    }
}

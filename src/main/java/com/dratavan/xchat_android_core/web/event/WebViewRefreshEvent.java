package com.dratavan.xchat_android_core.web.event;

/**
 * Asks open web pages to reload.
 */
public class WebViewRefreshEvent {
}

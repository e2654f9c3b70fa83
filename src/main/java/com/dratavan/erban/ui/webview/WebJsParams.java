/*
 * Carries a page's parsed WebJsBeanInfo plus two ints across app.event2.EventBus from the bridge
 * to its subscribers; the setters return this so the bridge builds and posts it in one expression,
 * and any int left unset stays 0.
 */
package com.dratavan.erban.ui.webview;

import com.dratavan.xchat_android_core.web.bean.WebJsBeanInfo;

public class WebJsParams {

    private int type;

    public int getType() {
        return type;
    }

    public int getFrom() {
        return from;
    }

    private int from;
    private WebJsBeanInfo info;

    public WebJsBeanInfo getInfo() {
        return info;
    }

    public WebJsParams setType(int type) {
        this.type = type;
        return this;
    }

    public WebJsParams setFrom(int from) {
        this.from = from;
        return this;
    }

    public WebJsParams setInfo(WebJsBeanInfo info) {
        this.info = info;
        return this;
    }
}

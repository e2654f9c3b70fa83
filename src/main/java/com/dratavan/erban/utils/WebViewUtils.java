package com.dratavan.erban.utils;

import android.util.SparseArray;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * WebView helpers shared by the web pages of the app.
 */
public class WebViewUtils {

    /**
     * Releases a WebView for good: detaches it from its parent, stops loading, clears its content
     * and history and destroys it, so it leaks neither its page nor its activity.
     */
    public static void destroyWebView(WebView webView) {
        if (webView == null) return;
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.loadUrl("about:blank");
        webView.removeAllViews();
        webView.destroy();
    }

    /**
     * The same release for the X5 (TBS) WebView that some pages use in place of the system one.
     */
    public static void destroyWebView(com.tencent.smtt.sdk.WebView webView) {
        if (webView == null) return;
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.loadUrl("about:blank");
        webView.removeAllViews();
        webView.destroy();
    }

    /**
     * The current room's seats for H5 party games, as a JSON array of
     * {"position": seat, "uid": user on the seat, empty when the seat is free, "micMute": bool}.
     */
    public static String getRoomMicInfoJson() {
        List<Map<String, Object>> seats = new ArrayList<>();
        SparseArray<RoomQueueInfo> queue = AvRoomDataManager.get().mMicQueueMemberMap;
        if (queue != null) {
            for (int i = 0; i < queue.size(); i++) {
                RoomQueueInfo info = queue.valueAt(i);
                Map<String, Object> seat = new LinkedHashMap<>();
                seat.put("position", queue.keyAt(i));
                seat.put("uid", info != null && info.mChatRoomMember != null ? info.mChatRoomMember.getUserId() : "");
                seat.put("micMute", info != null && info.mRoomMicInfo != null && info.mRoomMicInfo.isMicMute());
                seats.add(seat);
            }
        }
        return new Gson().toJson(seats);
    }
}

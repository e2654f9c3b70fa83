/*
 * Process-wide singleton that listens for NetEase IM broadcast messages and turns one of them into
 * an EventBus event. onCreate registers a single observer. Each message's content is parsed as
 * JSON, its "body" string is parsed again as a BaseProtocol, and type 49 with subtype 491 posts
 * ImPushUpdateAppEvent. Empty or unparsable input is dropped silently. onDestroy unregisters the
 * observer so a later onCreate can register again.
 */
package com.dratavan.xchat_android_core.manager;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.dratavan.xchat_android_core.bean.BaseProtocol;
import com.dratavan.xchat_android_core.upgrade.event.ImPushUpdateAppEvent;

import org.greenrobot.eventbus.EventBus;

public class IMBroadcastManager {

    /**
     * Non-null exactly while registered with the SDK. Both onCreate and onDestroy use it as their
     * guard.
     */
    private Observer<BroadcastMessage> observer;

    private IMBroadcastManager() {}

    /**
     * The holder class creates the instance when Helper is first loaded, so creation is lazy and
     * relies on JVM class-initialisation locking.
     */
    public static IMBroadcastManager get() {
        return Helper.getInstance();
    }

    private void onReceivedNimBroadcastMessage(String messageBody) {
        BaseProtocol baseProtocol;
        try {
            // A parse exception and a null result are both treated as no message.
            baseProtocol = JSON.parseObject(messageBody, BaseProtocol.class);
        } catch (Exception e) {
            baseProtocol = null;
        }
        if (baseProtocol == null) {
            return;
        }
        int type = baseProtocol.getFirst();
        int subType = baseProtocol.getSecond();
        // Only type 49 is handled, and within it only subtype 491. Every other pair falls through
        // and is ignored.
        if (type == 49) {
            switch (subType) {
                //android 升级推送
                case 491:
                    EventBus.getDefault().post(new ImPushUpdateAppEvent());
                    break;
                default:
                    break;
            }
        }
    }

    public void onCreate() {
        if (observer == null) {
            // A repeated onCreate skips this block, so the observer is never registered twice.
            observer = message -> {
                if (message != null) {
                    final String content = message.getContent();
                    if(TextUtils.isEmpty(content)) return;
                    JSONObject messageAttachment;
                    try {
                        messageAttachment = JSON.parseObject(content);
                    } catch (Exception e) {
                        messageAttachment = null;
                    }
                    if(messageAttachment==null) return;
                    // A message without a "body" key, or with an empty body, is ignored.
                    if (messageAttachment.containsKey("body")) {
                        final String body = messageAttachment.getString("body");
                        if(TextUtils.isEmpty(body)) return;
                        onReceivedNimBroadcastMessage(body);
                    }
                }
            };
            NIMSDK.getMsgServiceObserve().observeBroadcastMessage(observer, true);
        }
    }

    public void onDestroy() {
        if (observer != null) {
            // The same instance that was registered must be passed with false to unregister it,
            // which is why the field keeps it. Clearing the field afterwards lets onCreate
            // register anew.
            NIMSDK.getMsgServiceObserve().observeBroadcastMessage(observer, false);
            observer = null;
        }
    }

    private static final class Helper {
        private static final IMBroadcastManager INSTANCE = new IMBroadcastManager();

        static IMBroadcastManager getInstance() {
            return INSTANCE;
        }
    }

}

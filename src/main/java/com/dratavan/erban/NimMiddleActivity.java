/*
 * Trampoline activity for notification taps. It inspects the launch intent, starts MainActivity
 * with or without that intent, and finishes. For an IM notification intent it also checks the last
 * message. If that message carries an OpenRoomNotiAttachment with a positive uid, it additionally
 * starts AVRoomActivity for that uid.
 */
package com.dratavan.erban;

import android.content.Intent;
import android.os.Bundle;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.OpenRoomNotiAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.OpenSignInAttachment;

import java.util.ArrayList;

/**
 * <p> 通知点击后的中转页，转交给 MainActivity 处理 </p>
 */
public class NimMiddleActivity extends BaseActivity {

    /**
     * onCreate checks only whether this extra is present; its value is never read here.
     */
    public static String FROM_NOTIFICATION = "from_notification";

    private void launchMainActivity(Intent intent) {
        MainActivity.start(this, intent);
        finish();
    }

    private void handleNotifyIntent(Intent mIntent) {
        if (mIntent == null) {
            return;
        }

        // MainActivity receives the full notification intent before any message is inspected.
        MainActivity.start(this, mIntent);
        ArrayList messages = (ArrayList<IMMessage>) mIntent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        if (messages != null && messages.size() > 0) {
            // Only the newest entry is used: with three messages, index 2 is read and the others
            // are ignored.
            IMMessage message = (IMMessage) messages.get(messages.size() - 1);
            if (message.getMsgType() == MsgTypeEnum.custom) {
                CustomAttachment customAttachment = (CustomAttachment) message.getAttachment();
                if (customAttachment != null) {
                    // The branch is chosen by getFirst() == 6, and the cast that follows expects
                    // such attachments to be OpenRoomNotiAttachment.
                    if (customAttachment.getFirst() == 6) {
                        OpenRoomNotiAttachment attachment = (OpenRoomNotiAttachment) customAttachment;
                        if (attachment.getUid() > 0) {
                            AVRoomActivity.startRoom(this, attachment.getUid());
                        }
                    } else if (customAttachment instanceof OpenSignInAttachment) {
                        // 签到消息暂不处理
                    }
                }
            }
        }

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            // Notification intents go to handleNotifyIntent, which finishes the activity itself;
            // the return skips the remaining branches.
            if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                handleNotifyIntent(intent);
                return;
            } else if (intent.hasExtra(FROM_NOTIFICATION) || intent.hasExtra("INTENT_ACTION_AVCHAT")) {
                // The intent is forwarded whole when it carries FROM_NOTIFICATION or
                // INTENT_ACTION_AVCHAT.
                launchMainActivity(intent);
            } else {
                // Any other launch starts MainActivity without forwarding this intent.
                launchMainActivity(null);
            }
        }
    }
}

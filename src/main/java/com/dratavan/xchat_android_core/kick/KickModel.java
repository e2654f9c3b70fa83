/*
 * Forwards selected custom chat-room messages (queue and kick-mic headers, plus any that SaMsgUtil
 * says belong in the message view) to the room event stream as event 3. Messages reported as sent
 * successfully are buffered in magicQueue and released one every 150 ms by UiHandler. Messages
 * passed to sendMessage instead each get their own one-shot 150 ms timer. magicQueue is the only
 * shared state between onSendRoomMessageSuccess and the handler.
 */
package com.dratavan.xchat_android_core.kick;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.evveza.im.business.chatroom.entity.ChatRoomMessage;
import com.evveza.im.business.message.constant.MsgTypeEnum;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.room.manager.ChatRoomEventNotice;
import com.dratavan.xchat_android_core.super_admin.util.SaMsgUtil;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.rxjava3.core.Single;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class KickModel extends BaseModel implements IKickModel {

    /**
     * volatile works with the double-checked locking in get() so other threads never see a partly
     * constructed instance.
     */
    private static volatile KickModel model;
    /**
     * FIFO buffer: onSendRoomMessageSuccess appends at the tail and UiHandler removes from the
     * head.
     */
    private List<ChatRoomMessage> magicQueue = new ArrayList<>();
    private UiHandler handler = new UiHandler(this);

    private KickModel() {
    }

    public static KickModel get() {
        if (model == null) {
            synchronized (KickModel.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                if (model == null) {
                    model = new KickModel();
                }
            }
        }
        return model;
    }


    private void notifyMessageView(ChatRoomMessage chatRoomMessage) {
        // Event code 3 is the one both posting paths use to hand a message to the message view.
        ChatRoomEventNotice.getInstance().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(3).setChatRoomMessage(chatRoomMessage));
    }


    private void parseChatRoomAttachment(ChatRoomMessage chatRoomMessage) {
        ChatRoomEventNotice.getInstance().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(3).setChatRoomMessage(chatRoomMessage));
    }

    @Override
    public void onSendRoomMessageSuccess(ChatRoomMessage message) {
        if (message.getMsgType() == MsgTypeEnum.custom) {
            CustomAttachment customAttachment = (CustomAttachment) message.getAttachment();
            if (customAttachment.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_QUEUE
                    ||customAttachment.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_KICK_MIC
                    || SaMsgUtil.isNeedAddToMsgView(customAttachment)
            ) {
                magicQueue.add(message);
                // Only a message landing in an empty queue starts the handler; later arrivals are
                // drained by the handler rescheduling itself. Three messages added together are
                // posted at about 150, 300 and 450 ms.
                if (magicQueue.size() == 1) {
                    handler.sendEmptyMessageDelayed(0, 150);
                }
            }
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void sendMessage(ChatRoomMessage message) {
        if (message.getMsgType() == MsgTypeEnum.custom) {
            CustomAttachment customAttachment = (CustomAttachment) message.getAttachment();
            if (customAttachment.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_QUEUE
                    ||customAttachment.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_KICK_MIC

            ) {
                // Each message has its own timer, so several sent together are all posted about
                // 150 ms later rather than spaced out; RxHelper.handleSchedulers sets the threads.
                Single.timer(150, TimeUnit.MILLISECONDS)
                        .compose(RxHelper.handleSchedulers())
                        .subscribe(aLong -> notifyMessageView(message));

            }
        }
    }

    private static class UiHandler extends Handler {
        WeakReference<KickModel> mReference;

        UiHandler(KickModel model) {
            mReference = new WeakReference<>(model);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the weakly held model has been cleared, the message is dropped and nothing is
            // rescheduled.
            KickModel activity = mReference.get();
            if (activity == null) {
                return;
            }
            super.handleMessage(msg);
            // Dispatch queued messages one at a time, 150 ms apart
            if (activity.magicQueue.size() > 0) {
                ChatRoomMessage chatRoomMessage = activity.magicQueue.remove(0);
                if (chatRoomMessage != null) {
                    activity.parseChatRoomAttachment(chatRoomMessage);
                }
            }
            // Rescheduling stops once the queue is empty; the next message added to the empty
            // queue restarts the cycle.
            if (activity.magicQueue.size() > 0) {
                sendEmptyMessageDelayed(0, 150);
            }
        }
    }
}

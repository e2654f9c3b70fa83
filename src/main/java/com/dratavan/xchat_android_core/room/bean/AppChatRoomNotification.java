/*
 * Turns a NIM chat-room notification message into the app's ChatRoomNotification. convert casts
 * the attachment, and setNotifyType maps the SDK notification type to a ChatRoomNotifyType while
 * filling the type-specific remoteExt, notifyExt and targets. setSource then records the operator,
 * and setTargets fills targets only if setNotifyType left them empty. Finally the attachment's
 * extension is applied into both remoteExt and notifyExt. Lombok's @Data generates the accessors
 * used here along with equals, hashCode and toString.
 */
package com.dratavan.xchat_android_core.room.bean;

import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueChangeAttachment;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.evveza.im.business.chatroom.constant.ChatRoomNotifyType;
import com.evveza.im.business.chatroom.entity.ChatRoomInfo;
import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.evveza.im.business.chatroom.entity.ChatRoomNotification;
import com.evveza.im.business.chatroom.entity.MicroInfo;
import com.dratavan.xchat_android_core.room.helper.AppChatRoomExtensionHelper;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.NimAccountUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class AppChatRoomNotification implements ChatRoomNotification {

    /**
     * Stays null when the SDK type's ordinal matches none of the handled cases.
     */
    private ChatRoomNotifyType notifyType;
    private ChatRoomMember source;
    private Map<String, String> remoteExt;
    /**
     * 扩展字段
     */
    @Nullable
    private Map<String, String> notifyExt;
    @Nullable
    private ChatRoomInfo chatRoomInfo;
    /**
     * Holds either fully fetched members for role changes or account-only members built by
     * setTargets; after convert it is never null unless the fetch throws.
     */
    @Nullable
    private List<ChatRoomMember> targets;
    @Nullable
    private List<MicroInfo> micros;

    /**
     * Precondition: the message's attachment must be a ChatRoomNotificationAttachment, since it is
     * cast without a check. The call can block the calling thread while a role change fetches
     * members.
     */
    public static ChatRoomNotification convert(ChatRoomMessage chatRoomMessage) {
        AppChatRoomNotification notification = new AppChatRoomNotification();
        NotificationAttachment attachment = (NotificationAttachment) chatRoomMessage.getAttachment();
        // Must run before setTargets, so that members fetched for a role change are not replaced
        // by account-only ones.
        setNotifyType(chatRoomMessage, notification, attachment);
        ChatRoomNotificationAttachment notificationAttachment = (ChatRoomNotificationAttachment) attachment;
        setSource(notification, notificationAttachment);
        setTargets(notification, notificationAttachment);
        // Any remoteExt or notifyExt set by setNotifyType is kept; the maps are created only when
        // still null, so the extension can be merged into them.
        if (notification.getRemoteExt() == null) {
            notification.setRemoteExt(new HashMap<>());
        }
        if (notification.getNotifyExt() == null) {
            notification.setNotifyExt(new HashMap<>());
        }
        // The same attachment extension goes into both maps on top of what setNotifyType put
        // there; for a role change, notifyExt already holds the old and new role keys.
        AppChatRoomExtensionHelper.setExtension(notificationAttachment.getExtension(), notification.getRemoteExt());
        AppChatRoomExtensionHelper.setExtension(notificationAttachment.getExtension(), notification.getNotifyExt());
        return notification;
    }

    /**
     * If the sender extension holds a key equal to the sender's account, the whole sender
     * extension becomes remoteExt; several cases below then replace that map.
     */
    private static void setNotifyType(ChatRoomMessage chatRoomMessage, AppChatRoomNotification notification, NotificationAttachment attachment) {
        if (chatRoomMessage.getChatRoomMessageExtension() != null &&
                chatRoomMessage.getChatRoomMessageExtension().getSenderExtension() != null) {
            Map<String, Object> memberExt = chatRoomMessage.getChatRoomMessageExtension().getSenderExtension();
            if (memberExt.get(chatRoomMessage.getFromAccount()) != null) {
                Map<String, String> remoteExt = new HashMap<>();
                AppChatRoomExtensionHelper.setExtension(memberExt, remoteExt);
                notification.setRemoteExt(remoteExt);
            }
        }
        // Cases are matched by the declaration order of the SDK NotificationType enum. An ordinal
        // with no case leaves notifyType null, while convert still goes on to set the source,
        // targets and extensions.
        List<String> targets;
        // cases are ordinals of the NIM NotificationType enum
        switch (attachment.getType().ordinal()) {
            // Ordinals 36 and 33 share one mapping. Without a sender extension the method returns
            // early, leaving any remoteExt set above.
            case 36:
            case 33:
                notification.setNotifyType(ChatRoomNotifyType.MICRO_STATUS_CHANGE);
                ChatRoomMessageExtension micMessageExtension = chatRoomMessage.getChatRoomMessageExtension();
                Map<String, Object> extension = micMessageExtension == null ? null : micMessageExtension.getSenderExtension();
                if (extension == null) {
                    return;
                }
                Map<String, String> remoteExt = new HashMap<>();
                AppChatRoomExtensionHelper.setExtension(extension, remoteExt);
                notification.setRemoteExt(remoteExt);
                break;
            case 17:
                notification.setNotifyType(ChatRoomNotifyType.ENTER);
                break;
            case 18:
                notification.setNotifyType(ChatRoomNotifyType.EXIT);
                break;
            case 19:
                notification.setNotifyType(ChatRoomNotifyType.ADD_BLACK);
                break;
            case 20:
                targets = ((ChatRoomNotificationAttachment) attachment).getTargets();
                notification.setNotifyType(ChatRoomNotifyType.REMOVE_BLACK);
                break;
            case 21:
                notification.setNotifyType(ChatRoomNotifyType.ADD_MUTE);
                break;
            case 22:
                notification.setNotifyType(ChatRoomNotifyType.REMOVE_MUTE);
                break;
            // Target accounts are parsed to uids, and their full member records are fetched with
            // blockingGet, which waits on this thread until the fetch completes. notifyExt then
            // records an old role of NORMAL and a new role of MANGER; ordinal 24 records the
            // reverse.
            case 23:
                targets = ((ChatRoomNotificationAttachment) attachment).getTargets();
                List<Long> uids = new ArrayList<>();
                if (targets != null) {
                    for (String target : targets) {
                        uids.add(NimAccountUtils.toLong(target));
                    }
                }
                List<ChatRoomMember> chatRoomManagers = (List) ChatRoomManager.getInstance().fetchRoomMembersByIds(uids).blockingGet();
                notification.setTargets(chatRoomManagers);
                notification.setNotifyType(ChatRoomNotifyType.MEMBER_ROLE_UPDATE);
                Map<String, String> ext = new HashMap<>();
                ext.put(AppChatRoomMessage.KEY_OLD_ROLE_ID, String.valueOf(AppMemberType.NORMAL.getValue()));
                ext.put(AppChatRoomMessage.KEY_NEW_ROLE_ID, String.valueOf(AppMemberType.MANGER.getValue()));
                notification.setNotifyExt(ext);
                break;
            case 24:
                targets = ((ChatRoomNotificationAttachment) attachment).getTargets();
                uids = new ArrayList<>();
                if (targets != null) {
                    for (String target : targets) {
                        uids.add(NimAccountUtils.toLong(target));
                    }
                }
                List<ChatRoomMember> demotedManagers = (List) ChatRoomManager.getInstance().fetchRoomMembersByIds(uids).blockingGet();
                notification.setTargets(demotedManagers);
                notification.setNotifyType(ChatRoomNotifyType.MEMBER_ROLE_UPDATE);
                Map<String, String> demotionExt = new HashMap<>();
                demotionExt.put(AppChatRoomMessage.KEY_OLD_ROLE_ID, String.valueOf(AppMemberType.MANGER.getValue()));
                demotionExt.put(AppChatRoomMessage.KEY_NEW_ROLE_ID, String.valueOf(AppMemberType.NORMAL.getValue()));
                notification.setNotifyExt(demotionExt);
                break;
            case 28:
                notification.setNotifyType(ChatRoomNotifyType.CHAT_ROOM_INFO_UPDATED);
                // remoteExt is rebuilt from the attachment extension alone, replacing any copy of
                // the sender extension made above.
                ChatRoomNotificationAttachment infoUpdateAttachment = (ChatRoomNotificationAttachment) chatRoomMessage.getAttachment();
                Map<String, Object> infoExtension = infoUpdateAttachment.getExtension();
                Map<String, String> rExt = new HashMap<>();
                AppChatRoomExtensionHelper.setExtension(infoExtension, rExt);
                notification.setRemoteExt(rExt);
                break;
            case 32:
                notification.setNotifyType(ChatRoomNotifyType.MEMBER_INFO_UPDATED);
                ChatRoomMessageExtension chatRoomMessageExtension = chatRoomMessage.getChatRoomMessageExtension();
                // The extension of a queue-change attachment is preferred, with the sender
                // extension as fallback; with neither, the type is set but remoteExt is left as it
                // was.
                Map<String, Object> dynamicExt = (attachment instanceof ChatRoomQueueChangeAttachment) ? ((ChatRoomQueueChangeAttachment) attachment).getExtension() : null;
                if (dynamicExt == null) {
                    if (chatRoomMessageExtension != null) {
                        dynamicExt = chatRoomMessageExtension.getSenderExtension();
                    }
                }
                if (dynamicExt == null) {
                    return;
                }
                Map<String, String> queueRemoteExt = new HashMap<>();
                AppChatRoomExtensionHelper.setExtension(dynamicExt, queueRemoteExt);
                notification.setRemoteExt(queueRemoteExt);
                break;
            case 27:
                notification.setNotifyType(ChatRoomNotifyType.CLOSED);
                break;
            case 34:
                notification.setNotifyType(ChatRoomNotifyType.ROOM_MUTE_ENABLE);
                break;
            case 35:
                notification.setNotifyType(ChatRoomNotifyType.ROOM_MUTE_DISABLE);
                break;
        }
    }

    /**
     * Only the operator's account and nick are copied; no other member field is filled.
     */
    private static void setSource(AppChatRoomNotification notification, ChatRoomNotificationAttachment attachment) {
        AppChatRoomMember chatRoomMember = new AppChatRoomMember();
        chatRoomMember.setAccount(attachment.getOperator());
        chatRoomMember.setNick(attachment.getOperatorNick());
        notification.setSource(chatRoomMember);
    }

    /**
     * Returns early when setNotifyType already stored fetched members. Otherwise each target
     * account becomes a member with only its account set, and a null account list gives an empty
     * list.
     */
    private static void setTargets(AppChatRoomNotification notification, ChatRoomNotificationAttachment attachment) {
        if (CollectionUtils.isNotEmpty(notification.getTargets())) {
            return;
        }
        List<String> accounts = attachment.getTargets();
        List<ChatRoomMember> targetMembers = new ArrayList<>();
        if (accounts != null) {
            for (String account : accounts) {
                AppChatRoomMember chatRoomMember = new AppChatRoomMember();
                chatRoomMember.setAccount(account);
                targetMembers.add(chatRoomMember);
            }
        }
        notification.setTargets(targetMembers);
    }
}

/*
 * Converts a NIM SDK chat-room message into the app's own ChatRoomMessage type and holds the
 * result as a plain bean. The static convert copies the id, type, text, sender and session ids,
 * attachment, message settings, extensions and timestamp. It then builds a customInfo map of
 * sender details from the message itself, the current room's member list held by
 * AvRoomDataManager, and the message's sender extension. It finishes by mapping the sender's
 * client-type code and the anti-spam flag, and for notification messages only it attaches a nested
 * AppChatRoomNotification.
 */
package com.dratavan.xchat_android_core.room.bean;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;
import com.evveza.im.business.auth.constant.ClientType;
import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;
import com.evveza.im.business.chatroom.entity.ChatRoomNotification;
import com.evveza.im.business.message.constant.MsgPriority;
import com.evveza.im.business.message.constant.MsgTypeEnum;
import com.evveza.im.business.message.constant.SessionType;
import com.evveza.im.business.message.entity.MsgAttachment;
import com.evveza.im.business.message.entity.MsgSetting;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.helper.AppChatRoomExtensionHelper;
import com.dratavan.xchat_android_library.utils.NimAccountUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * <p> 网易云聊天室消息 </p>
 */
public class AppChatRoomMessage implements ChatRoomMessage {

    /**
     * Keys under which a member-role change notification stores the previous and new role values
     * in its notify extension; AppChatRoomNotification writes both.
     */
    public static final String KEY_OLD_ROLE_ID = "old_role_id";
    public static final String KEY_NEW_ROLE_ID = "new_role_id";

    /**
     * Sender platform, set by convert from the NIM client-type code and returned by both
     * getSenderClientType and getClientType.
     */
    private ClientType clientType;
    private String msgId;
    /**
     * Sender account and session id are held as longs, parsed from NIM's string ids by
     * NimAccountUtils.toLong.
     */
    private long from;
    private long sessionId;
    private SessionType sessionType;
    private MsgTypeEnum msgType;
    private String text;
    private MsgAttachment attachment;
    /**
     * 消息配置
     */
    private MsgSetting msgSetting;
    /**
     * Null unless the source message carried a local or remote extension, because convert
     * allocates these maps only in that case.
     */
    private Map<String, String> localExt;
    private Map<String, String> remoteExt;
    /**
     * 消息发送时间
     */
    private long timestamp;
    /**
     * Mirrors the enable flag of the NIM anti-spam option and stays false when the message has
     * none; setSensitive and setIsSensitive both write it.
     */
    private boolean sensitive;
    /**
     * Filled only when the converted message type is notification.
     */
    private ChatRoomNotification chatRoomNotification;
    /**
     * 用于保存一些初始化信息
     */
    private Map<String, String> customInfo;

    /**
     * Returns null when AvRoomDataManager.get() yields null, even though most fields are already
     * copied by then, so callers must handle a null result. SDK types other than notification,
     * text, tip and custom become undefind, and only text and tip carry text content.
     */
    public static AppChatRoomMessage convert(com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage message) {
        AppChatRoomMessage appChatRoomMessage = new AppChatRoomMessage();
        appChatRoomMessage.setMsgId(message.getUuid());
        switch (message.getMsgType()) {
            case notification:
                appChatRoomMessage.setMsgType(MsgTypeEnum.notification);
                break;
            case text:
                appChatRoomMessage.setMsgType(MsgTypeEnum.text);
                appChatRoomMessage.setText(message.getContent());
                break;
            case tip:
                appChatRoomMessage.setMsgType(MsgTypeEnum.tip);
                appChatRoomMessage.setText(message.getContent());
                break;
            case custom:
                appChatRoomMessage.setMsgType(MsgTypeEnum.custom);
                break;
            default:
                appChatRoomMessage.setMsgType(MsgTypeEnum.undefind);
                break;
        }
        appChatRoomMessage.setFrom(NimAccountUtils.toLong(message.getFromAccount()));
        appChatRoomMessage.setSessionId(NimAccountUtils.toLong(message.getSessionId()));
        switch (message.getSessionType()) {
            case ChatRoom:
                appChatRoomMessage.setSessionType(SessionType.CHATROOM);
                break;
            default:
                appChatRoomMessage.setSessionType(SessionType.UNDEFINED);
                break;
        }
        // Custom messages keep the SDK attachment object through a cast, so their attachment must
        // already be a CustomAttachment; any other attachment is wrapped by
        // AppMsgAttachment.convert, and a null attachment leaves the field null.
        if (message.getAttachment() != null) {
            if (message.getMsgType() == com.netease.nimlib.sdk.msg.constant.MsgTypeEnum.custom) {
                appChatRoomMessage.setAttachment((CustomAttachment) message.getAttachment());
            } else {
                appChatRoomMessage.setAttachment(AppMsgAttachment.convert(message.getAttachment()));
            }
        }
        // A MsgSetting exists only when the SDK config exists; priority is read from the message's
        // high-priority flag rather than the config, so a high-priority message without a config
        // ends up with no setting at all.
        CustomMessageConfig config = message.getConfig();
        if (config != null) {
            MsgSetting msgSetting = new MsgSetting();
            msgSetting.setEnableHistory(config.enableHistory);
            msgSetting.setEnableRoute(config.enableRoute);
            msgSetting.setMsgPriority(message.isHighPriorityMessage() ? MsgPriority.high : MsgPriority.low);
            appChatRoomMessage.setMsgSetting(msgSetting);
        }
        // Each target map is created only when its source extension exists, so an absent extension
        // leaves localExt or remoteExt null.
        if (message.getLocalExtension() != null) {
            appChatRoomMessage.setLocalExt(new HashMap<>());
        }
        if (message.getRemoteExtension() != null) {
            appChatRoomMessage.setRemoteExt(new HashMap<>());
        }
        AppChatRoomExtensionHelper.setExtension(message.getLocalExtension(), appChatRoomMessage.getLocalExt());
        AppChatRoomExtensionHelper.setExtension(message.getRemoteExtension(), appChatRoomMessage.getRemoteExt());
        appChatRoomMessage.setTimestamp(message.getTime());
        // On this freshly built object customInfo is still null, so the map always starts empty
        // here.
        Map<String, String> customInfo = appChatRoomMessage.getCustomInfo();
        if (customInfo == null) {
            customInfo = new HashMap<>();
        }
        // Keys fill in a fixed order: nick from the SDK message, then avatar and the cached
        // member's customInfo, then the sender extension's nick and avatar. Later puts replace
        // earlier ones, so when a sender extension exists the nick written here is overwritten by
        // getSenderNick, even if that value is null.
        customInfo.put("nick", message.getFromNick());
        if (AvRoomDataManager.get() == null) {
            return null;
        }
        // The member lookup uses the raw NIM account string, not the parsed long id.
        ChatRoomMember chatRoomMember = AvRoomDataManager.get().getChatRoomMember(message.getFromAccount());
        if (chatRoomMember != null) {
            customInfo.put("avatar", chatRoomMember.getAvatar());
            customInfo.putAll(chatRoomMember.getCustomInfo());
        }
        ChatRoomMessageExtension chatRoomMessageExtension = message.getChatRoomMessageExtension();
        if (chatRoomMessageExtension != null) {
            customInfo.put("nick", chatRoomMessageExtension.getSenderNick());
            customInfo.put("avatar", chatRoomMessageExtension.getSenderAvatar());
            AppChatRoomExtensionHelper.setExtension(chatRoomMessageExtension.getSenderExtension(), customInfo);
        }
        // The message's remote extension is applied last, after every sender-specific entry.
        AppChatRoomExtensionHelper.setExtension(message.getRemoteExtension(), customInfo);
        appChatRoomMessage.setCustomInfo(customInfo);
        // NIM client type codes
        switch (message.getFromClientType()) {
            case 1:
                appChatRoomMessage.setClientType(ClientType.Android);
                break;
            case 2:
                appChatRoomMessage.setClientType(ClientType.iOS);
                break;
            case 16:
                appChatRoomMessage.setClientType(ClientType.Web);
                break;
            case 4:
                appChatRoomMessage.setClientType(ClientType.Windows);
                break;
            case 64:
                appChatRoomMessage.setClientType(ClientType.MAC);
                break;
            case 32:
                appChatRoomMessage.setClientType(ClientType.REST);
                break;
            // Any code not listed above, such as 0 or 8, ends up as UNKNOW; for example a code of
            // 16 yields Web.
            default:
                appChatRoomMessage.setClientType(ClientType.UNKNOW);
                break;
        }
        NIMAntiSpamOption spamOption = message.getNIMAntiSpamOption();
        if (spamOption != null) {
            appChatRoomMessage.setSensitive(spamOption.enable);
        }
        // Tested on the converted type, so only SDK notification messages get a parsed
        // AppChatRoomNotification, and that converter casts the attachment to notification
        // classes.
        if (appChatRoomMessage.getMsgType() == MsgTypeEnum.notification) {
            appChatRoomMessage.setChatRoomNotification(AppChatRoomNotification.convert(message));
        }
        return appChatRoomMessage;
    }

    @Override
    public String getMsgID() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public void setMsgType(MsgTypeEnum msgType) {
        this.msgType = msgType;
    }

    @Override
    public long getFrom() {
        return from;
    }

    public void setFrom(long from) {
        this.from = from;
    }

    @Override
    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public SessionType getSessionType() {
        return sessionType;
    }

    public void setSessionType(SessionType sessionType) {
        this.sessionType = sessionType;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    @Override
    public MsgSetting getMsgSetting() {
        return msgSetting;
    }

    @Override
    public void setMsgSetting(MsgSetting msgSetting) {
        this.msgSetting = msgSetting;
    }

    @Override
    public Map<String, String> getLocalExt() {
        return localExt;
    }

    @Override
    public void setLocalExt(Map<String, String> localExt) {
        this.localExt = localExt;
    }

    @Override
    public Map<String, String> getRemoteExt() {
        return remoteExt;
    }

    @Override
    public void setRemoteExt(Map<String, String> remoteExt) {
        this.remoteExt = remoteExt;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Same field as getClientType; this one satisfies the interface.
     */
    @Override
    public ClientType getSenderClientType() {
        return clientType;
    }

    public ClientType getClientType() {
        return clientType;
    }

    public void setClientType(ClientType clientType) {
        this.clientType = clientType;
    }

    @Override
    public Map<String, String> getCustomInfo() {
        return customInfo;
    }

    public void setCustomInfo(Map<String, String> customInfo) {
        this.customInfo = customInfo;
    }

    @Override
    public boolean isSensitive() {
        return sensitive;
    }

    public void setSensitive(boolean sensitive) {
        this.sensitive = sensitive;
    }

    /**
     * Interface setter for the same flag that setSensitive writes.
     */
    @Override
    public void setIsSensitive(boolean isSensitive) {
        this.sensitive = isSensitive;
    }

    public ChatRoomNotification getChatRoomNotification() {
        return chatRoomNotification;
    }

    public void setChatRoomNotification(ChatRoomNotification chatRoomNotification) {
        this.chatRoomNotification = chatRoomNotification;
    }

    /**
     * Interface accessor returning the same object as getChatRoomNotification.
     */
    @Override
    public ChatRoomNotification getNotification() {
        return chatRoomNotification;
    }

    /**
     * Prints every field, with the text and the extension maps shown in full.
     */
    @Override
    public String toString() {
        return "AppChatRoomMessage(msgId=" + this.getMsgID() + ", msgType=" + this.getMsgType() + ", from=" + this.getFrom() + ", sessionId=" + this.getSessionId() + ", sessionType=" + this.getSessionType() + ", text=" + this.getText() + ", attachment=" + this.getAttachment() + ", msgSetting=" + this.getMsgSetting() + ", localExt=" + this.getLocalExt() + ", remoteExt=" + this.getRemoteExt() + ", timestamp=" + this.getTimestamp() + ", clientType=" + this.getClientType() + ", customInfo=" + this.getCustomInfo() + ", sensitive=" + this.isSensitive() + ", chatRoomNotification=" + this.getChatRoomNotification() + ")";
    }

}

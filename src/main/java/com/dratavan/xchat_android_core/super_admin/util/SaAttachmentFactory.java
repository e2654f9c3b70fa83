/*
 * Builds super-admin custom chat-room attachments. Each public method fills an SaOpInfo with the
 * fields its operation needs and picks a sub-type code. It then passes both to
 * createSaChatRoomMessage, which wraps them in a SuperAdminOpAttachment under the super-admin
 * header type.
 */
package com.dratavan.xchat_android_core.super_admin.util;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.super_admin.attachment.SuperAdminOpAttachment;
import com.dratavan.xchat_android_core.super_admin.bean.SaOpInfo;
import com.dratavan.xchat_android_core.user.UserModel;

/**
 * @ClassName: SaAttachmentFactory
 */
public class SaAttachmentFactory {

    public static CustomAttachment createMuteOrLockChatRoomMessage(int micNum, int optType) {
        SaOpInfo saOpInfo = new SaOpInfo();
        saOpInfo.setMicNumber(micNum);
        // optType 1 gives sub-type 504, and any other value, including 0 or 2, gives 503; only the
        // mic number is set on the info.
        int optCode = optType == 1 ? 504 : 503;
        CustomAttachment customAttachment = createSaChatRoomMessage(optCode, saOpInfo);
        return customAttachment;
    }

    public static CustomAttachment createRemoveLimitChatRoomMessage() {
        SaOpInfo saOpInfo = new SaOpInfo();
        CustomAttachment customAttachment = createSaChatRoomMessage(CustomAttachment.CUSTOM_MSG_SUB_TYPE_SUPER_ADMIN_REMOVE_CP_ROOM_LIMIT, saOpInfo);
        return customAttachment;
    }

    public static CustomAttachment createRemoveRoomPwdChatRoomMessage() {
        SaOpInfo saOpInfo = new SaOpInfo();
        CustomAttachment customAttachment = createSaChatRoomMessage(CustomAttachment.CUSTOM_MSG_SUB_TYPE_SUPER_ADMIN_REMOVE_ROOM_PWD, saOpInfo);
        return customAttachment;
    }

    public static CustomAttachment createBlackOrKickOutChatRoomMsg(String curMemberUid
            , String curMemberNick, int optType) {
        SaOpInfo saOpInfo = new SaOpInfo();
        // The handle fields record the current logged-in user as the actor, read from AuthModel
        // and UserModel at call time; the target fields take the caller's arguments unchanged.
        saOpInfo.setHandleUid(String.valueOf(AuthModel.get().getCurrentUid()));
        saOpInfo.setHandleNick(UserModel.get().getNick());
        saOpInfo.setTargetUid(curMemberUid);
        saOpInfo.setTargetNick(curMemberNick);
        // Only optType 1 maps to 506; every other value maps to 507.
        int optCode = optType == 1 ? 506 : 507;
        CustomAttachment customAttachment = createSaChatRoomMessage(optCode, saOpInfo);
        return customAttachment;
    }

    private static CustomAttachment createSaChatRoomMessage(int second, SaOpInfo saOpInfo) {
        CustomAttachment customAttachment = new SuperAdminOpAttachment(CustomAttachment.CUSTOM_MSG_HEADER_TYPE_SUPER_ADMIN, second);
        // The cast cannot fail because the attachment was just created as a
        // SuperAdminOpAttachment; with a null info, no info is set.
        if (saOpInfo != null) {
            ((SuperAdminOpAttachment) customAttachment).setInfo(saOpInfo);
        }
        return customAttachment;
    }

}

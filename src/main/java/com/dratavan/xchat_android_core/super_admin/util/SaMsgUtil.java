/*
 * Decides which custom attachments belong in the message view. Only attachments under the
 * super-admin header qualify, and their sub-type must be one of seven listed super-admin
 * sub-types.
 */
package com.dratavan.xchat_android_core.super_admin.util;

import com.dratavan.xchat_android_core.im.custom.CustomAttachment;

/**
 * @ClassName: SaMsgUtil
 */
public class SaMsgUtil {

    public static boolean isNeedAddToMsgView(CustomAttachment customAttachment) {
        // A null attachment is rejected before any field is read.
        if (customAttachment == null){
            return false;
        }
        int second = customAttachment.getSecond();
        // Both checks must pass; a listed sub-type under a different header is still rejected.
        return customAttachment.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_SUPER_ADMIN && secondIsValid(second);
    }

    /**
     * This is plain equality over seven constants, so a super-admin sub-type missing from this
     * chain is never shown.
     */
    public static boolean secondIsValid(int second) {
        return second == CustomAttachment.CUSTOM_MSG_SUB_TYPE_SUPER_ADMIN_KICK_DOWN_MIC ||
                second == CustomAttachment.CUSTOM_MSG_SUB_TYPE_SUPER_ADMIN_MUTE_MIC ||
                second == CustomAttachment.CUSTOM_MSG_SUB_TYPE_SUPER_ADMIN_LOCK_MIC ||
                second == CustomAttachment.CUSTOM_MSG_SUB_TYPE_SUPER_ADMIN_MARK_BLACK ||
                second == CustomAttachment.CUSTOM_MSG_SUB_TYPE_SUPER_ADMIN_KICK_OUT_ROOM ||
                second == CustomAttachment.CUSTOM_MSG_SUB_TYPE_SUPER_ADMIN_REMOVE_CP_ROOM_LIMIT ||
                second == CustomAttachment.CUSTOM_MSG_SUB_TYPE_SUPER_ADMIN_REMOVE_ROOM_PWD;
    }
}

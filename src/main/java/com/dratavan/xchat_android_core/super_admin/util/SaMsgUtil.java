package com.dratavan.xchat_android_core.super_admin.util;

import com.dratavan.xchat_android_core.im.custom.CustomAttachment;

/**
 * @ClassName: SaMsgUtil
 */
public class SaMsgUtil {

    public static boolean isNeedAddToMsgView(CustomAttachment customAttachment) {
        if (customAttachment == null){
            return false;
        }
        int second = customAttachment.getSecond();
        // A null attachment, a first other than 50, or an unlisted second keeps the message out of
        // the view.
        return customAttachment.getFirst() == 50 && secondIsValid(second);
    }

    public static boolean secondIsValid(int second) {
        // Any new second built in SaAttachmentFactory has to be added here, or its messages are
        // not shown.
        return second == 505 ||
                second == 504 ||
                second == 503 ||
                second == 506 ||
                second == 507 ||
                second == 501 ||
                second == 502;
    }
}

/*
 * Marker attachment with the fixed type pair 46 and 468 and no fields of its own.
 */
package com.dratavan.xchat_android_core.im.custom.attachment;

import com.dratavan.xchat_android_core.im.custom.CustomAttachment;

public class RoomSendMsgAttachment extends CustomAttachment {
    public RoomSendMsgAttachment() {
        super(46, 468);
    }
}

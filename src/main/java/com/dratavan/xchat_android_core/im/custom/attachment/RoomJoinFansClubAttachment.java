/*
 * Marker attachment with the fixed type pair 46 and 467 and no fields of its own.
 */
package com.dratavan.xchat_android_core.im.custom.attachment;

import com.dratavan.xchat_android_core.im.custom.CustomAttachment;

public class RoomJoinFansClubAttachment extends CustomAttachment {
    public RoomJoinFansClubAttachment() {
        super(46, 467);
    }
}

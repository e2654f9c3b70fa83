/*
 * Has no fields, so Lombok's equals treats all instances as equal.
 */
package com.dratavan.xchat_android_core.room.event;

import lombok.Data;

public @Data
class OpenShareDialogEvent {

    public OpenShareDialogEvent () {
    }
}

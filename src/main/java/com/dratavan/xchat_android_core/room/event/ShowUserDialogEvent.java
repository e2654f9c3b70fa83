package com.dratavan.xchat_android_core.room.event;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Asks the room screen to show the user card of an account.
 */
public @Data
@Accessors(chain = true)
class ShowUserDialogEvent {

    private String account;
}

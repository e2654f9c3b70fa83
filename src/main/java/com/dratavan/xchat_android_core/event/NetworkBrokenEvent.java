/*
 * Lombok event holding one int type; the class defines TYPE_NORMAL (1) and TYPE_ROOM (2), though
 * the setter accepts any int.
 */
package com.dratavan.xchat_android_core.event;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class NetworkBrokenEvent {
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_ROOM = 2;

    private int type;
}

/*
 * Bundles two flags, a count, a code and a KeyInfo; Lombok generates accessors whose setters
 * return the event for chaining.
 */
package com.dratavan.xchat_android_core.room.event;

import com.dratavan.xchat_android_core.room.bean.KeyInfo;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * <p>  新增钥匙的事件。 </p>
 */
public @Data
@Accessors(chain = true)
class BoxBuyKeyEvent {

    private boolean isSuccess;

    private boolean isKeyDeficiency;

    private int count;

    private int code;

    private KeyInfo keyInfo;
}

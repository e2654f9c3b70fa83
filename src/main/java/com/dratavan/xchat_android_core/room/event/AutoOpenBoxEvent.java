/*
 * Pairs a running flag with an OpenBoxResult, using chained Lombok setters.
 */
package com.dratavan.xchat_android_core.room.event;

import com.dratavan.xchat_android_core.room.bean.OpenBoxResult;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * <p>  自动开箱消息事件。 </p>
 */
public @Data
@Accessors(chain = true)
class AutoOpenBoxEvent {

    /**
     * Lombok drops the is prefix here, so the accessors are isRunning() and setRunning().
     */
    private boolean isRunning;

    private OpenBoxResult openBoxResult;
}

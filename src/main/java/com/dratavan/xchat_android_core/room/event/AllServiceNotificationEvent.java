/*
 * Carries one AllServiceInfo; Lombok generates accessors, and each setter returns the event so
 * calls can chain.
 */
package com.dratavan.xchat_android_core.room.event;

import com.dratavan.xchat_android_core.room.bean.AllServiceInfo;

import lombok.Data;
import lombok.experimental.Accessors;

public @Data
@Accessors(chain = true)
class AllServiceNotificationEvent {

    private AllServiceInfo allServiceInfo;
}

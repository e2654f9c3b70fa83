package com.dratavan.xchat_android_core.auth.event;

import lombok.Data;

/**
 * Posted when the current uid is known, so it can be stored.
 */
@Data
public class GetCurrentUidEvent {

    private final boolean success;
}

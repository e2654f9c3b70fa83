package com.dratavan.xchat_android_core.level.event;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Posted when the user's charm level went up.
 */
public @Data
@Accessors(chain = true)
class CharmLevelUpEvent {

    private String levelName;
}

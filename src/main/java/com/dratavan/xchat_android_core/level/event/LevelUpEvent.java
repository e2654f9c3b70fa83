package com.dratavan.xchat_android_core.level.event;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Posted when the user's wealth level went up.
 */
public @Data
@Accessors(chain = true)
class LevelUpEvent {

    private String levelName;
}

package com.dratavan.xchat_android_core.family.event;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * A family change of the user: the family and the action type.
 */
public @Data
@Accessors(chain = true)
class FamilyMineEvent {

    private String familyId;
    private int type;
}

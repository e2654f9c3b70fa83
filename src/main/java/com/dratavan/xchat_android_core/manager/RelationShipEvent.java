package com.dratavan.xchat_android_core.manager;

import java.util.List;
import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Change of the friend relations: the event kind and the accounts concerned.
 */
public @Data
@Accessors(chain = true)
class RelationShipEvent {

    private int event;

    private List<String> accounts;
}

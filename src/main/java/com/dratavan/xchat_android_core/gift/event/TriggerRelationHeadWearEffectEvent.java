/*
 * Wraps a list of target user ids; Lombok supplies an all-args constructor, accessors, equals,
 * hashCode and toString.
 */
package com.dratavan.xchat_android_core.gift.event;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@AllArgsConstructor
@Setter
@Getter
@Data
public class TriggerRelationHeadWearEffectEvent {
    private List<Long> targetUids;
}

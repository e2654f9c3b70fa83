/*
 * Event that carries a user's id, gender, relationship list and headwear string; Lombok generates
 * accessors and a constructor taking all four in field order.
 */
package com.dratavan.xchat_android_core.room.relationship.event;

import com.dratavan.xchat_android_core.room.relationship.bean.Relationship;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class RelationEffectEvent {
    private long uid;
    private int gender;
    private List<Relationship> relations;
    private String headwear;
}

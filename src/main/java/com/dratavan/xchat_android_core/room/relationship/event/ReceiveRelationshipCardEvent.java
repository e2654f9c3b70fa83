/*
 * Event that carries one relationship card send result; Lombok generates its accessors, and
 * chained setters return the event itself.
 */
package com.dratavan.xchat_android_core.room.relationship.event;

import com.dratavan.xchat_android_core.room.relationship.bean.RelationshipCardSendResult;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ReceiveRelationshipCardEvent {
    private RelationshipCardSendResult result;
}

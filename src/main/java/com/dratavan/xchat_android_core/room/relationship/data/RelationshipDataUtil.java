/*
 * Declares a final class that has no fields or methods.
 */
package com.dratavan.xchat_android_core.room.relationship.data;

public final class RelationshipDataUtil {
}

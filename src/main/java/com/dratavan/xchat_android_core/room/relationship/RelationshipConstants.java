/*
 * Declares a final class that has no members.
 */
package com.dratavan.xchat_android_core.room.relationship;

public final class RelationshipConstants {
}

/*
 * Declares a final class with no members.
 */
package com.dratavan.xchat_android_core.room.box;

public final class BoxConstants {
}

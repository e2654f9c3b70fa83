/*
 * Final class with no fields or methods, so it adds no behaviour.
 */
package com.dratavan.xchat_android_core.room.blind_date_room;

public final class BlindDateRoomUtils {
}

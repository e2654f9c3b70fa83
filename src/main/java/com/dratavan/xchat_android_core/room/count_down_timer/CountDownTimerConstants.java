/*
 * Empty final class with no members in the countdown timer package.
 */
package com.dratavan.xchat_android_core.room.count_down_timer;

public final class CountDownTimerConstants {
}

/*
 * Holds a remaining time in milliseconds and exposes it as a formatted seconds string.
 */
package com.dratavan.xchat_android_core.room.event;

import com.dratavan.xchat_android_library.utils.TimeUtils;

/**
 * 房间自动关闭倒计时事件
 */

public class RoomAutoCloseCountDownEvent {
    private long countDownMillis;

    public RoomAutoCloseCountDownEvent(long countDownMillis) {
        this.countDownMillis = countDownMillis;
    }

    public String getCountDownSecondString() {
        // Integer division drops partial seconds, so 61500 ms is formatted as 61.
        return TimeUtils.formatSeconds((int) (countDownMillis / 1000), false);
    }
}

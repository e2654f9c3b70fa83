/*
 * Decides whether a mic seat index is usable: only in blind-date mode, and only for positions 0
 * through 7 inclusive.
 */
package com.dratavan.xchat_android_core.room.util;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;

public class MicUtils {

    /**
     * 是否是有效位置(相亲房模式下，0-7为有效位置)
     */
    public static boolean isValidMicPosition(int position) {
        // Outside blind-date mode every position, even 0, is reported as invalid.
        if (AvRoomDataManager.get().isBlindDateMode() && position >= 0 && position <= 7) {
            return true;
        }
        return false;
    }
}

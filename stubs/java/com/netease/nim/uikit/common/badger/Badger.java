// Stand-in for com.netease.nim.uikit.common.badger.Badger of the NetEase IM UI kit: the unread count on
// the launcher icon. Launcher badges are vendor features that this build reaches none of; the count is
// only kept.
package com.netease.nim.uikit.common.badger;

public class Badger {
    private static int count;

    public static void updateBadgerCount(int unreadCount) {
        count = Math.max(0, unreadCount);
    }
}

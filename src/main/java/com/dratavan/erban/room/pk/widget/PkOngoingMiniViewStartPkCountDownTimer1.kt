/*
 * Predicate that turns true once the current time has passed expireTime, matching the takeUntil
 * check the countdowns use.
 */
package com.dratavan.erban.room.pk.widget

import com.dratavan.xchat_android_core.utils.CurrentTimeUtils

/*pk倒计时是否已结束*/
private class PkOngoingMiniViewStartPkCountDownTimer1(
    private val expireTime: Long,
) :
    (Long) -> kotlin.Boolean {

    override fun invoke(aLong: Long): Boolean {
        return expireTime - CurrentTimeUtils.getCurrentTime() < 0
    }
}

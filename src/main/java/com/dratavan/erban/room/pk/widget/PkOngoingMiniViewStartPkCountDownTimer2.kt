/*
 * Tick handler that writes the whole seconds left until expireTime into tvTime through
 * R.string.text_time; 2,900 ms left shows 2.
 */
package com.dratavan.erban.room.pk.widget

import com.solnobex.android.asmr.R
import com.dratavan.xchat_android_core.utils.CurrentTimeUtils

/*pk倒计时:显示剩余秒数*/
private class PkOngoingMiniViewStartPkCountDownTimer2
    (
    private val expireTime: Long,
    private val view: PkOngoingMiniView
) :
    (Long) -> Unit {

    override fun invoke(aLong: Long) {
        val leftSecond = (expireTime - CurrentTimeUtils.getCurrentTime()) / 1000
        view.binding.tvTime.text =
            view.context.getString(R.string.text_time, leftSecond.toString())
    }
}

/*
 * Error handler for a PK countdown that prints the throwable's stack trace and logs its message
 * through AbsNimLog under the view's tag.
 */
package com.dratavan.erban.room.pk.widget

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog

/*pk倒计时出错*/
private class PkOngoingMiniViewStartPkCountDownTimer3(private val view: PkOngoingMiniView) :
    (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        throwable!!.printStackTrace()
        AbsNimLog.e(
            view.tag,
            "count down error in pk ongoing: " + throwable.message
        )
    }
}

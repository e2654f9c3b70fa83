/*
 * Posts a RedBagAppearEvent only when the info's redpacketId is above 0; a null info, or an id of
 * null, 0 or below, posts nothing.
 */
package com.dratavan.erban.room.presenter

import com.bralavan.melrevik.core.red_bag.bean.SendRedBagInfo

import org.greenrobot.eventbus.EventBus

import redbag.RedBagAppearEvent

internal object QueryRedBagDataSuccessHandler : (SendRedBagInfo?) -> Unit {
    override fun invoke(sendRedBagInfo: SendRedBagInfo?) {
        (if ((sendRedBagInfo?.redpacketId ?: 0L) > 0) sendRedBagInfo else null)?.let { info ->
            EventBus.getDefault().post(RedBagAppearEvent().build(info))
        }
    }
}

/*
 * Contract an MVP view implements to receive horn info lists and show toast messages.
 */
package com.dratavan.xchat_android_core.medal.horn.view

import com.dratavan.xchat_android_core.medal.horn.bean.HornInfo
import mvp.MvpView

interface IRelationShipHornView : MvpView {
    fun getHornData(hornInfos: List<HornInfo>)
    override fun showToast(msg: String)
}

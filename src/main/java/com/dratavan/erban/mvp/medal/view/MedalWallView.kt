package com.dratavan.erban.mvp.medal.view

import com.dratavan.xchat_android_core.medal.bean.HonorMedal
import mvp.MvpView

/**
 * A user's medal wall as its presenter sees it.
 */
interface MedalWallView : MvpView {
    /**
     * The user's medals, possibly none.
     */
    fun showMedals(medals: List<HonorMedal>)

    /**
     * Nothing to show: the wall goes away unless it is the current user's own.
     */
    fun closeIfNotSelf()
}

/*
 * When its animation ends, removes the animated image view from its layout and tells the view
 * layer that the blind-date entry was removed. Nothing happens if the view or the layout is null.
 * Whenever both are present, info must be non-null, or the !! throws.
 */
package com.dratavan.erban.room.presenter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dratavan.xchat_android_core.room.blind_date_room.bean.BlindDateRoomDataInfo

internal class BlindDateViewRemoveListener(
    private val view: ImageView?,
    private val layout: ConstraintLayout?,
    private val presenter: BaseRoomPresenter<*>,
    private val info: BlindDateRoomDataInfo?
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view?.let {
            layout?.let {
                layout.removeView(view)
                presenter.mvpView?.onBlindDateRemoved(info!!)
            }
        }
    }
}

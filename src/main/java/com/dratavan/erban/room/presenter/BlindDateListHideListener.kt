/*
 * Hides a blind-date card when its animation ends, then shows the next one. The entry just shown
 * is removed from the shared list, and the presenter's showMvpAnimation is called again with the
 * shorter list and the same views. Because this runs at the end of each animation, the list
 * shrinks by one entry per card until it is empty.
 */
package com.dratavan.erban.room.presenter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dratavan.erban.common.widget.CircleImageView
import com.dratavan.xchat_android_core.room.blind_date_room.bean.BlindDateRoomDataInfo
import com.dratavan.xchat_android_library.utils.CollectionUtils

internal class BlindDateListHideListener(
    private val cardLayout: ConstraintLayout?,
    private val list: MutableList<BlindDateRoomDataInfo>,
    private val info: BlindDateRoomDataInfo,
    private val presenter: BaseRoomPresenter<*>,
    private val context: Context,
    private val parentLayout: ConstraintLayout,
    private val nameView: TextView,
    private val avatarView: ImageView,
    private val iconView: ImageView,
    private val descView: TextView,
    private val avatarImage: CircleImageView
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Without a card layout nothing is hidden and the chain stops here.
        cardLayout ?: return

        cardLayout.visibility = View.GONE
        // The emptiness check runs before the removal, so when one entry is left the presenter is
        // still called once, with an empty list.
        if (!CollectionUtils.isEmpty(list)) {
            list.remove(info)
            presenter.showMvpAnimation(context, cardLayout, parentLayout, list, nameView, avatarView, iconView, descView, avatarImage)
        }
    }
}

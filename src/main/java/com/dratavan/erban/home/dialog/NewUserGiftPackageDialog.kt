/*
 * Shows a centered new-user gift dialog that cannot be cancelled. The confirm button looks up
 * rooms to jump into, and the close button just dismisses. Both paths end in dismiss(), which
 * fires the dismiss listener set in init and so claims the gift. A failed room lookup only shows a
 * toast and leaves the dialog open. The anchor flag picks which blind-box screen opens when no
 * room comes back.
 */
package com.dratavan.erban.home.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogNewUserGiftPackageBinding
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.box.activity.BlindBoxMatchActivity
import com.dratavan.erban.box.activity.BlindBoxMatchShopActivity
import com.dratavan.erban.box.model.MatchModel
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.room.bean.RoomInfo
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.utils.CollectionUtils
import com.dratavan.xchat_android_library.utils.ToastUtils

class NewUserGiftPackageDialog(context: Context, private val anchor: Boolean) :
    AppCompatDialog(context, R.style.ErbanBottomSheetDialog), View.OnClickListener{

    /**
     * Inflated at construction so init can set it as the content view before the dialog is ever
     * shown.
     */
    private val binding: DialogNewUserGiftPackageBinding =
        DialogNewUserGiftPackageBinding.inflate(layoutInflater)

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val window = window
        if (hasFocus && null != window) {
            val rootView = window.decorView
            val h = rootView.height
            val w = rootView.width
            // A zero width or height once focus arrives means the window was never measured, so
            // another layout pass is requested; a sized view is left alone.
            if (h == 0 || w == 0) {
                rootView.requestLayout()
            }
        }
    }

    init {
        setContentView(binding.root)
        // Back presses and outside taps do nothing, so only the two buttons reach dismiss() and
        // the gift claim.
        setCancelable(false)
        binding.ivConfirm.setOnClickListener(this)
        binding.viewClose.setOnClickListener(this)
        // The gift is claimed whenever the dialog goes away, whichever button closed it
        setOnDismissListener { di ->
            claimNewUserGift(di)
        }
    }
    /**
     * Starts two requests without waiting for either result: the gift-package message for the
     * current uid, then the new-user gift fetch.
     */
    private fun claimNewUserGift(di: DialogInterface) {
        UserModel.get().sendNewUserGiftPackageMsg(
            AuthModel.get().currentUid,
            ).subscribe()
        UserModel.get().newUserGift.subscribe()
    }
    /**
     * Window attributes are changed after super.show(), giving a full-width, content-height panel
     * centered over a 0.4 dim.
     */
    override fun show() {
        super.show()
        val window = window
        // A transparent window background lets only the layout's own drawing show.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.CENTER
        lp?.dimAmount = 0.4f
        window?.attributes = lp
    }

    @SuppressLint("CheckResult")
    override fun onClick(v: View) {
        if (v == binding.ivConfirm) {
            StatisticManager.Instance()
                .onEvent(StatisticsProtocol.Event.EVENT_HOME_NEW_USERS_BLIND_BOX)
            MatchModel.getNewUserJumpRooms()
                .compose(RxHelper.bindContext<List<RoomInfo>>(context))
                .subscribe({ list ->
                    if (CollectionUtils.isEmpty(list)) {
                        // With an empty room list, anchor picks the screen: for example,
                        // anchor=false with [] opens BlindBoxMatchShopActivity.
                        if (anchor) {
                            BlindBoxMatchActivity.start(context)
                        } else {
                            BlindBoxMatchShopActivity.start(context)
                        }
                    } else {
                        // Only the first room returned is entered; any others are ignored.
                        AVRoomActivity.enterRoom(context, list[0].roomId)
                    }
                    // Dismissing after navigation triggers the gift claim. The error branch below
                    // does not dismiss, so the user can tap confirm again.
                    dismiss()
                }, { throwable ->
                    ToastUtils.show(throwable.message)
                    throwable.printStackTrace()
                })
        }
        if (v == binding.viewClose) {
            dismiss()
        }
    }


}

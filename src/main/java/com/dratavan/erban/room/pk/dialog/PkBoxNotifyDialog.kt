/*
 * Shows a short notice about a PK box at the top of the screen, with the sender's avatar and a
 * line made of the nick and title in two colours; tapping it closes the notice and enters the
 * box's room. onCreate sets the layout and a top-anchored window that neither takes focus nor
 * blocks touches, and init() fills in the content and schedules dismissal through dismissHandler
 * and dismissRunnable.
 */
package com.dratavan.erban.room.pk.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogPkBoxNotifyBinding
import com.dratavan.erban.allservice.dialog.AllServiceDialog
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.erban.utils.SpanUtils
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.room.pk.bean.PkBoxInfo
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_library.utils.DensityUtils

class PkBoxNotifyDialog(context: Context, info: PkBoxInfo) :
    AllServiceDialog(context, R.style.ErbanUserInfoDialog) {

    private val info = info
    private val binding = DialogPkBoxNotifyBinding.inflate(layoutInflater)

    override fun init() {
        binding.layoutContent.setOnClickListener {
            // A roomId of zero or less has no room to enter, so the tap is ignored and the notice
            // stays up.
            if (info.roomId <= 0) {
                return@setOnClickListener
            }
            dismissWithResult(true)
            // Enters the room as the signed-in user, passing the current uid and nick.
            AVRoomActivity.enterRoom(
                context,
                info.roomId,
                1,
                AuthModel.get().currentUid,
                UserModel.get().nick,
                false
            )
        }
        ImageLoadUtils.loadAvatarOrHead(info.avatar, binding.ivAvatar, true)
        SpanUtils.with(binding.tvContent)
            .append(info.nick)
            .setForegroundColor(ContextCompat.getColor(context, R.color.appColor))
            .append(info.title)
            .setForegroundColor(ContextCompat.getColor(context, R.color.white))
            .create()

        // Auto-dismiss after 8000 ms.
        dismissHandler.postDelayed(dismissRunnable, 8000)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        val window = window
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.attributes.width = DensityUtils.dpToPx(334f)
            it.attributes.height = DensityUtils.dpToPx(134f)
            it.attributes.gravity = Gravity.TOP
            it.attributes.x = 0
            it.attributes.y = 0
            // Assigning flags replaces any the window had; NOT_FOCUSABLE keeps key focus on the
            // screen behind, and NOT_TOUCH_MODAL lets touches outside the 334x134 dp area reach
            // the windows behind it.
            it.attributes.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL

            it.attributes.windowAnimations = R.style.top_dialog_anim_style
        }

    }

}

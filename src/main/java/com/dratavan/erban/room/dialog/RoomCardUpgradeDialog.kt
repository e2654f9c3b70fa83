package com.dratavan.erban.room.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import app.room.callback.AnimationEndListener
import com.solnobex.android.asmr.databinding.DialogRoomCardUpgradeBinding
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.room.bean.RoomCardUpgradeInfo

/**
 * One step of the room's animation queue: a member's card was upgraded. Shows the member's
 * avatar, nickname and the upgrade tip for a few seconds, then closes; closing (by time or by
 * the user) tells the listener the animation is over so the queue moves on.
 */
class RoomCardUpgradeDialog(context: Context, private val info: RoomCardUpgradeInfo?) : AppCompatDialog(context) {

    private val binding: DialogRoomCardUpgradeBinding = DialogRoomCardUpgradeBinding.inflate(layoutInflater)
    private var dismissListener: AnimationEndListener? = null
    private val autoDismiss = Runnable { if (isShowing) dismiss() }

    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        setOnDismissListener {
            binding.root.removeCallbacks(autoDismiss)
            dismissListener?.onAnimationEnd()
        }
    }

    fun setDismissListener(listener: AnimationEndListener?) {
        dismissListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        info?.let {
            ImageLoadUtils.loadAvatarOrHead(it.avatar, binding.ivAvatar, true)
            binding.tvNick.text = it.nick
            binding.tvTip.text = it.tip
        }
    }

    override fun onStart() {
        super.onStart()
        binding.root.postDelayed(autoDismiss, SHOW_MILLIS)
    }

    companion object {
        private const val SHOW_MILLIS = 3000L
    }
}

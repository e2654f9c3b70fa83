/*
 * Shows a top-of-screen banner for a red packet sent to all servers, built from a
 * RedBagAllServiceNotifyInfo. onCreate sets the content and configures a non-dimming,
 * non-focusable window. init fills in the avatar, message and nickname, registers clicks, and
 * schedules automatic dismissal 8000 ms later. Tapping the close image dismisses the banner, and
 * tapping the banner body also enters the sender's room when a room id above 0 is known.
 */
package com.bralavan.melrevik.red_bag.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogAllServiceRedPacketBinding
import com.bralavan.melrevik.core.red_bag.bean.RedBagAllServiceNotifyInfo
import com.dratavan.erban.allservice.dialog.AllServiceDialog
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.erban.utils.SpanUtils

class AllServiceRedPacketDialog(
    context: Context,
    private val info: RedBagAllServiceNotifyInfo
) : AllServiceDialog(context), View.OnClickListener {
    /**
     * Inflated at construction, but attached as content only in onCreate.
     */
    private val binding = DialogAllServiceRedPacketBinding.inflate(layoutInflater)

    /**
     * Stays 0 until bindContent copies it, so body taps before init do nothing.
     */
    private var roomId = 0L

    private val dismissDelayMs = 8000L

    private fun bindContent() {
        roomId = info.roomId

        ImageLoadUtils.loadAvatarByType(info.avatar, binding.avatarImage)

        binding.contentText.text = info.sendMsg

        SpanUtils.with(binding.nickText)
            .append(info.sendNick)
            .setForegroundColor(ContextCompat.getColor(context, com.netease.nim.uikit.R.color.appColor))
            .append(info.title)
            .create()

        binding.closeImage.setOnClickListener(this)

        binding.rootLayout.setOnClickListener(this)
    }

    @SuppressLint("CheckResult")
    private fun scheduleAutoDismiss() {
        // Posted on the main looper, so it runs on the UI thread 8000 ms after init.
        dismissHandler.postDelayed(dismissRunnable, dismissDelayMs)
    }

    override fun init() {
        bindContent()

        scheduleAutoDismiss()
    }

    override fun onClick(v: View) {
        if (v == binding.closeImage) {
            dismissWithResult(true)
        }

        // Both checks run for each click; a body tap while roomId is 0 is ignored rather than
        // closing the banner.
        if (v == binding.rootLayout && roomId > 0L) {
            dismissWithResult(true)
            AVRoomActivity.enterRoom(context, roomId, 3)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        setCancelable(true)

        setCanceledOnTouchOutside(true)

        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Not focusable and not touch modal: touches outside the banner reach the window
            // behind it, and the banner takes no key input.
            it.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            it.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            it.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes.windowAnimations = R.style.anim_left
            it.attributes.gravity = Gravity.TOP
            it.attributes.dimAmount = 0f
            val margin =
                it.context.resources.getDimensionPixelOffset(com.example.resource.R.dimen.dp_92)
            // With gravity TOP, y moves the banner down from the top edge by dp_92, converted to
            // pixels.
            it.attributes.y = margin
        }
    }
}

/*
 * Dialog telling the user their lover relationship with the named partner has three hours left,
 * showing both avatars. The message is built with SpanUtils as a prefix, the quoted nickname with
 * a colour call after it, and a fixed remainder. Chat opens the peer-to-peer message screen for
 * matchUid and dismisses, and close only dismisses. show() applies the same centred, full-width,
 * dimmed window styling as the renewal dialog, with no button state to reset.
 */
package com.dratavan.erban.ui.im.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat

import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogRenewAnchorBinding
import com.dratavan.erban.ui.im.avtivity.NimP2PMessageActivity
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.erban.utils.SpanUtils
import com.dratavan.xchat_android_core.room.relationship.bean.DayLoverRenewAnchorInfo

/**
 * Info is required and non-null here, unlike the renewal dialog, so nothing is fetched.
 */
class RenewAnchorDialog(context: Context, val info: DayLoverRenewAnchorInfo)
    : AppCompatDialog(context, R.style.ErbanBottomSheetDialog) {

    private val binding = DialogRenewAnchorBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
    }

    private fun setupViews() {
        ImageLoadUtils.loadImage(info.matchAvatar, binding.ivMatchAvatar)
        ImageLoadUtils.loadImage(info.avatar, binding.ivAvatar)
        val color = ContextCompat.getColor(context, R.color.color_FFF224)
        // The three appended pieces end with create(), which applies the result to tvContent.
        val spanUtils = SpanUtils.with(binding.tvContent)
        spanUtils.append("你和")
        spanUtils.append("“${info.nick}”")
        // Placed right after the nickname piece, using the color_FFF224 resource.
        spanUtils.setForegroundColor(color)
        // The three-hour figure is fixed text, not read from info.
        spanUtils.append("的情侣关系仅剩3小时，记得提醒对方及时续期哦~")
        spanUtils.create()
        binding.tvChat.setOnClickListener(::onChatClick)
        binding.ivClose.setOnClickListener(::onCloseClick)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onChatClick(view: View) {
        // matchUid is passed as a string to open the chat with the matched user.
        NimP2PMessageActivity.start(context, info.matchUid.toString())
        dismiss()
    }

    override fun show() {
        // Styling happens after super.show(): transparent background, full width, content height,
        // centred, 0.4 dim.
        super.show()
        val win = window
        win?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = win?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.CENTER
        lp?.dimAmount = 0.4f
        win?.attributes = lp
    }
}

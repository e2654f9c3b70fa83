/*
 * A full-screen dialog shown when a balance is too low, in one of two variants. The variant is
 * picked through the factory methods, which set dialogType before the dialog is created. onCreate
 * reads dialogType to choose the text and button images and to log an event. onClick reads it to
 * decide where the button leads. A dialog built with the plain constructor keeps dialogType 0, so
 * no images or navigation are set and the button only dismisses. Type 1 is the note balance and
 * type 2 is the radish balance.
 */
package com.dratavan.erban.room.match_room.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.drawToBitmap
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.VoiceApplication
import com.solnobex.android.asmr.databinding.DialogBalanceNotEnoughMatchRoomBinding
import com.dratavan.erban.ui.webview.CommonWebViewActivity
import com.dratavan.erban.wallet.activity.MyWalletViewPagerActivity
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.statistic.logupload.LogUploadManager
import com.dratavan.xchat_android_core.statistic.logupload.LogUploadProtocol

class BalanceNotEnoughDialog(context: Context) : AppCompatDialog(context), View.OnClickListener {

    // 1: note balance, 2: radish balance
    private var dialogType = 0

    /**
     * Assigned only in onCreate. onClick reads it, which works because clicks can only reach views
     * that exist after inflation.
     */
    private lateinit var binding: DialogBalanceNotEnoughMatchRoomBinding

    companion object Factory {

        /**
         * dialogType is set right after construction. onCreate runs later, when the dialog is
         * first shown, so the value is already in place when it is read.
         */
        fun createNoteDialog(context: Context): BalanceNotEnoughDialog {
            return BalanceNotEnoughDialog(context).apply {
                dialogType = 1
            }
        }

        fun createRadishDialog(context: Context): BalanceNotEnoughDialog {
            return BalanceNotEnoughDialog(context).apply {
                dialogType = 2
            }
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogBalanceNotEnoughMatchRoomBinding.inflate(layoutInflater).apply {
            setContentView(root);
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Fills the whole screen with a 0.5 dim. The transparent window background lets
                // the layout's own artwork define the visible shape.
                attributes = attributes?.also {
                    it.width = ViewGroup.LayoutParams.MATCH_PARENT
                    it.height = ViewGroup.LayoutParams.MATCH_PARENT
                    it.windowAnimations = R.style.UserInfoWindowAnimationStyle
                    it.gravity = Gravity.CENTER
                    it.dimAmount = 0.5f
                }
                // Status bar icons are drawn dark unless the app is in night mode.
                WindowInsetsControllerCompat(this, root).isAppearanceLightStatusBars = !VoiceApplication.getInstance().isNightMode()
            }
            close.setOnClickListener(this@BalanceNotEnoughDialog)
            button.setOnClickListener(this@BalanceNotEnoughDialog)
            background.setOnClickListener(this@BalanceNotEnoughDialog)
            // only a touch on a transparent pixel of the background counts as a click
            background.setOnTouchListener { view, event ->
                val bitmap = background.drawToBitmap()
                // The background is redrawn to a bitmap on every touch event. The coordinate
                // checks keep getPixel inside that bitmap, since a touch can report a position
                // outside the view's bounds.
                if (event.x < bitmap.width && event.y < bitmap.height && event.x >= 0 && event.y >= 0 && bitmap.getPixel(event.x.toInt(), event.y.toInt()) == Color.TRANSPARENT) {
                    return@setOnTouchListener view.performClick()
                } else {
                    return@setOnTouchListener false
                }
            }
            // Note balance (type 1) logs ROOM_M_NOT_ENOUGH with "2", and radish balance (type 2)
            // logs it with "1".
            if (dialogType == 1) {
                text.setImageResource(R.mipmap.match_room_note_not_enough_text)
                button.setImageResource(R.mipmap.match_room_note_not_enough_btn)
                LogUploadManager.onEvent(LogUploadProtocol.Event.ROOM_M_NOT_ENOUGH, "2")
            }
            if (dialogType == 2) {
                text.setImageResource(R.mipmap.match_room_radish_not_enough_text)
                button.setImageResource(R.mipmap.match_room_radish_not_enough_btn)
                LogUploadManager.onEvent(LogUploadProtocol.Event.ROOM_M_NOT_ENOUGH, "1")
            }
        }
    }

    override fun onClick(v: View?) {
        // Close and background simply dismiss. The button first routes by type and then dismisses
        // too.
        if (v == binding.close || v == binding.background) {
            dismiss()
        } else if (v == binding.button) {
            // Type 1 opens the wallet screen, and type 2 opens the task center URL in the web
            // view.
            if (dialogType == 1) {
                MyWalletViewPagerActivity.start(context)
            }
            if (dialogType == 2) {
                CommonWebViewActivity.start(context, UriProvider.getTaskCenter())
            }
            dismiss()
        }
    }

}

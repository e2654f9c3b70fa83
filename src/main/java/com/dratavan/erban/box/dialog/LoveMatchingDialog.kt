/*
 * Shows a centered overlay that loops a bundled matching animation while it is open. show sizes
 * the window and starts playback from the app assets. dismiss clears and hides the animation view
 * before closing, so closing is left entirely to the host.
 */
package com.dratavan.erban.box.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogLoveMatchingBinding
import com.tencent.qgame.animplayer.util.ScaleType

class LoveMatchingDialog(context: Context) : AppCompatDialog(context, R.style.ErbanBottomSheetDialog) {
    private val binding = DialogLoveMatchingBinding.inflate(layoutInflater)
    
    init {
        setContentView(binding.root)
        // Neither back presses nor outside taps close it; only an explicit dismiss does.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Asks for Int.MAX_VALUE repeats, so playback keeps looping for as long as the dialog is
        // shown.
        binding.animView.setLoop(Int.MAX_VALUE)
        binding.animView.setScaleType(ScaleType.FIT_XY)
    }
    
    override fun dismiss() {
        binding.animView.clearAnimation()
        binding.animView.visibility = View.GONE
        super.dismiss()
    }
    
    override fun show() {
        super.show()
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = attributes
            params?.width = WindowManager.LayoutParams.MATCH_PARENT
            params?.height = WindowManager.LayoutParams.WRAP_CONTENT
            params?.gravity = Gravity.CENTER
            params?.dimAmount = 0.4f
            attributes = params
        }
        // Made visible again here because dismiss hides it, which lets the same instance be shown
        // more than once.
        binding.animView.visibility = View.VISIBLE
        binding.animView.startPlay(context.assets, "icon_day_love_matching.mp4")
    }
}

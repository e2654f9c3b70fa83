/*
 * Shows a warning whose message is built from the given content and closes only through its OK
 * button. onCreate inflates the layout, blocks cancelling, and binds the views. show() then sizes
 * and positions the window, because these window settings are applied after the dialog has been
 * shown.
 */
package com.dratavan.erban.room.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogRoomLiveWarningBinding
import com.dratavan.xchat_android_library.utils.DensityUtils
import screen.ScreenUtils

class LiveWarningDialog(context: Context, private val content: String): AppCompatDialog(context) {
    /**
     * Assigned in onCreate. bindViews depends on it, so it must run after inflation.
     */
    private lateinit var binding: DialogRoomLiveWarningBinding

    private fun bindViews() {
        binding.btnOk.setOnClickListener { onCloseClick(it) }
        binding.tvLiveWarningContent.text = context.getString(R.string.text_live_warning_content, content)
    }

    private fun onCloseClick(v: View?) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogRoomLiveWarningBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Back presses and outside touches do nothing, leaving the button's dismiss as the way
        // out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        bindViews()
    }

    override fun show() {
        super.show()
        window?.also {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp = it.attributes
            // Leaves a 43dp margin on each side. For example, on a 1080px-wide screen where 43dp
            // is 129px, the width is 1080 - 258 = 822px.
            lp.width = (ScreenUtils.getScreenWidth(context)
                    - DensityUtils.dpToPx(43F) * 2)
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.windowAnimations = R.style.ErbanCommonWindowAnimationStyle
            lp.gravity = Gravity.CENTER
            lp.dimAmount = 0.5f
            it.attributes = lp
        }
    }
}

/*
 * Displays the red-bag rules text for one red-bag type. The type is fixed at construction and
 * applied in show() each time the dialog appears: type 2 shows the all-service rules with the top
 * image visible, and every other value shows the room rules with the image hidden. The close
 * button is wired on window attach and unwired on detach, and it is the only way to dismiss the
 * dialog.
 */
package com.bralavan.melrevik.red_bag.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogRoomRedBagRuleBinding

/**
 * SendRedBagDialog passes its current sendType here, where 1 means room and 2 means all-service.
 */
class RoomRedBagRuleDialog(context: Context, private var type: Int) : AppCompatDialog(context), View.OnClickListener {
    /**
     * widget variable
     */
    // ====================
    lateinit var binding: DialogRoomRedBagRuleBinding

    /**
     * override methods
     */
    // ====================
    override fun onCreate(savedInstanceState: Bundle?) {
        // The feature must be requested before super.onCreate and setContentView add content.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        binding = DialogRoomRedBagRuleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Outside touches are ignored, so the dialog closes only through close_btn.
        setCanceledOnTouchOutside(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The binding exists by now, because onCreate runs inside the first super.show().
        binding.closeBtn.setOnClickListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the listener drops the view's reference to this dialog.
        binding.closeBtn.setOnClickListener(null)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.close_btn -> {
                dismiss()
            }
        }
    }

    override fun show() {
        // super.show() first, so onCreate has inflated the binding before the text and image are
        // set.
        super.show()
        window?.let {
            val width = ViewGroup.LayoutParams.WRAP_CONTENT
            val height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.setLayout(width, height)
            it.setGravity(Gravity.CENTER)
            it.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))
        }

        // For example, type 2 shows the top image and the all-service rules, while type 1 or any
        // other number hides the image and shows the room rules.
        when (type) {
            2 -> {
                binding.ivRedBagTop.isVisible = true
                binding.tvTips.setText(R.string.rules_all_service_red_bag)
            }
            else -> {
                binding.ivRedBagTop.isVisible = false
                binding.tvTips.setText(R.string.rules_room_red_bag)
            }
        }
    }
}

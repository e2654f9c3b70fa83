/*
 * A bottom-anchored sheet offers four numbered options and a cancel button, and tapping any of
 * them dismisses it. Options one to four are each reported as their number to the single
 * ActionListener, while cancel reports nothing. Callers set the listener and the text of options
 * one and two, and show or hide option three, before the user taps.
 */
package com.bralavan.melrevik.moments.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogLayoutMomentMoreBinding

class MomentMoreDialog(
        context: Context
) : AppCompatDialog(context, R.style.ErbanBottomSheetDialog), View.OnClickListener {

    /**
     * Inflated at construction with the dialog's own inflater, because init uses it immediately
     * for setContentView and the click wiring.
     */
    private val binding: DialogLayoutMomentMoreBinding = DialogLayoutMomentMoreBinding.inflate(layoutInflater)

    private var listener: ActionListener? = null

    interface ActionListener {
        fun onOptionSelected(option: Int)
    }

    init {
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // Styles the window as a full-width sheet pinned to the bottom, sized to its content, with
        // a transparent background and a 40% dim behind it.
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = it.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.windowAnimations = R.style.ErbanCommonWindowAnimationStyle
            params.gravity = Gravity.BOTTOM
            params.dimAmount = 0.4f
            it.attributes = params
        }
        binding.optionFour.setOnClickListener(this)
        binding.optionOne.setOnClickListener(this)
        binding.optionTwo.setOnClickListener(this)
        binding.optionThree.setOnClickListener(this)
        // All five views share this dialog as listener, so onClick has to tell them apart by
        // identity.
        binding.cancelButton.setOnClickListener(this)
    }

    fun setActionListener(listener: ActionListener?) {
        this.listener = listener
    }

    fun setOptionTwoText(text: String) {
        binding.optionTwo.text = text
    }

    fun setOptionOneText(text: String) {
        binding.optionOne.text = text
    }

    /**
     * Option three doubles as a tip line: it is made visible and given text here, and hideTip
     * removes it from layout with GONE.
     */
    fun showTip(text: String) {
        binding.optionThree.visibility = View.VISIBLE
        binding.optionThree.text = text
    }

    fun hideTip() {
        binding.optionThree.visibility = View.GONE
    }

    /**
     * Each check compares by reference against the bound views. The cancel button matches none of
     * them, so it only reaches dismiss.
     */
    override fun onClick(v: View) {
        if (v === binding.optionFour) {
            listener?.onOptionSelected(4)
        }
        if (v === binding.optionOne) {
            listener?.onOptionSelected(1)
        }
        if (v === binding.optionTwo) {
            listener?.onOptionSelected(2)
        }
        if (v === binding.optionThree) {
            listener?.onOptionSelected(3)
        }
        // Runs after the listener on every click, including cancel, so the sheet closes whichever
        // view was tapped.
        dismiss()
    }
}

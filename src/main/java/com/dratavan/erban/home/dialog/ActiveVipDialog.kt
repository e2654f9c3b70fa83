/*
 * Shows a dialog with a close image and an activation text. Tapping the text opens VipActivity,
 * and a tap on either view dismisses the dialog.
 */
package com.dratavan.erban.home.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.melrevik.vip.activity.VipActivity
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogActiveVipBinding

class ActiveVipDialog(context: Context) : AppCompatDialog(context, R.style.dialog),
    View.OnClickListener {

    /**
     * Inflated at construction with the dialog's own layoutInflater, then attached in onCreate.
     */
    private val binding = DialogActiveVipBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.closeImage.setOnClickListener(this)
        binding.activeText.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        if (view == binding.activeText) {
            VipActivity.start(context)
        } else if (view == binding.closeImage) {
        }
        // Runs after either branch, so both views close the dialog.
        dismiss()
    }

}

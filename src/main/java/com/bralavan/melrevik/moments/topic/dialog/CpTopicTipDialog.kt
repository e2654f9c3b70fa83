package com.bralavan.melrevik.moments.topic.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AppCompatDialog
import com.solnobex.android.asmr.databinding.DialogCpTopicTipBinding

/**
 * The tip shown the first time a CP topic type is opened on the topic square. Tapping the card
 * closes it.
 */
class CpTopicTipDialog(context: Context) : AppCompatDialog(context) {

    private val binding: DialogCpTopicTipBinding = DialogCpTopicTipBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.backgroundView.setOnClickListener { dismiss() }
    }
}

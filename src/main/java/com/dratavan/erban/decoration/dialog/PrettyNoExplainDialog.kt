/*
 * Shows a fixed informational dialog from its inflated layout. The confirm text is its only action
 * and simply dismisses it, and the back key or a touch outside also closes it.
 */
package com.dratavan.erban.decoration.dialog

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogMyPrettyNoExplainBinding

class PrettyNoExplainDialog(context: Context) : AppCompatDialog(context, R.style.dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogMyPrettyNoExplainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // Inside this lambda `this` is the dialog itself, so the helper closes this same instance.
        binding.tvConfirm.setOnClickListener { onCloseClick(this) }
    }

    private fun onCloseClick(dialog: PrettyNoExplainDialog) {
        dialog.dismiss()
    }
}

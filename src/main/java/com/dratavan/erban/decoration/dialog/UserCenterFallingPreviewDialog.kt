/*
 * Plays the animation at url in a looping view inside a dialog. The close icon, the back key and
 * touches outside the dialog all dismiss it.
 */
package com.dratavan.erban.decoration.dialog

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogUserCenterFallingPreviewBinding
import com.dratavan.erban.ext.loadAndPlay

class UserCenterFallingPreviewDialog(context: Context, private val url: String) : AppCompatDialog(context, R.style.ErbanUserInfoDialog) {
    private lateinit var binding: DialogUserCenterFallingPreviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogUserCenterFallingPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // Passing Int.MAX_VALUE as the loop count keeps the preview repeating while the dialog is
        // shown.
        binding.vVap.setLoop(Int.MAX_VALUE)
        binding.vVap.loadAndPlay(url)
        // Inside the lambda `this` is the dialog, so the close icon dismisses this instance.
        binding.ivClose.setOnClickListener { onCloseClick(this) }
    }

    private fun onCloseClick(dialog: UserCenterFallingPreviewDialog) {
        dialog.dismiss()
    }
}

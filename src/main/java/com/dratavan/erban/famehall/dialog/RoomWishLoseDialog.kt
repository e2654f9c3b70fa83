/*
 * Shows a dialog in the wait_mic_dialog style with one close button and no data to fill. onCreate
 * sets the content and sizes the window to full width and content height, then wires the close
 * button to dismiss.
 */
package com.dratavan.erban.famehall.dialog

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogWishLoseBinding

class RoomWishLoseDialog(context: Context) : AppCompatDialog(context, R.style.wait_mic_dialog) {
    private val binding = DialogWishLoseBinding.inflate(layoutInflater)

    private fun setupWindow() {
        setContentView(binding.root)
        val window = this.window
        val windowParams = window?.attributes
        val dm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        dm.defaultDisplay.getRealMetrics(DisplayMetrics())
        windowParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Width and height written to the attributes only take effect once the attributes are
        // assigned back to the window.
        window?.attributes = windowParams
        // A tap outside the dialog also dismisses it, besides the close button.
        setCanceledOnTouchOutside(true)
    }

    private fun setClickListeners() {
        binding.closeButton.setOnClickListener(this::closeOnClick)
    }

    private fun closeOnClick(view: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupWindow()
        setClickListeners()
    }
}

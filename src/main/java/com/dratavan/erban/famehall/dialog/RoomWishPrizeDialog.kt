/*
 * Shows a full-width dialog that announces a won prize. Callers pass a RoomWishResult to
 * showPrize, which writes the reward name into the layout. onCreate sets the content, sizes the
 * window and wires the close button to dismiss, the same way the other wish dialogs do.
 */
package com.dratavan.erban.famehall.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogWishPrizeBinding
import com.dratavan.xchat_android_core.medal.horn.bean.RoomWishResult

class RoomWishPrizeDialog(context: Context): AppCompatDialog(context, R.style.wait_mic_dialog) {
    /**
     * Inflated at construction rather than in onCreate, so showPrize can write to the views
     * whether it is called before or after show.
     */
    private val binding = DialogWishPrizeBinding.inflate(layoutInflater)

    private fun setupWindow() {
        setContentView(binding.root)
        val window = this.window
        val windowParams = window?.attributes
        val dm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        dm.defaultDisplay.getRealMetrics(DisplayMetrics())
        windowParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = windowParams
        setCanceledOnTouchOutside(true)
    }

    private fun setClickListeners() {
        binding.closeButton.setOnClickListener(this::closeOnClick)
    }

    private fun closeOnClick(view: View) {
        dismiss()
    }

    @SuppressLint("SetTextI18n")
    fun showPrize(info: RoomWishResult) {
        binding.rewardNameText.text = info.rewardName
        // The count text is always x1; no count is read from the result.
        binding.rewardCountText.text = "x" + "1"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupWindow()
        setClickListeners()
    }
}

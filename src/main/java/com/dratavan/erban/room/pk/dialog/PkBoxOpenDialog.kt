/*
 * Shows the reward from an opened PK box, the gift icon and a line with its name and count, in a
 * fixed 301x231 dp window centred on screen. The content is bound each time the window is
 * attached, and back or a tap outside closes the dialog.
 */
package com.dratavan.erban.room.pk.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.app.AppCompatDialog
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogPkBoxOpenBinding
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.room.pk.bean.PkBoxOpenInfo
import com.dratavan.xchat_android_library.utils.DensityUtils

class PkBoxOpenDialog(context: Context, info: PkBoxOpenInfo) :
    AppCompatDialog(context, R.style.ErbanUserInfoDialog) {

    private var info: PkBoxOpenInfo = info
    private val TAG = "PkBoxOpenDialog"
    private val binding = DialogPkBoxOpenBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // default_avatar is passed as the default image for the gift icon.
        ImageLoadUtils.loadImageWithDefault(
            info.giftIcon,
            binding.ivGift,
            R.drawable.default_avatar
        )
        // The format string takes the gift name first and the count second.
        binding.tvGiftName.text = context.getString(R.string.text_gift_name_x_gift_num, info.giftName, info.giftNum)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window?.attributes
        params?.width = DensityUtils.dpToPx(301f)
        params?.height = DensityUtils.dpToPx(231f)
        params?.gravity = Gravity.CENTER
        window?.attributes = params

        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }
}

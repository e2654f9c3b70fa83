/*
 * Shows one return-reward gift: its picture, name, a received mask and a badge, all read from the
 * data property. Setting data to a non-null value stores it and binds the views at once. bindViews
 * runs again when the view is attached to a window, so the views inflated in init are refreshed
 * from whatever data is held.
 */
package com.valvaza.melrevik.user_return.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvaza.melrevik.user_return.core.bean.UserReturnPrizeInfo
import com.solnobex.android.asmr.databinding.ItemUserReturnRewardBinding
import com.dratavan.erban.ui.utils.ImageLoadUtils

class UserReturnRewardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ItemUserReturnRewardBinding

    init {
        initBinding(context)
    }

    private fun initBinding(context: Context) {
        // Inflated with attachToParent true, so the item layout becomes a child of this
        // ConstraintLayout.
        binding = ItemUserReturnRewardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    // A null value hides the view and keeps the previous data
    var data: UserReturnPrizeInfo.GiftVo? = null
        set(value) {
            if (value == null) {
                visibility = View.GONE
            } else {
                field = value
                bindViews()
            }
        }

    private fun bindViews() {
        ImageLoadUtils.loadImage(data?.giftPic, binding.giftPic)
        // When data or giftName is null, the name is shown as empty text.
        binding.giftName.text = data?.giftName?.toString() ?: ""
        binding.receivedMask.visibility =
            if (data?.receiveStatus == true) View.VISIBLE else View.GONE
        // The badge shows only when charged() returns true; false or null data hides it.
        binding.rewardBadge.visibility = if (data?.charged() == true) View.VISIBLE else View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindViews()
    }
}

/*
 * Shows up to three avatars of the moment's top gift senders, taken in list order, and hides the
 * whole view for an empty list. Each setData first resets all three slots to INVISIBLE. It then
 * reveals one slot per list entry and loads that entry's avatar. With fewer than three entries the
 * later slots stay invisible but keep their space.
 */
package com.bralavan.melrevik.moments.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solnobex.android.asmr.databinding.LayoutMomentGiftTopAvatarBinding
import com.bralavan.melrevik.core.moments.bean.MomentTopGift
import com.dratavan.erban.ui.utils.ImageLoadUtils

class MomentGiftTopAvatarView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attributeSet, defStyleAttr) {
    private lateinit var binding: LayoutMomentGiftTopAvatarBinding
    /**
     * Holds the three avatar views in rank order, filled once in initBinding.
     */
    private val avatarViews: MutableList<ImageView> = mutableListOf()

    init {
        initBinding(context, attributeSet)
    }

    private fun initBinding(
        context: Context,
        attributeSet: AttributeSet?,
    ) {
        binding = LayoutMomentGiftTopAvatarBinding.inflate(LayoutInflater.from(context), this, true)
        avatarViews.add(binding.civTop1)
        avatarViews.add(binding.civTop2)
        avatarViews.add(binding.civTop3)
    }


    fun setData(list: List<MomentTopGift>) {
        // The reset runs before the empty check so a previous bind's avatars never linger.
        // INVISIBLE rather than GONE keeps every slot's position fixed.
        binding.civTop1.visibility = INVISIBLE
        binding.civTop2.visibility = INVISIBLE
        binding.civTop3.visibility = INVISIBLE
        if (list.isEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        // Example: a list of 2 shows top1 and top2 while top3 stays invisible; any entries after
        // the third are ignored.
        if (list.size >= 1) {
            binding.civTop1.visibility = View.VISIBLE
            ImageLoadUtils.loadAvatarByType(
                list[0].avatar,
                binding.civTop1
            )
        }
        if (list.size >= 2) {
            binding.civTop2.visibility = View.VISIBLE
            ImageLoadUtils.loadAvatarByType(
                list[1].avatar,
                binding.civTop2
            )
        }
        if (list.size >= 3) {
            binding.civTop3.visibility = View.VISIBLE
            ImageLoadUtils.loadAvatarByType(
                list[2].avatar,
                binding.civTop3
            )
        }
    }


}

/*
 * Shows the system-published first-moment card, made up of the publish day, a year/month line, the
 * avatar and the content in quotation marks. Moments not published by the system hide the view and
 * are left untouched.
 */
package com.bralavan.melrevik.moments.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.solnobex.android.asmr.databinding.LayoutMomentFirstBinding
import com.bralavan.melrevik.core.moments.bean.MomentBean
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_library.utils.TimeUtils

class MomentFirstLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attributeSet, defStyleAttr) {
    private lateinit var binding: LayoutMomentFirstBinding

    init {
        initBinding(context, attributeSet)
    }

    private fun initBinding(
        context: Context,
        attributeSet: AttributeSet?
    ) {
        binding = LayoutMomentFirstBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setData(momentBean: MomentBean) {
        // A hidden view returns here before any text or image is bound.
        if (!momentBean.isPublishBySystem()) {
            visibility = View.GONE
            return
        }
        binding.dayText.text = TimeUtils.getDayOfMonth(momentBean.publishTime).toString()
        // Each number is turned into text with toString() and is not zero-padded, so month 7
        // prints as "/7" and not as "/07".
        binding.yearMonthText.text = String.format(
            "%s/%s",
            TimeUtils.getYear(momentBean.publishTime).toString(),
            TimeUtils.getMonth(momentBean.publishTime).toString()
        )

        ImageLoadUtils.loadAvatarOrHeadDefault(momentBean.avatar, binding.avatarImage, true)
        // The content is wrapped in typographic quotation marks before display.
        binding.firstMomentText.text = "“" + momentBean.content + "”"
    }
}

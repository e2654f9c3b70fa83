/*
 * Shows each owned medal as an item_my_medal row holding only its current icon. It also maps a
 * medal id back to its position in the adapter's data.
 */
package com.dratavan.erban.medal.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.medal.bean.HonorMedal
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class MyMedalAdapter : BaseRecyclerViewAdapter<HonorMedal>(R.layout.item_my_medal) {

    override fun convert(helper: BaseViewHolder, item: HonorMedal) {
        ImageLoadUtils.loadImage(item.currentHonorIcon(), helper.getView<ImageView>(R.id.img_medal))
    }

    //返回最后一个匹配的位置，未找到时为0
    fun indexOfMedal(medalId: Long): Int {
        var position = 0
        // The scan never stops early, so later duplicates overwrite earlier ones. For ids [5, 7,
        // 5], id 5 gives 2 and a missing id 9 gives 0, the same as a match at the first item.
        data.forEachIndexed { index, bean ->
            if (bean.honorId == medalId) {
                position = index
            }
        }
        return position
    }
}

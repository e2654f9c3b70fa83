/*
 * Binds each honor medal to a row showing its name and the icon returned by currentHonorIcon(). A
 * null item is left as the base adapter bound it.
 */
package com.dratavan.erban.ui.user.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.medal.bean.HonorMedal
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class UserCenterMedalWallAdapter : BaseRecyclerViewAdapter<HonorMedal>(R.layout.item_user_center_medeal_wall) {

    override fun convert(helper: BaseViewHolder, item: HonorMedal?) {
        super.convert(helper, item)
        if (item == null) return

        helper.setText(R.id.tv_medal_name, item.honorName)
        ImageLoadUtils.loadImage(item.currentHonorIcon(), helper.getView<ImageView>(R.id.img_medal))
    }
}

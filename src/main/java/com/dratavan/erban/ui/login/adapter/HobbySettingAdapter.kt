/*
 * Binds each TagInfo row of the hobby list by loading its tag picture into the label image and
 * mirroring the tag's selected flag onto the choice image.
 */
package com.dratavan.erban.ui.login.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.bean.TagInfo
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class HobbySettingAdapter : BaseRecyclerViewAdapter<TagInfo>(R.layout.item_hobby_setting) {

    override fun convert(helper: BaseViewHolder, item: TagInfo) {
        val ivIcon = helper.getView<ImageView>(R.id.img_label)
        val ivSelect = helper.getView<ImageView>(R.id.img_choice)
        ImageLoadUtils.loadImage(item.tagPic, ivIcon)
        // Set on every bind because row views are reused, so a recycled row would otherwise keep
        // the previous tag's selection state.
        ivSelect.isSelected = item.isSelected
    }
}

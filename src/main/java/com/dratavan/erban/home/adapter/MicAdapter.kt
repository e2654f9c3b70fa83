/*
 * Shows microphone avatars from a list of image URLs, one cover image per row.
 */
package com.dratavan.erban.home.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class MicAdapter : BaseRecyclerViewAdapter<String>(R.layout.item_mic_avatar) {

    override fun getDefItemCount(): Int {
        // At most five rows: eight URLs show only the first five.
        return (if (data.size <= 5) data.size else 5)
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        ImageLoader.loadCover(helper.getView(R.id.iv_avatar), item)
    }
}

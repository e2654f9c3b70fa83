/*
 * Binds HonorMedal entries into rows of an icon and a name. currentHonorIcon is loaded with
 * icon_medal_default as the fallback image. Every position reports view type 1, so all rows share
 * one type.
 */
package com.dratavan.erban.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.medal.bean.HonorMedal
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class UserCenterHonorListAdapter : BaseRecyclerViewAdapter<HonorMedal>(R.layout.item_user_center_honor_list) {

    private var url = ""

    override fun getItemViewType(position: Int): Int {
        return 1
    }

    override fun convert(holder: BaseViewHolder, medal: HonorMedal?) {
        super.convert(holder, medal)
        // A null medal leaves the row as the base class bound it; none of this adapter's views are
        // set.
        if (medal == null) return
        val ivHonorImg = holder.getView<ImageView>(R.id.iv_honor_img)
        ImageLoadUtils.loadImageWithDefault(medal.currentHonorIcon(), ivHonorImg, R.drawable.icon_medal_default)
        holder.setText(R.id.tv_honor_name, medal.honorName)
    }

    fun setUrl(url: String) {
        this.url = url
        notifyDataSetChanged()
    }

}

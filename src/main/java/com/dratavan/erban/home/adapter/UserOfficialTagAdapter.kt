/*
 * Binds HomeTagInfo entries in one of two looks per item. An empty tagName shows tagPic alone in
 * img_fixed. A non-empty name shows tagIcon in img_right, tagPic in img_bg, and the name text.
 * Every position reports view type 2. The logic matches UserInfoOfficialTagAdapter but inflates
 * item_user_official_tag.
 */
package com.dratavan.erban.home.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.home.bean.HomeTagInfo
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

/**
 *  个人中心 常规标签&活动标签
 */
class UserOfficialTagAdapter : BaseRecyclerViewAdapter<HomeTagInfo>(R.layout.item_user_official_tag) {

    override fun getItemViewType(position: Int): Int {
        return 2
    }

    override fun convert(helper: BaseViewHolder, info: HomeTagInfo?) {
        // Null items return early, leaving the recycled row as it was.
        if (info == null) {
            return
        }
        val imgFixed = helper.getView<ImageView>(R.id.img_fixed)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val imgRight = helper.getView<ImageView>(R.id.img_right)
        val imgBg = helper.getView<ImageView>(R.id.img_bg)
        // Null or empty names both take this branch. Example: tagName "" with tagPic set makes
        // only img_fixed visible.
        if (TextUtils.isEmpty(info.tagName)) {
            tvTitle.visibility = View.GONE
            imgRight.visibility = View.GONE
            imgBg.visibility = View.GONE
            imgFixed.visibility = View.VISIBLE
            ImageLoadUtils.loadImage(info.tagPic, imgFixed)
        } else {
            // Every view's visibility is reset here too, so a row reused from the fixed-image look
            // hides img_fixed.
            imgFixed.visibility = View.GONE
            imgRight.visibility = View.VISIBLE
            imgBg.visibility = View.VISIBLE
            tvTitle.visibility = View.VISIBLE
            ImageLoadUtils.loadImage(info.tagIcon, imgRight)
            ImageLoadUtils.loadImage(info.tagPic, imgBg)
            tvTitle.text = info.tagName
        }
    }
}

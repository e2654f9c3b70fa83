/*
 * Binds HomeTagInfo entries using one of two looks, chosen per item. When tagName is empty, only
 * tagPic shows, in img_fixed. Otherwise the row shows tagIcon in img_right, tagPic as img_bg, and
 * the name text. Every position reports view type 2.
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
class UserInfoOfficialTagAdapter : BaseRecyclerViewAdapter<HomeTagInfo>(R.layout.item_user_info_official_tag) {

    override fun getItemViewType(position: Int): Int {
        return 2
    }

    override fun convert(helper: BaseViewHolder, info: HomeTagInfo?) {
        // Null items return early, leaving the recycled row's views unchanged.
        if (info == null) {
            return
        }
        val imgFixed = helper.getView<ImageView>(R.id.img_fixed)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val imgRight = helper.getView<ImageView>(R.id.img_right)
        val imgBg = helper.getView<ImageView>(R.id.img_bg)
        // TextUtils.isEmpty is true for both null and empty names. Example: tagName null with
        // tagPic set gives img_fixed visible and the other three views gone.
        if (TextUtils.isEmpty(info.tagName)) {
            tvTitle.visibility = View.GONE
            imgRight.visibility = View.GONE
            imgBg.visibility = View.GONE
            imgFixed.visibility = View.VISIBLE
            ImageLoadUtils.loadImage(info.tagPic, imgFixed)
        } else {
            // All four visibilities are set in both branches, so a recycled row switching looks
            // never shows views from both.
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

/*
 * Binds one gift cell in the level-gift strip: it loads the gift picture, shows a corner tag
 * picture when one is given, and styles the cell as unlocked or locked. Each branch sets
 * visibility, text, selection, alpha and the start drawable itself, so a recycled cell keeps
 * nothing from the gift it showed before. All view lookups are used null-safely, so a layout
 * without one of these views still binds the others.
 */
package com.dratavan.erban.ui.gift.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_core.gift.bean.GiftInfo
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class GiftLevelItemAdapter : BaseRecyclerViewAdapter<GiftInfo>(R.layout.item_room_level_gift_pic) {
    override fun convert(holder: BaseViewHolder, data: GiftInfo?) {
        super.convert(holder, data)
        if(data == null) return
        val roundImg = holder.getView<ImageView>(R.id.round_img)
        val imgGift = holder.getView<ImageView>(R.id.img_gift)
        val imgTag = holder.getView<ImageView>(R.id.img_tag)
        val tvState = holder.getView<TextView>(R.id.tv_state)
        ImageLoader.loadDefaultCover(imgGift, data.giftUrl)
        // The tag shows only when specialPic is non-null and non-empty; both other cases hide it.
        if(data.specialPic != null) {
            if(data.specialPic.isNotEmpty() == true) {
                imgTag?.apply { visibility = View.VISIBLE }
                ImageLoader.loadDefaultCover(imgTag, data.specialPic)
            }else {
                imgTag?.visibility = View.GONE
            }
        }else {
            imgTag?.visibility = View.GONE
        }
        // Unlocked cells are marked selected, dimmed to 0.1 alpha and get no start icon; locked
        // cells are unselected, at 0.2 alpha, with the lock icon before the state text.
        if(data.isUnLock) {
            tvState?.text = AppContextHolder.context
                .getString(com.luck.picture.lib.R.string.md5_9377bdb218ecae33abb913f0588c119a)
            tvState?.isSelected = true
            roundImg?.isSelected = true
            roundImg?.alpha = 0.1f
            tvState?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }else {
            tvState?.text = AppContextHolder.context
                .getString(com.luck.picture.lib.R.string.md5_dbb4494433f2555c1995c59e939d139b)
            tvState?.isSelected = false
            roundImg?.isSelected = false
            roundImg?.alpha = 0.2f
            tvState?.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_level_gift_lock, 0, 0, 0)
        }

    }
}

/*
 * Binds each level-gift row: the gift name, the level tip, sent-versus-next-level counts as text
 * and as a progress bar, and a horizontal inner list of that level's gift pages.
 */
package com.dratavan.erban.ui.gift.adapter

import android.widget.ProgressBar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.xchat_android_core.room.giftvalue.bean.GiftLevelInfo
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

/**
 *
 * 礼物页面---等级礼物
 */
class GiftLevelAdapter :
    BaseRecyclerViewAdapter<GiftLevelInfo>(R.layout.item_room_level_gift) {
    override fun convert(helper: BaseViewHolder, data: GiftLevelInfo?) {
        super.convert(helper, data)
        if(data == null) return
        helper.setText(R.id.tv_title, data.giftName)
        helper.setText(
            R.id.tv_level_tips,
            context.getString(R.string.text_gift_upgrade_progress, data.sendedLevel)
        )
        helper.setText(R.id.tv_level_progress, "${data.levelSendedNum}/${data.nextLevelNum}")
        // Percent toward the next level, e.g. 3 sent of 10 needed gives 30.0, which the bar gets
        // as 30.
        val levelProgress = data.levelSendedNum.toFloat() / data.nextLevelNum * 100
        val progress = helper.getView<ProgressBar>(R.id.progress_level)
        progress.progress = levelProgress.toInt()
        val recyclerView = helper.getView<RecyclerView>(R.id.recycler_view)
        // A new layout manager and item adapter are made on every bind, so a recycled row always
        // shows only its current item's gift pages.
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val adapter = GiftLevelItemAdapter()
        recyclerView.adapter = adapter
        adapter.setList(data.levelGiftPages)
    }
}

/*
 * Binds one couple-task row: a progress title like (2/5), a done or to-do state button, and an
 * icon plus description picked from the task type. A status of 2 disables the button so it cannot
 * be pressed again.
 */
package com.dratavan.erban.ui.im.adapter

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.xchat_android_core.room.relationship.bean.CoupleDetailInfo
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class MsgCoupleTaskAdapter : BaseRecyclerViewAdapter<CoupleDetailInfo>(R.layout.item_couple_task_title) {
    override fun convert(helper: BaseViewHolder, item: CoupleDetailInfo) {
        val tvTitle = helper.getView<AppCompatTextView>(R.id.tv_msg_title)
        tvTitle.text = "(${item.currentNum}/${item.completeNum})"
        helper.setText(R.id.tv_msg_content, item.taskTypeDesc)
        val tvComplete = helper.getView<AppCompatTextView>(R.id.tv_msg_complete)
        if (item.status == 2) { //已完成
            tvComplete.isEnabled = false
            tvComplete.text = context.getString(R.string.text_task_done)
        } else {
            tvComplete.isEnabled = true
            tvComplete.text = context.getString(R.string.to_completed)
        }
        // taskType is checked by equality against isTopic, isGame and isGift in that order, and
        // the first match wins.
        when(item.taskType) {
            item.isTopic -> {
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_couple_task_title_2, 0, 0, 0)
                helper.setText(R.id.tv_msg_content, context.getString(R.string.task_topic))
            }
            item.isGame -> {
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_couple_task_title_3, 0, 0, 0)
                helper.setText(R.id.tv_msg_content, context.getString(R.string.task_game))
            }
            item.isGift -> {
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_couple_task_title_4, 0, 0, 0)
                helper.setText(R.id.tv_msg_content, context.getString(R.string.task_gift))
            }
            else -> {
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_couple_task_title_1, 0, 0, 0)
                // Any other task type uses the love task text, filled with completeNum, e.g. 5 in
                // the task string.
                helper.setText(R.id.tv_msg_content, context.getString(R.string.task_love, item.completeNum))
            }
        }
    }
}

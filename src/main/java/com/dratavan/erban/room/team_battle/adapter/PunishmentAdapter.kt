/*
 * Single-choice list of punishment options. setSelectedPosition moves the selection by writing
 * each item's localSelect flag, and convert turns that flag into a highlighted or plain background
 * and text colour.
 */
package com.dratavan.erban.room.team_battle.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.xchat_android_core.room.team_battle.bean.TeamBattlePunishmentInfo
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class PunishmentAdapter : BaseRecyclerViewAdapter<TeamBattlePunishmentInfo>(R.layout.item_team_battle_setting_punishment) {

    private val noSelection = -1

    /**
     * Index into data, or noSelection (-1) when nothing is chosen.
     */
    private var selectedPosition = -1

    /**
     * Id of the selected punishment, or 0 when nothing is selected.
     */
    val selectedPunishmentId: Long
        get() {
            if (selectedPosition == noSelection) return 0
            return data[selectedPosition].punishmentId
        }

    override fun convert(helper: BaseViewHolder, item: TeamBattlePunishmentInfo) {
        super.convert(helper, item)
        helper.run {
            this.setText(R.id.punishment_text, item.punishmentName)
                .setBackgroundResource(R.id.punishment_text,
                        if (item.localSelect) R.drawable.shape_64a8fe_5 else R.drawable.shape_666_5)
                .setTextColorRes(R.id.punishment_text,
                        if (item.localSelect) R.color.color_64A8FE else R.color.color_666666)
        }
    }

    /**
     * 设置当前选中的项
     */
    fun setSelectedPosition(position: Int) {
        // Clears the old item's flag before setting the new one and refreshes both rows, so only
        // one item is flagged at a time. An out-of-range position such as -1 clears the current
        // selection; when nothing was selected, it changes nothing.
        if (selectedPosition == noSelection) {
            if (position < 0 || position >= data.size) return
            selectedPosition = position
            data[selectedPosition].localSelect = true
            notifyItemChanged(selectedPosition)
        } else {
            data[selectedPosition].localSelect = false
            notifyItemChanged(selectedPosition)
            if (position < 0 || position >= data.size) {
                selectedPosition = noSelection
                return
            }
            data[position].localSelect = true
            selectedPosition = position
            notifyItemChanged(selectedPosition)
        }
    }
}

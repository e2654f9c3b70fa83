/*
 * Feeds a fixed list of tip strings to a BetterMarqueeView. The view asks for the item count, then
 * has onCreateViewHolder inflate the tips row and look up its text view once per holder.
 * onBindViewHolder sets that text to the string at the requested position, so positions must stay
 * within the list's size.
 */
package com.dratavan.erban.room.team_battle.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.ItemTeamBattleViewTipsBinding
import com.dratavan.erban.ui.widget.marqueeview.BetterMarqueeView

class TeamBattleTipsAdapter(
    private val context: Context,
    private val list: List<String>
) : BetterMarqueeView.Adapter<TeamBattleTipsAdapter.TipsViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: TipsViewHolder?, position: Int) {
        // A null holder is skipped silently, and an index outside the list throws.
        holder?.tipsView?.text = list[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup): TipsViewHolder {
        // The row is inflated without the parent argument, so no parent layout params are applied
        // to its root here.
        val binding = ItemTeamBattleViewTipsBinding.inflate(LayoutInflater.from(context))
        return TipsViewHolder(binding.root)
    }

    class TipsViewHolder(itemView: View) : BetterMarqueeView.ViewHolder(itemView) {
        val tipsView: TextView = itemView.findViewById(R.id.tv_tips)
    }
}

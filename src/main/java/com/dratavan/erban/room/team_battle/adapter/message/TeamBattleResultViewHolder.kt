/*
 * Renders a team battle result chat message. The child views are looked up once when the holder is
 * built and are reused on every bind. bindMessage lets the base holder bind first, then returns
 * early when the attachment is missing or is not a RoomTeamBattleAttachment. From that
 * attachment's data it picks the title and card background by winner and fills in both fight
 * values, the charm and MVP avatars and nicknames, and the punishment tip.
 */
package com.dratavan.erban.room.team_battle.adapter.message

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.solnobex.android.asmr.R

import com.evveza.im.business.chatroom.entity.ChatRoomMessage
import com.dratavan.erban.avroom.adapter.message.MessageViewHolder
import com.dratavan.erban.ext.formatLongCountInW
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.room.team_battle.attachment.RoomTeamBattleAttachment

class TeamBattleResultViewHolder(itemView: View) : MessageViewHolder(itemView) {
    /**
     * The container id comes from the carbon library's R class, not the app's, so the item layout
     * must give that view the carbon id.
     */
    private val containerView: View = itemView.findViewById(carbon.R.id.container)
    private val titleView: TextView = itemView.findViewById(R.id.tv_title)
    private val redTeamScoreView: TextView = itemView.findViewById(R.id.red_team_score_value)
    private val blueTeamScoreView: TextView = itemView.findViewById(R.id.blue_team_score_value)
    private val charmNickView: TextView = itemView.findViewById(R.id.charm_nick)
    private val charmAvatarView: ImageView = itemView.findViewById(R.id.charm_avatar)
    private val mvpNickView: TextView = itemView.findViewById(R.id.mvp_nick)
    private val mvpAvatarView: ImageView = itemView.findViewById(R.id.mvp_avatar)
    private val tipsView: TextView = itemView.findViewById(R.id.tv_tips)

    override fun bindMessage(holder: MessageViewHolder?, message: ChatRoomMessage?) {
        super.bindMessage(holder, message)
        val attachment = message?.attachment ?: return
        if (attachment !is RoomTeamBattleAttachment) {
            return
        }
        val context = titleView.context
        val teamBattleDataInfo = attachment.teamBattleDataInfo
        // Red is checked before blue, so red wins if both flags are true. Null data falls through
        // to the both-win title and background.
        if (teamBattleDataInfo?.isRedTeamWin() == true) {
            titleView.text = context.getString(
                R.string.text_team_battle_win_team,
                context.getString(R.string.text_team_battle_red_team)
            )
            containerView.setBackgroundResource(R.drawable.bg_team_battle_result_winner_red)
        } else if (teamBattleDataInfo?.isBlueTeamWin() == true) {
            titleView.text = context.getString(
                R.string.text_team_battle_win_team,
                context.getString(R.string.text_team_battle_blue_team)
            )
            containerView.setBackgroundResource(R.drawable.bg_team_battle_result_winner_blue)
        } else {
            titleView.text = context.getString(R.string.text_team_battle_both_win)
            containerView.setBackgroundResource(R.drawable.bg_team_battle_result_winner_none)
        }
        // Null data or a null value leaves the score text null, which a TextView shows as empty.
        redTeamScoreView.text = teamBattleDataInfo?.redFightValue?.formatLongCountInW()
        blueTeamScoreView.text = teamBattleDataInfo?.blueFightValue?.formatLongCountInW()
        ImageLoadUtils.loadAvatarByType(teamBattleDataInfo?.charmAvatar, charmAvatarView, R.drawable.ic_room_mic_empty)
        // Only a blank, non-null nickname gets the default title. A null nickname or null data
        // sets null text instead.
        charmNickView.text =
            if (teamBattleDataInfo?.charmNick?.isBlank() == true) context.getString(R.string.room_rank_title_default) else teamBattleDataInfo?.charmNick
        ImageLoadUtils.loadAvatarByType(teamBattleDataInfo?.mvpAvatar, mvpAvatarView, R.drawable.ic_room_mic_empty)
        mvpNickView.text =
            if (teamBattleDataInfo?.mvpNick?.isBlank() == true) context.getString(R.string.room_rank_title_default) else teamBattleDataInfo?.mvpNick
        // The tip is hidden only when both teams win. Otherwise, including when the data is null,
        // it is shown with the punishment content passed to the format string, even when that
        // content is null.
        if (teamBattleDataInfo?.isBothTeamWin() == true) {
            tipsView.visibility = View.GONE
        } else {
            tipsView.visibility = View.VISIBLE
            tipsView.text = context.getString(
                R.string.text_team_battle_failed_punishment,
                teamBattleDataInfo?.punishmentContent
            )
        }
    }
}

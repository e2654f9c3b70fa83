/*
 * Renders a PK result chat-room message. When the attachment is a RoomPkAttachment, it reads the
 * RoomVO from pkDataInfo and fills the title, the two owner avatars, the round integral, the ranks
 * and the footer. Tapping the left avatar posts a ShowUserDialogEvent for uid, and tapping the
 * right one opens the user center for rightUid. The two score bars split the container width in
 * proportion to pkValue and rightPkValue, then are widened so each fits its formatted score plus
 * 30dp.
 */
package com.dratavan.erban.room.pk.adapter.message

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.solnobex.android.asmr.R
import com.evveza.im.business.chatroom.entity.ChatRoomMessage
import com.dratavan.erban.ActivityNavigator
import com.dratavan.erban.avroom.adapter.message.MessageViewHolder
import com.dratavan.erban.ext.formatCountInK
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.room.event.ShowUserDialogEvent
import com.dratavan.xchat_android_core.room.pk.attachment.RoomPkAttachment
import com.dratavan.xchat_android_core.room.pk.bean.RoomVO
import com.dratavan.xchat_android_library.utils.DensityUtils
import org.greenrobot.eventbus.EventBus

class PkResultViewHolder(itemView: View) : MessageViewHolder(itemView) {
    private val title: TextView = itemView.findViewById(R.id.tv_pk_result_title)
    private val ownerAvatarA: ImageView = itemView.findViewById(R.id.iv_owner_of_room_a)
    private val ownerAvatarB: ImageView = itemView.findViewById(R.id.iv_owner_of_room_b)
    private val currentRoundIntegral: TextView = itemView.findViewById(R.id.tv_pk_current_round_integral_value)
    private val rankPositionValue: TextView = itemView.findViewById(R.id.tv_pk_rank_position_value)
    private val integralValue: TextView = itemView.findViewById(R.id.tv_pk_integral_value)

    private val foot: TextView = itemView.findViewById(R.id.tv_pk_result_foot)

    private val scoreContainer: View = itemView.findViewById(R.id.cl_score)
    private val scoreA: TextView = itemView.findViewById(R.id.view_score_a)
    private val scoreB: TextView = itemView.findViewById(R.id.blue_team_score)

    /**
     * Posts the event carrying roomVO.uid; a null roomVO does nothing.
     */
    private fun showOwnerDialog(roomVO: RoomVO?, view: View) {
        if (roomVO != null) {
            EventBus.getDefault().post(ShowUserDialogEvent().setAccount(roomVO.uid.toString()))
        }
    }

    /**
     * Uses the right avatar's context to open the user center; a null roomVO does nothing.
     */
    private fun openRightOwnerProfile(roomVO: RoomVO?, holder: PkResultViewHolder, view: View) {
        if (roomVO != null)
            ActivityNavigator.startUserCenter(holder.ownerAvatarB.context, roomVO.rightUid)
    }

    override fun bindMessage(holder: MessageViewHolder?, message: ChatRoomMessage?) {
        super.bindMessage(holder, message)
        if (message == null) return
        val attachment = message.attachment
        if (attachment == null) {
            return
        } else if (attachment is RoomPkAttachment) {
            // Everything below reads through safe calls, so a missing pkDataInfo or roomVO does
            // not stop the binding.
            val roomVO: RoomVO? = attachment.pkDataInfo?.roomVO

            title.text = roomVO?.titleTop

            ImageLoadUtils.loadAvatarByType(roomVO?.avatar, ownerAvatarA)
            ownerAvatarA.setOnClickListener { showOwnerDialog(roomVO, it) }
            ImageLoadUtils.loadAvatarByType(roomVO?.rightAvatar, ownerAvatarB)
            ownerAvatarB.setOnClickListener { openRightOwnerProfile(roomVO, this, it) }

            currentRoundIntegral.text = roomVO?.plusIntegral
            rankPositionValue.text = roomVO?.todayRank.toString()
            integralValue.text = roomVO?.thisWeekRank.toString()

            foot.text = roomVO?.titleDown

            // Missing values count as 0. A null roomVO therefore gives 0 and skips the
            // proportional branch, so measureText never receives the null formatted scores.
            val totalScore = (roomVO?.pkValue ?: 0L) + (roomVO?.rightPkValue ?: 0L)

            // Width is 0 until the container has been laid out, so the first bind uses a 202dp
            // default.
            var clWidth = scoreContainer.width
            if (clWidth == 0) {
                clWidth = DensityUtils.dpToPx(202f)  // 默认颜色比例为两边颜色占比一样
            }
            // This even split is kept whenever totalScore is 0; integer division gives the odd
            // pixel to the right bar.
            var leftScoreWidth = clWidth / 2
            var rightScoreWidth = clWidth - leftScoreWidth // blue
            AbsNimLog.e("pk", "score-width: $clWidth, left-width: $leftScoreWidth, right-width: $rightScoreWidth")

            val formatLeftScore = if (roomVO != null) roomVO.pkValue.toInt().formatCountInK() else null
            val formatRightScore = if (roomVO != null) roomVO.rightPkValue.toInt().formatCountInK() else null

            if (totalScore != 0L) {
                // For example, clWidth 600, pkValue 900 and rightPkValue 100 give left 540 and
                // right 60.
                leftScoreWidth = (((roomVO?.pkValue?.toFloat() ?: 0f) / totalScore) * clWidth).toInt()
                rightScoreWidth = clWidth - leftScoreWidth
                AbsNimLog.e("pk", "totalScore:$totalScore, cl-width: $clWidth, left-width: $leftScoreWidth, right-width: $rightScoreWidth")

                val minPaddingWidth = DensityUtils.dpToPx(30f).toFloat()
                val leftNeedWidth = (scoreA.paint.measureText(formatLeftScore) + minPaddingWidth).toInt()   // 左边玩家分数占用的长度
                val rightNeedWidth = (minPaddingWidth + scoreB.paint.measureText(formatRightScore)).toInt() // 右边玩家分数占用的长度

                // The right bar is fixed first; in the example above, with rightNeedWidth 100,
                // left becomes 500 and right becomes 100.
                if (rightScoreWidth < rightNeedWidth) {
                    leftScoreWidth = clWidth - rightNeedWidth
                    rightScoreWidth = rightNeedWidth
                }

                // The left check runs second, so when neither side can fit, the left score gets
                // its width and the right bar takes what remains.
                if (leftScoreWidth < leftNeedWidth) {
                    leftScoreWidth = leftNeedWidth
                    rightScoreWidth = clWidth - leftNeedWidth
                }
            }
            // Widths are set on every bind, which resets bars that a recycled holder sized for an
            // earlier message.
            scoreA.width = leftScoreWidth
            scoreB.width = rightScoreWidth

            scoreA.text = formatLeftScore
            scoreB.text = formatRightScore
            AbsNimLog.e("pk", "cl-width: $clWidth, left-width: $leftScoreWidth, right-width: $rightScoreWidth")
        }
    }


}

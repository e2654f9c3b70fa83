/*
 * Shows team battle mic seats as a four-column grid of cells, each with a team-coloured number
 * badge, an avatar and a nickname. Call bindToRecyclerView once with the target list. It installs
 * a non-scrolling four-span layout manager, then a decoration that shifts the middle columns and
 * spaces the rows, and then this adapter. convert fills each cell from a RoomQueueInfo: the seat
 * number and lock state come from its mic info, and the avatar and nickname from its chat room
 * member.
 */
package com.dratavan.erban.room.team_battle.adapter

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.evveza.im.business.chatroom.entity.ChatRoomMember
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.bean.RoomQueueInfo
import com.dratavan.xchat_android_core.room.team_battle.model.TeamBattleModel
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter
import com.dratavan.xchat_android_library.list.NoScrollingGridLayoutManager
import com.dratavan.xchat_android_library.utils.DensityUtils

class MicroViewDisplayAdapter : BaseRecyclerViewAdapter<RoomQueueInfo>(R.layout.item_team_battle_micro_display) {

    fun bindToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.apply {
            val layoutManager = NoScrollingGridLayoutManager(recyclerView.context, 4)
            this.layoutManager = layoutManager

            val decoration = object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Horizontal shift in integer pixels: a quarter of 349dp minus 58dp. Where 1dp
                    // is 2px this is 698 / 4 - 116 = 58, so halfItemSize is 29.
                    val itemSize = DensityUtils.dpToPx(349f) / 4 - DensityUtils.dpToPx(58f)
                    val halfItemSize = itemSize / 2
                    val itemPosition = parent.getChildLayoutPosition(view)
                    when (itemPosition) {
                        0, 4 -> {
                            outRect.set(0, 0, 0, 0)
                        }
                        // Only positions 0 to 7 (two rows of four) get horizontal insets. With the
                        // numbers above, the second column gets left -29 and right 58, and the
                        // third gets left 58 and right -29, so the two middle cells move the same
                        // distance in opposite directions.
                        1, 5 -> {
                            outRect.set(-halfItemSize, 0, halfItemSize * 2, 0) //移动左2 item
                        }
                        2, 6 -> {
                            outRect.set(halfItemSize * 2, 0, -halfItemSize, 0) //移动左3 item
                        }
                        3, 7 -> {
                            outRect.set(0, 0, 0, 0)
                        }
                    }
                    // The cast needs the list's layout manager to be a GridLayoutManager, as set
                    // above. With spanCount 4, positions 0 to 3 form the first row.
                    val gridLayoutManager = parent.layoutManager as GridLayoutManager
                    if (itemPosition < gridLayoutManager.spanCount) {
                        // 第一行 顶部留11dp 下方留5dp  (总16)
                        outRect.top = DensityUtils.dpToPx(11f)
                        outRect.bottom = DensityUtils.dpToPx(5f)
                    } else {
                        // 其他行 留24
                        outRect.bottom = DensityUtils.dpToPx(24f)
                    }
                }
            }
            addItemDecoration(decoration)
            adapter = this@MicroViewDisplayAdapter
        }
    }

    override fun convert(helper: BaseViewHolder, item: RoomQueueInfo) {
        super.convert(helper, item)
        // Falls back to 0 when the seat has no mic info, and that 0 then picks the badge colour.
        var position = 0
        val roomMicInfo = item.mRoomMicInfo
        if (roomMicInfo != null) {
            position = roomMicInfo.position
            // Seats are shown 1-based, so mic position 2 reads as 3.
            helper.setText(R.id.tv_number, "${roomMicInfo.position + 1}")
        }
        helper.setBackgroundResource(R.id.tv_number, when {
            TeamBattleModel.isInBlueTeam(position) -> R.drawable.shape_1688ff_6
            TeamBattleModel.isInRedTeam(position) -> R.drawable.shape_ff5279_6
            else -> R.drawable.shape_bg_number_default
        })
        val memberInfo: ChatRoomMember? = item.mChatRoomMember
        val avatarView = helper.getView<View>(R.id.avatar) as ImageView
        // A member with userId 0 or below counts as an empty seat. An empty seat shows the
        // empty-mic icon and a fixed text, and the locked icon replaces the empty one when the mic
        // is locked.
        if (memberInfo != null && memberInfo.userId > 0) {
            ImageLoadUtils.loadUserHead(memberInfo.avatar, avatarView)
            helper.setText(R.id.nick, memberInfo.nick)
        } else {
            helper.setImageResource(R.id.avatar, R.drawable.ic_room_mic_empty)
            helper.setText(R.id.nick, AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_5970b68d28d4b4581181becaacfda5f1))
            if (roomMicInfo != null && roomMicInfo.isMicLock)
                helper.setImageResource(R.id.avatar, R.drawable.ic_room_mic_locked)
        }
    }
}

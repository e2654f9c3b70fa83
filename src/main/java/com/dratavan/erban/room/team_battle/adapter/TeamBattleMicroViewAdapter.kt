/*
 * Binds the mic seats of a team battle room to a four-column grid, reading each seat from the room
 * data manager by mic position. Every cell is a TeamBattleViewHolder, whose bind runs through
 * three levels. The base level drives a seat countdown from the seat's timer LiveData; the middle
 * level shows the seat's gift value, with a long-press popup for large values; the top level shows
 * a charm hat on the seat named in the team battle data. Observers are added with observeForever
 * and stored on the seat's data objects, so each rebind must detach the earlier ones itself.
 */
package com.dratavan.erban.room.team_battle.adapter

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.coorchice.library.SuperTextView
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.netease.nim.uikit.common.util.string.StringUtil
import com.solnobex.android.asmr.R
import com.evveza.im.business.chatroom.entity.ChatRoomMember
import com.dratavan.erban.avroom.adapter.BaseMicroViewAdapter
import com.dratavan.erban.common.widget.CircleImageView
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.bean.RoomQueueInfo
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.noble.NobleUtil
import com.dratavan.xchat_android_core.room.giftvalue.helper.GiftValueFormat
import com.dratavan.xchat_android_core.room.team_battle.model.TeamBattleModel
import com.dratavan.xchat_android_core.room.util.ChatRoomExtUtil
import com.dratavan.xchat_android_library.utils.DensityUtils
import com.dratavan.xchat_android_library.utils.TimeUtils
import popup.EasyPopup

class TeamBattleMicroViewAdapter(context: Context) : BaseMicroViewAdapter(context) {

    private val spanCount = 4

    override fun attachRecyclerView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = GridLayoutManager(context, spanCount)
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Positions 1 and 5 get a left inset of minus 20dp and positions 2 and 6 plus
                // 20dp, so the second column starts 20dp further left and the third 20dp further
                // right. All other positions get no inset.
                when (parent.getChildLayoutPosition(view)) {
                    0, 4 -> {
                        outRect.set(0, 0, 0, 0)
                    }
                    1, 5 -> {
                        outRect.set(-DensityUtils.dpToPx(20f), 0, 0, 0) //移动左2 item
                    }
                    2, 6 -> {
                        outRect.set(DensityUtils.dpToPx(20f), 0, 0, 0) //移动左3 item
                    }
                    3, 7 -> {
                        outRect.set(0, 0, 0, 0)
                    }
                }
            }
        })

        recyclerView.adapter = this
    }

    override fun getItemCount(): Int {
        // No cells at all while there is no current room, so nothing is bound without one.
        if (AvRoomDataManager.get().currentRoom == null) return 0
        return super.getItemCount()
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The adapter position is used as the mic position. A position with no queue entry is left
        // unbound.
        val roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(position) ?: return
        // Every holder comes from onCreateViewHolder below, so this cast needs
        // TeamBattleViewHolder to be a MicQueueBinder.
        val microQueueBinder = viewHolder as BaseMicroViewAdapter.MicQueueBinder
        microQueueBinder.bind(roomQueueInfo, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TeamBattleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_team_battle_micro, parent, false))
    }

    /**
     * Fully resets a hat view: stops any animation, drops both the resource and the drawable, then
     * hides it.
     */
    private fun clearHatView(imageView: ImageView) {
        imageView.clearAnimation()
        imageView.setImageResource(0)
        imageView.setImageDrawable(null)
        imageView.visibility = View.GONE
    }

    open inner class BasicMicroViewHolder(itemView: View) : BaseMicroViewAdapter.NormalMicroViewHolder(itemView) {

        private val countDownView: TextView = itemView.findViewById(R.id.tv_count_down)
        private val countDownBgView: CircleImageView = itemView.findViewById(R.id.iv_bg_count_down)
        /**
         * Seat data and countdown observer from the last bind, kept so the observer can be
         * detached when the holder is rebound to another seat.
         */
        private var timerInfo: RoomQueueInfo? = null
        private var timerObserver: Observer<Long>? = null

        override fun bind(roomQueueInfo: RoomQueueInfo, pos: Int) {
            super.bind(roomQueueInfo, pos)
            // First detaches this holder's old observer from the seat it showed before. Then it
            // asks the new seat's timer to drop whatever observer it still holds, so one timer
            // does not drive two recycled views.
            timerObserver?.let { timerInfo?.micTimerData?.valueData?.removeObserver(it) }
            roomQueueInfo.micTimerData.removeObserver()
            val observer = Observer<Long> {
                // The countdown shows only while the value is above 1000. At 1000 or below, both
                // views hide and the observer removes itself from the timer.
                val show = it > 1000
                AbsNimLog.e("MicCountDownTimerView", "time: $it")
                countDownView.visibility = if (show) View.VISIBLE else View.GONE
                countDownBgView.visibility = if (show) View.VISIBLE else View.GONE
                ImageLoadUtils.loadDefaultImage(countDownBgView, R.drawable.bg_leave_mode)
                countDownView.text = TimeUtils.formatDurationMmSs(if (show) it else 0, false)
                if (!show) {
                    roomQueueInfo.micTimerData.removeObserver()
                }
                countDownView.text = TimeUtils.formatMinutesSeconds(if (show) it else 0)
            }
            // observeForever is not tied to a lifecycle. The observer is therefore also handed to
            // the timer and kept in the holder, and later removeObserver calls rely on these
            // references.
            roomQueueInfo.micTimerData.valueData.observeForever(observer)
            roomQueueInfo.micTimerData.setValueObserver(observer)
            timerInfo = roomQueueInfo
            timerObserver = observer
        }
    }

    inner open class GiftValueViewHolder(itemView: View) : BasicMicroViewHolder(itemView) {

        /**
         * Nullable because the layout may lack this view, in which case every gift-value step is
         * skipped.
         */
        private val valueView: TextView? = itemView.findViewById(R.id.tv_gift_value)


        private fun isValueViewMissing() = valueView == null

        override fun bind(roomQueueInfo: RoomQueueInfo, pos: Int) {
            super.bind(roomQueueInfo, pos)
            if (isValueViewMissing()) return
            // With no gift value data, the view is left as it was. When the room hides gift
            // values, the observers are dropped and the view is hidden.
            val giftValue = roomQueueInfo.giftValueData ?: return
            if (!AvRoomDataManager.get().isShowGiftValue) {
                giftValue.removeObserver()
                valueView?.visibility = View.GONE
                return
            }
            valueView?.visibility = View.VISIBLE
            // Old observers are removed before new ones are added, so rebinding the same seat does
            // not stack them.
            giftValue.removeObserver()
            val showObserver = Observer<Boolean> { onShowChanged(it) }
            giftValue.ldShow.observeForever(showObserver)
            giftValue.setShowObserver(showObserver)
            val valueObserver = Observer<Long> { onValueChanged(it) }
            giftValue.ldValue.observeForever(valueObserver)
            giftValue.setValueObserver(valueObserver)
        }

        /**
         * A null value counts as hidden.
         */
        private fun onShowChanged(show: Boolean?) {
            valueView?.visibility = if (show == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        private fun onValueChanged(value: Long?) {
            if (value == null) return
            if (isValueViewMissing()) return
            valueView?.text = GiftValueFormat.longToString(value)
            valueView?.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(vw: View): Boolean {
                    // Values under 1,000,000 return false, so the long press is not consumed.
                    // Otherwise a popup shows the exact number: 2500000 shows as 2500000, and
                    // 150000000 shows as 99999999+.
                    if (value < 1000000) return false
                    val contentView = View.inflate(context, R.layout.popwindow_mic_charm_value, null)
                    val superTextView = contentView.findViewById<SuperTextView>(R.id.stv_mic_charm_value)
                    superTextView.text = if (value >= 100000000) "99999999+" else value.toString()
                    val easyPopup = EasyPopup(context)
                            .setContentView(contentView)
                            .setFocusAndOutsideEnable(true)
                            .apply()
                    easyPopup.showAtAnchorView(valueView!!, 2, 0)
                    return true
                }

            })
        }

        /**
         * Shows the nickname with blanks removed. It is coloured color_feca4d when the member's
         * noble info reports isBaronLevel, and 50% white otherwise or when the member or its
         * custom info is missing.
         */
        override fun bindUserInfo(pos: Int, nick: String, tag: Int, memberInfo: ChatRoomMember?) {
            nickView.text = StringUtil.removeBlanks(nick)
            if (memberInfo == null || memberInfo.customInfo == null) {
                nickView.setTextColor(ContextCompat.getColor(context, R.color.white_transparent_50))
            } else {
                val userInfo = ChatRoomExtUtil.getUserInfo(memberInfo.customInfo)
                if (userInfo != null && userInfo.nobleInfo != null && userInfo.nobleInfo.isBaronLevel) {
                    nickView.setTextColor(ContextCompat.getColor(context, R.color.color_feca4d))
                } else {
                    nickView.setTextColor(ContextCompat.getColor(context, R.color.white_transparent_50))
                }

                // Holders are recycled, so the start drawable is cleared here; otherwise an
                // earlier member's card icon would remain.
                if (userInfo?.roomRankCard == null || TextUtils.isEmpty(userInfo.roomRankCard.cardIcon)) {
                    nickView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                } else {
                    val dimension = context
                        .resources.getDimensionPixelOffset(com.example.resource.R.dimen.dp_13)
                    // Loads the card icon at a dp_13 square. onLoadCleared does nothing, so a
                    // cleared request leaves the last drawable in place.
                    Glide.with(nickView).asDrawable()
                        .load(userInfo.roomRankCard.cardIcon)
                        .into(object : CustomTarget<Drawable?>(dimension, dimension) {
                            override fun onLoadCleared(placeholder: Drawable?) {}
                            override fun onResourceReady(
                                drawable: Drawable, transition: Transition<in Drawable?>?
                            ) {
                                nickView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    drawable, null, null, null
                                )
                            }
                        })
                }
            }

            numberView?.apply {
                // The badge takes the blue or red team background by mic position, white text and
                // a 1-based number, so position 0 reads 1.
                setBackgroundResource(
                    when {
                        TeamBattleModel.isInBlueTeam(pos) -> R.drawable.shape_1688ff_6
                        TeamBattleModel.isInRedTeam(pos) -> R.drawable.shape_ff5279_6
                        else -> R.drawable.shape_bg_number_default
                    }
                )
                setTextColor(ContextCompat.getColor(this@TeamBattleMicroViewAdapter.context, com.luck.picture.lib.R.color.white))
                text = "${pos + 1}"
            }
        }
    }

    inner class TeamBattleViewHolder(itemView: View) : GiftValueViewHolder(itemView) {

        override fun bind(roomQueueInfo: RoomQueueInfo, pos: Int) {
            super.bind(roomQueueInfo, pos)
            // Looked up on every bind and allowed to be null, so layouts without a hat view still
            // bind.
            val charmHatView: ImageView? = itemView.findViewById(R.id.team_battle_charm_hat)
            if (charmHatView != null) {
                TeamBattleModel.data?.let { mData ->
                    val memberInfo = roomQueueInfo.mChatRoomMember
                    if (memberInfo == null) {
                        clearHatView(charmHatView)
                        return@let
                    }
                    // The hat shows only when the link is non-blank and both the charm user id and
                    // the charm mic position match this seat. A mismatch or an empty seat clears
                    // it.
                    if (mData.hatLink.isNotBlank()
                            && memberInfo.userId == mData.charmUid
                            && roomQueueInfo.mRoomMicInfo.position == mData.charmMicPosition) {
                        charmHatView.visibility = View.VISIBLE
                        NobleUtil.loadHeadWear(mData.hatLink, charmHatView)
                        return@let
                    }
                    clearHatView(charmHatView)
                }
            }
        }
    }
}

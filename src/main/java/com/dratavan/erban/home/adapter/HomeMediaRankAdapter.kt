/*
 * Shows the top entries of a media ranking and starts playback, opens the player or enters a live
 * room on tap. While its RecyclerView is in a window, the adapter is registered on EventBus and
 * redraws the row in playingPosition on play-state events. Playing while inside a room first asks
 * the user to leave it. The dialog listener then exits and plays the chosen entry.
 */
package com.dratavan.erban.home.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.VoiceApplication
import com.solnobex.android.asmr.audio.MusicPlayerManager
import com.solnobex.android.asmr.bean.MediaInfo
import com.bralavan.melrevik.audio.player.activity.AudioPlayingActivity
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.event.ExitRoomEvent
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.media.TimeUtils
import com.dratavan.xchat_android_library.utils.CountFormatter
import event.AudioPlayStateEvent
import org.greenrobot.eventbus.ThreadMode
import dialog.DialogManager

class HomeMediaRankAdapter : BaseRecyclerViewAdapter<MediaInfo>(R.layout.item_home_media_rank) {

    /**
     * The row refreshed on play-state events. It starts at 0 until a row is tapped.
     */
    private var playingPosition: Int = 0

    /**
     * Caps the list at three rows, so five entries give a count of 3.
     */
    override fun getDefItemCount(): Int {
        return if (data.size <= 3) {
            super.getDefItemCount()
        } else {
            3
        }
    }

    /**
     * After onAttachedToRecyclerView, this pairs each window attach with a register and each
     * detach with an unregister.
     */
    private val attachStateListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = EventBus.getDefault().register(this@HomeMediaRankAdapter)
        override fun onViewDetachedFromWindow(v: View) = EventBus.getDefault().unregister(this@HomeMediaRankAdapter)
    }

    /**
     * Registered while the list is attached to a window, so events only arrive while it is shown
     * and a list that leaves the screen is not kept by the bus.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnAttachStateChangeListener(attachStateListener)
        // The listener fires only on later changes, so a list already in a window is registered
        // here directly.
        if (recyclerView.isAttachedToWindow) EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioPlayStateEvent(event: AudioPlayStateEvent) {
        // Events whose state equals 1 are skipped. Other states redraw only playingPosition, and
        // other rows update when they are next bound.
        val state = event.playState!!
        if (state.state == 1) return
        notifyItemChanged(playingPosition)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnAttachStateChangeListener(attachStateListener)
        // Unregisters only while still in a window, because on detach the listener has already
        // unregistered.
        if (recyclerView.isAttachedToWindow) EventBus.getDefault().unregister(this)
    }

    override fun convert(baseViewHolder: BaseViewHolder, info: MediaInfo?) {
        super.convert(baseViewHolder, info)
        info ?: return
        val ivCover = baseViewHolder.getView<RoundedImageView>(R.id.iv_cover)
        val ivPlayPause = baseViewHolder.getView<ImageView>(R.id.iv_play_pause)
        ImageLoadUtils.loadImage(info.cover, ivCover)
        baseViewHolder.setText(R.id.tv_play_count, CountFormatter.format(info.playCount))
        baseViewHolder.setText(R.id.tv_title, info.title)
        baseViewHolder.setText(R.id.tv_nick, info.name)
        baseViewHolder.setText(R.id.tv_time, TimeUtils.formatDurationMs(info.seconds))
        baseViewHolder.setVisible(R.id.tv_playing, info.isLive)
        ivPlayPause.setImageResource(if (MusicPlayerManager.getInstance().isCurrentMedia(info.mediaId))
            R.drawable.ic_home_rank_pause
        else
            R.drawable.ic_home_rank_play)
        val rank = baseViewHolder.getView<ImageView>(R.id.iv_rank)
        // The badge follows the row's position, so rows 0 to 2 get badges 1 to 3. The else branch
        // also covers a holder with no position (-1).
        when (baseViewHolder.bindingAdapterPosition) {
            0 -> {
                rank.visibility = View.VISIBLE
                rank.setImageResource(R.drawable.ic_home_rank_top1)
            }
            1 -> {
                rank.visibility = View.VISIBLE
                rank.setImageResource(R.drawable.ic_home_rank_top2)
            }
            2 -> {
                rank.visibility = View.VISIBLE
                rank.setImageResource(R.drawable.ic_home_rank_top3)
            }
            else -> {
                rank.visibility = View.GONE
            }
        }
        // Positions are read at click time, so a row that has moved since binding uses its current
        // index.
        baseViewHolder.itemView.setOnClickListener {
            updatePlayingPosition(baseViewHolder.bindingAdapterPosition)
            AudioPlayingActivity.start(context, info)
        }
        ivCover.setOnClickListener {
            if (info.isLive) {
                AVRoomActivity.enterRoom(context, info.uid)
            } else {
                updatePlayingPosition(baseViewHolder.bindingAdapterPosition)
                AudioPlayingActivity.start(context, info)
            }
        }
        ivPlayPause.setOnClickListener {
            if (MusicPlayerManager.getInstance().isCurrentMedia(info.mediaId)) {
                MusicPlayerManager.getInstance().pause()
            } else if (AvRoomDataManager.get().isInRoom) {
                val tips = if (AvRoomDataManager.get().isCoupleMatching) {
                    context.getString(R.string.math_room_exit_tips)
                } else {
                    context.getString(R.string.dialog_tips_exit_room)
                }
                DialogManager(context).showOkCancelDialog(tips, ExitRoomConfirmListener(this, baseViewHolder))
            } else {
                playItem(baseViewHolder.bindingAdapterPosition)
            }
        }
    }

    /**
     * When this exact object, compared by reference, is the current media, the player resumes.
     * Otherwise the play list is replaced by a one-item list that starts at index 0. position must
     * be a valid index into data.
     */
    private fun playItem(position: Int) {
        updatePlayingPosition(position)
        val info = data[position]
        if (VoiceApplication.getInstance().currentMedia != null && VoiceApplication.getInstance().currentMedia === info) {
            MusicPlayerManager.getInstance().play()
        } else {
            val list = arrayListOf(info)
            VoiceApplication.getInstance().setPlayList(list, 0)
        }
    }

    /**
     * Redraws every row whose media the player currently holds. When called from playItem, that is
     * still the previous media, so its icon goes back to play.
     */
    private fun updatePlayingPosition(position: Int) {
        playingPosition = position
        for (i in data.indices) {
            if (MusicPlayerManager.getInstance().isCurrentMedia(data[i].mediaId)) {
                notifyItemChanged(i)
            }
        }
    }

    class ExitRoomConfirmListener internal constructor(private val adapter: HomeMediaRankAdapter, private val holder: BaseViewHolder) : DialogManager.ConfirmListener {
        /**
         * Read when the dialog opens, while the holder still points at the tapped row. getOrNull
         * gives null when the holder has no position, and then nothing plays.
         */
        private val info: MediaInfo? = adapter.data.getOrNull(holder.bindingAdapterPosition)
        override fun onOk() {
            if (EventBus.getDefault().hasSubscriberForEvent(ExitRoomEvent::class.java)) {
                EventBus.getDefault().post(ExitRoomEvent())
            }
            ChatRoomManager.getModel().exitRoom(null)
            // The item is taken when the dialog opens; its position is looked up when the user confirms.
            val position = adapter.data.indexOfFirst { it.mediaId == info?.mediaId }
            if (position >= 0) {
                adapter.playItem(position)
            }
        }
    }
}

/*
 * Binds MediaInfo rows for an audio ranking list. Each row shows the cover, duration, title, a
 * rank (an icon for the first three rows, a number after that), up to three tags decoded from a
 * JSON string, and a playing indicator. setSelectMode switches to an edit mode in which a choice
 * marker replaces the rank views. Playback state is read from VoiceApplication on each bind and
 * cached in playingPosition, so a row only reflects a playback change once it is rebound.
 */
package com.dratavan.erban.audio.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.media.TimeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.makeramen.roundedimageview.RoundedImageView
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.VoiceApplication
import com.solnobex.android.asmr.bean.MediaInfo
import com.solnobex.android.asmr.bean.TagInfo
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class AudioRankDetailsAdapter : BaseRecyclerViewAdapter<MediaInfo>(R.layout.item_audio_rank_detail) {

    /**
     * 是否处于编辑模式
     */
    private var selectMode = false

    /**
     * 当前处于播放状态的音频
     */
    private var playingPosition = -1

    /**
     * One Gson instance is reused to decode the tags JSON on every bind, instead of creating one
     * per row.
     */
    private val gson = Gson()

    /**
     * Runs on every bind, including rebinds after notifyDataSetChanged, so each view state is set
     * explicitly on both branches because holders are recycled.
     */
    override fun convert(helper: BaseViewHolder, item: MediaInfo) {
        helper.setText(R.id.tv_nick, item.name ?: "")

        val choice = helper.getView<ImageView>(R.id.img_choice)
        val tvRank = helper.getView<TextView>(R.id.tv_rank)
        val imgRank = helper.getView<ImageView>(R.id.img_rank)

        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val ivCover = helper.getView<RoundedImageView>(R.id.iv_cover)
        val tvTime = helper.getView<TextView>(R.id.tv_time)

        // This zero-based position drives both the rank display and the playingPosition
        // bookkeeping below.
        val adapterPosition = helper.bindingAdapterPosition
        if (selectMode) {
            choice.visibility = View.VISIBLE
            choice.isSelected = item.isSelect
            tvRank.visibility = View.GONE
            imgRank.visibility = View.GONE
        } else {
            // Leaving edit mode clears the model's isSelect, but only for rows that are bound
            // again, so items that are never rebound keep their old flag.
            item.isSelect = false
            choice.isSelected = false
            choice.visibility = View.GONE
            tvRank.visibility = View.VISIBLE
            imgRank.visibility = View.VISIBLE
        }

        ImageLoadUtils.loadImage(item.cover, ivCover)
        tvTime.text = TimeUtils.formatDurationMs(item.seconds)
        helper.setVisible(R.id.tv_tip, item.isTodayUpdate)

        // Positions 0 to 2 get the top-three icons and an empty number. From position 3 on, the
        // icon is cleared with resource 0 and the text shows position + 1, so position 3 shows
        // "4".
        imgRank.setImageResource(if (adapterPosition < rankIcons.size) rankIcons[adapterPosition] else 0)
        tvRank.text = if (adapterPosition < rankIcons.size) ""
        else (adapterPosition + 1).toString()
        tvTitle.text = item.title ?: ""

        // 如果当前音频正在播放显示动画
        val playingProgress = helper.getView<ProgressBar>(R.id.playing_progress)
        val tvPlayState = helper.getView<TextView>(R.id.tv_play_state)
        // A row counts as playing only when the current media has the same mediaId and playback is
        // active, so a paused current item takes the else branch.
        if (VoiceApplication.getInstance().currentMedia?.mediaId == item.mediaId
            && VoiceApplication.getInstance().isPlaying()) {
                // 音频正在播放
                playingPosition = adapterPosition
                playingProgress.visibility = View.VISIBLE
                tvTime.visibility = View.GONE

                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_FA4848))
            } else {
                // 暂停
                if (playingPosition == adapterPosition) playingPosition = -1
                playingProgress.visibility = View.GONE
                tvTime.visibility = View.VISIBLE

                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_1a1a1a_deffffff))
            }

        // 当前处于播放状态的音频显示"播放"图标,否则消失
        if (playingPosition == adapterPosition) {
            tvPlayState.visibility = View.VISIBLE
        } else {
            tvPlayState.visibility = View.GONE
        }

        val tv1 = helper.getView<TextView>(R.id.tv_tag_1)
        val tv2 = helper.getView<TextView>(R.id.tv_tag_2)
        val tv3 = helper.getView<TextView>(R.id.tv_tag_3)
        // All three tag views start hidden because a recycled holder may still show the previous
        // row's tags.
        tv1.visibility = View.GONE
        tv2.visibility = View.GONE
        tv3.visibility = View.GONE

        if (!TextUtils.isEmpty(item.tags)) {
            // The tags string holds a JSON array of TagInfo and is decoded on every bind. Only the
            // first three names are shown, so a list of five shows entries 0 to 2.
            val listType = object : TypeToken<ArrayList<TagInfo>>() {}.type
            val tagList = gson.fromJson<List<TagInfo>>(item.tags, listType)
            when (tagList.size) {
                0 -> {
                }
                1 -> {
                    tv1.visibility = View.VISIBLE
                    tv1.text = tagList[0].name
                }
                2 -> {
                    tv1.visibility = View.VISIBLE
                    tv2.visibility = View.VISIBLE
                    tv1.text = tagList[0].name
                    tv2.text = tagList[1].name
                }
                else -> {
                    tv1.visibility = View.VISIBLE
                    tv2.visibility = View.VISIBLE
                    tv3.visibility = View.VISIBLE

                    tv1.text = tagList[0].name
                    tv2.text = tagList[1].name
                    tv3.text = tagList[2].name
                }
            }
        }
    }

    /**
     * 设置是否处于编辑模式
     */
    fun setSelectMode(selectMode: Boolean) {
        // Rebinds every row so the choice markers and rank views switch together.
        this.selectMode = selectMode
        notifyDataSetChanged()
    }

    /**
     * Index 0 holds the icon for rank 1, and the array length of 3 sets how many rows get an icon
     * instead of a number.
     */
    private val rankIcons = intArrayOf(
            R.drawable.ic_home_rank_top1,
            R.drawable.ic_home_rank_top2,
            R.drawable.ic_home_rank_top3
    )
}

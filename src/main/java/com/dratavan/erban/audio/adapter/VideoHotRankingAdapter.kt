/*
 * Binds Video rows for a hot ranking list: cover, avatar, points, duration, title, nick, a rank
 * (icons for the first three rows) and up to three tags. Two switches shape the rows.
 * showRankNumber is applied when a view holder is created and can hide the rank views. rankMode,
 * once enabled, enlarges the cover on each bind and may drop the third tag when the tag texts
 * would not fit in the row.
 */
package com.dratavan.erban.audio.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.media.TimeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.solnobex.android.asmr.R
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_core.home.bean.Video
import com.dratavan.xchat_android_core.home.bean.formatPoint
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter
import com.dratavan.xchat_android_library.utils.DensityUtils

class VideoHotRankingAdapter : BaseRecyclerViewAdapter<Video>(R.layout.item_video_hot_ranking) {
    /**
     * 设置是否显示排行号
     */
    private var showRankNumber = true
    /**
     * Set only by enableRankMode, with no way to turn it back off.
     */
    private var rankMode = false
    /**
     * Runs once for each newly created holder, so showRankNumber must be set before holders exist,
     * and holders created earlier keep their rank views. When the rank is hidden, both rank views
     * are gone and the cover gets a start margin of dp_16 instead.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder?, viewType: Int) {
        if (showRankNumber) {
            return
        }
        viewHolder?.setGone(R.id.tv_ranking, true)?.setGone(R.id.img_rank, true)

        val params = viewHolder?.getView<View>(R.id.iv_video_cover)?.layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = context.resources.getDimensionPixelOffset(com.example.resource.R.dimen.dp_16)

    }

    fun enableRankMode() {
        rankMode = true
    }

    override fun convert(helper: BaseViewHolder, item: Video) {
        val adapterPosition = helper.bindingAdapterPosition

        val ivCover = helper.getView<RoundedImageView>(R.id.iv_video_cover)
        // Applied on every bind, so each recycled holder gets the fixed dp_122 by dp_75 cover
        // size.
        if (rankMode) {
            val params = ivCover.layoutParams as ConstraintLayout.LayoutParams
            params.width = context.resources.getDimensionPixelOffset(com.example.resource.R.dimen.dp_122)
            params.height = context.resources.getDimensionPixelOffset(com.example.resource.R.dimen.dp_75)
            ivCover.layoutParams = params
        }

        ImageLoader.loadDefaultCover(ivCover, item.opusCover)
        ImageLoader.loadCover(helper.getView<ImageView>(R.id.iv_avatar), item.userAvatar)
        helper.setText(R.id.tv_point, item.opusPoint.formatPoint())
        helper.setText(com.netease.nim.uikit.R.id.tv_duration, TimeUtils.formatDurationMs(item.opusDuration))
        helper.setText(R.id.tv_title, item.opusTitle)
        helper.setText(R.id.tv_name, item.userNick)

        // Uses the same rank rule as the audio list: the first three positions get icons and an
        // empty number, and later positions show position + 1.
        helper.setImageResource(R.id.img_rank, if (adapterPosition < rankIcons.size) rankIcons[adapterPosition] else 0)
        helper.setText(R.id.tv_ranking, if (adapterPosition < rankIcons.size) "" else (adapterPosition + 1).toString())
        val tv1 = helper.getView<TextView>(R.id.tv_tag_1)
        val tv2 = helper.getView<TextView>(R.id.tv_tag_2)
        val tv3 = helper.getView<TextView>(R.id.tv_tag_3)

        // All three tag views are reset to hidden because the holder may be recycled from a row
        // with more tags.
        tv1.visibility = View.GONE
        tv2.visibility = View.GONE
        tv3.visibility = View.GONE
        val tags = item.tags
        // Tags arrive here as a list rather than JSON, so a null list simply leaves all three
        // views hidden.
        if (tags != null) {
            when (tags.size) {
                0 -> {
                }
                1 -> {
                    tv1.visibility = View.VISIBLE
                    tv1.text = tags[0].tagName
                }
                2 -> {
                    tv1.visibility = View.VISIBLE
                    tv2.visibility = View.VISIBLE
                    tv1.text = tags[0].tagName
                    tv2.text = tags[1].tagName
                }

                else -> {
                    // 显示3个
                    tv1.visibility = View.VISIBLE
                    tv2.visibility = View.VISIBLE
                    tv3.visibility = View.VISIBLE

                    tv1.text = tags[0].tagName
                    tv2.text = tags[1].tagName
                    tv3.text = tags[2].tagName

                    if (rankMode) {
                        // 空间不足时隐藏第三个
                        // 所有文本长度 * 8dp + 60dp 与条目宽度的 0.453 比较
                        val maxWidth = (helper.itemView.width.takeIf { it > 0 } ?: context.resources.displayMetrics.widthPixels) * 0.453f
                        val textLength =  tv1.text.length + tv2.text.length + tv3.text.length
                        // The estimate is dp_60 plus 8dp per character. On a 1080 px row at
                        // density 3 with dp_60 resolving to 180 px, maxWidth is 489.24. Twelve
                        // characters give 180 + 288 = 468, so the third tag stays, while thirteen
                        // give 492 and it is hidden.
                        if (context.resources.getDimensionPixelSize(com.example.resource.R.dimen.dp_60) + textLength * DensityUtils.dpToPx(8f) >= maxWidth) {
                            tv3.visibility = View.GONE
                        }
                    }
                }
            }

        }
    }

    /**
     * 更改是否显示排行号
     */
    fun setShowRankNumber(show :Boolean) {
        // Only read in onItemViewHolderCreated, so a change affects holders created afterwards.
        showRankNumber = show
    }
    private val rankIcons = intArrayOf(
            R.drawable.ic_home_rank_top1,
            R.drawable.ic_home_rank_top2,
            R.drawable.ic_home_rank_top3
    )
}

/*
 * Shows up to four moment cards in a chat location message, each with a cover, an optional play
 * icon and, for text-like moments, the moment text. The moment type picks both the cover source
 * and its fallback drawable. Tapping a card opens that moment's detail screen by its id.
 */
package com.dratavan.erban.ui.im.adapter

import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.netease.nim.uikit.business.session.widget.NimEmojiTextView
import com.solnobex.android.asmr.R
import com.bralavan.melrevik.core.moments.bean.MomentBean
import com.bralavan.melrevik.core.moments.bean.MomentMedia
import com.bralavan.melrevik.moments.moment.activity.MomentDetailActivity
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter
import com.dratavan.xchat_android_library.utils.CollectionUtils

import app.moment.buildMentionText

class LocationCardAdapter :
    BaseRecyclerViewAdapter<MomentBean>(R.layout.item_location_card_msg) {


    private fun openMomentDetail(adapter: LocationCardAdapter, item: MomentBean, view: View) {
        MomentDetailActivity.start(adapter.context, item.dynamicId)
    }

    /**
     * Caps the shown rows at 4: with 6 items the count is 4, with 3 items it is the base count.
     */
    override fun getDefItemCount(): Int {
        return if(data.size <=4) super.getDefItemCount() else 4
    }
    override fun convert(helper: BaseViewHolder, item: MomentBean) {
        val tvDynamic = helper.getView<NimEmojiTextView>(R.id.tv_dynamic)
        val imgCover = helper.getView<RoundedImageView>(R.id.img_cover)
        val imgPlay = helper.getView<ImageView>(R.id.img_play)
        // Resets the text color on every bind, since only the default branch turns it white and
        // views are recycled.
        tvDynamic.setTextColor(ContextCompat.getColor(context, R.color.color_9BA2B1))

        // The moment type decides the cover, the play icon and whether the text shows
        when (item.type) {
            // Type 1 uses the first media's cover, falling back to the audio list default.
            1 -> {
                tvDynamic.visibility = View.GONE
                imgPlay.visibility = View.GONE
                if (CollectionUtils.isEmpty(item.dynamicResList)) {
                    ImageLoadUtils.loadDefaultImage(
                        imgCover,
                        R.drawable.icon_audio_list_default
                    )
                } else {
                    // Only the first media entry is read; a null entry passes a null url, so the
                    // default is shown.
                    val mediaInfo: MomentMedia? = item.dynamicResList.get(0)
                    ImageLoadUtils.loadImageWithDefault(
                        mediaInfo?.cover,
                        imgCover,
                        R.drawable.default_avatar
                    )
                }
            }

            // Type 2 loads the first media's resource url itself rather than a cover.
            2 -> {
                tvDynamic.visibility = View.GONE
                imgPlay.visibility = View.GONE
                if (CollectionUtils.isEmpty(item.dynamicResList)) {
                    ImageLoadUtils.loadDefaultImage(
                        imgCover,
                        R.drawable.default_avatar
                    )
                } else {
                    val mediaInfo: MomentMedia? = item.dynamicResList.get(0)
                    ImageLoadUtils.loadImageWithDefault(
                        mediaInfo?.resUrl, imgCover, R.drawable.default_avatar
                    )
                }

            }

            // Types 3 and 7 show the play icon over the first media's cover.
            3, 7 -> {
                imgPlay.visibility = View.VISIBLE
                tvDynamic.visibility = View.GONE
                if (CollectionUtils.isEmpty(item.dynamicResList)) {
                    ImageLoadUtils.loadDefaultImage(
                        imgCover,
                        R.drawable.default_avatar
                    )
                } else {
                    val mediaInfo: MomentMedia? = item.dynamicResList.get(0)
                    ImageLoadUtils.loadImageWithDefault(
                        mediaInfo?.cover, imgCover, R.drawable.default_avatar
                    )
                }
            }

            // Type 4 uses the first media's cover with the voice default as fallback.
            4 -> {
                tvDynamic.visibility = View.GONE
                imgPlay.visibility = View.GONE
                if (CollectionUtils.isEmpty(item.dynamicResList)) {
                    ImageLoadUtils.loadDefaultImage(
                        imgCover,
                        R.drawable.icon_voice_default
                    )
                } else {
                    val mediaInfo: MomentMedia? = item.dynamicResList.get(0)
                    ImageLoadUtils.loadImageWithDefault(
                        mediaInfo?.cover,
                        imgCover,
                        R.drawable.icon_voice_default
                    )
                }

            }

            // Type 5 takes its cover from getShareCover and ignores the media list.
            5 -> {
                tvDynamic.visibility = View.GONE
                imgPlay.visibility = View.GONE
                ImageLoadUtils.loadImageWithDefault(
                    item.getShareCover(),
                    imgCover,
                    R.drawable.icon_audio_list_default
                )
            }

            // Type 6 always shows the voice default, whatever media it has.
            6 -> {
                tvDynamic.visibility = View.GONE
                imgPlay.visibility = View.GONE
                ImageLoadUtils.loadDefaultImage(
                    imgCover,
                    R.drawable.icon_voice_default
                )
            }

            else -> {
                // Type 8 gets the confession background; any other unlisted type gets a plain
                // color, and both show the text in white.
                if (item.type == 8) {
                    ImageLoadUtils.loadDefaultImage(
                        imgCover,
                        R.drawable.icon_chat_msg_confession_bg
                    )
                } else {
                    ImageLoadUtils.loadDefaultImage(
                        imgCover,
                        R.color.color_DFDFDF
                    )
                }
                imgPlay.visibility = View.GONE
                tvDynamic.visibility = View.VISIBLE;
                tvDynamic.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                tvDynamic.text = item.content
                // Mention formatting replaces the plain content only when the content is
                // non-empty; empty content stays as set.
                if (!tvDynamic.text.isNullOrEmpty()) {
                    tvDynamic.text = item.buildMentionText().toString()
                }

            }
        }
        // The listener is set on every bind, so it always refers to the current item.
        helper.itemView.setOnClickListener {
            openMomentDetail(this, item, it)
        }
    }


}

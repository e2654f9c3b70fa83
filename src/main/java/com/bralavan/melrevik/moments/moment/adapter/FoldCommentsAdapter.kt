/*
 * Binds each comment row of a list: avatar, nick, content, like count and like state, relative
 * time, an optional tag and a nested list of replies. Every bind builds a fresh ReplyListAdapter
 * for the row's InterceptRecyclerView and hands it the comment's replyList, so reply lines are
 * drawn by ReplyListAdapter.convert. writerMode is the only state shared across rows. It changes
 * the tag label of every row bound after enableWriterMode is called, so calling it before data is
 * set keeps all rows alike.
 */
package com.bralavan.melrevik.moments.moment.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nim.uikit.business.session.widget.NimEmojiTextView
import com.solnobex.android.asmr.R
import com.bralavan.melrevik.core.moments.bean.ReplyInfo
import com.dratavan.erban.ActivityNavigator
import com.dratavan.erban.common.widget.CircleImageView
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.erban.widget.InterceptRecyclerView
import com.dratavan.xchat_android_core.audio.bean.CommentInfo
import com.dratavan.xchat_android_core.user.UserNickHelper
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class FoldCommentsAdapter : BaseRecyclerViewAdapter<CommentInfo>(R.layout.item_fold_comment) {

    /**
     * When true, landlord-flagged comments show the writer label instead of the anchor label;
     * nothing in this class sets it back to false.
     */
    private var writerMode: Boolean = false

    fun enableWriterMode() {
        writerMode = true
    }

    /**
     * Holders are recycled, so each piece of state is set in both branches (like color and
     * selection, tag visibility, reply list and count visibility); dropping an else branch would
     * let a previous comment's look leak into this row.
     */
    override fun convert(holder: BaseViewHolder, item: CommentInfo) {
        holder.setVisible(R.id.iv_vip, item.isVip)
        val cirAvatar = holder.getView<CircleImageView>(R.id.cir_avatar)
        val tvNick = holder.getView<NimEmojiTextView>(R.id.tv_nick)
        val tvContent = holder.getView<NimEmojiTextView>(com.netease.nim.uikit.R.id.tv_content)
        val tvTag = holder.getView<TextView>(R.id.tv_tag)
        val tvLike = holder.getView<TextView>(R.id.tv_like)
        val imgLike = holder.getView<ImageView>(R.id.img_like)
        val tvTime = holder.getView<TextView>(R.id.tv_time)
        val tvReplyCount = holder.getView<TextView>(R.id.tv_reply_count)
        val recyclerView = holder.getView<InterceptRecyclerView>(R.id.recycler_view_reply)
        ImageLoadUtils.loadAvatarByType(item.avatar, cirAvatar)
        // A null content becomes an empty text rather than leaving the recycled holder's old text
        // in place.
        tvContent.text = item.content ?: ""
        tvNick.text = UserNickHelper.getNick(item.nick, item.uid)
        tvLike.text = item.likesNum.toString()
        tvTime.text = item.timeAgo
        // A liked comment gets red count text and a selected heart view; otherwise the text is
        // grey and the view unselected.
        if (item.isLike) {
            tvLike.setTextColor(ContextCompat.getColor(context, R.color.color_FF5353))
            imgLike.isSelected = true
        } else {
            tvLike.setTextColor(ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_999999))
            imgLike.isSelected = false
        }
        if (item.isLandLordFlag) {
            tvTag.visibility = View.VISIBLE
            tvTag.text = context.getString(if (writerMode) R.string.writer else R.string.text_anchor)
        } else {
            tvTag.visibility = View.GONE
        }
        // A null list and an empty list are treated the same: both hide the nested list and the
        // reply count.
        val replyList: Collection<ReplyInfo>? = item.replyList
        if (replyList != null && replyList.isNotEmpty()) {
            // A new adapter and layout manager are created on every bind instead of being reused
            // from the holder.
            val replyListAdapter = ReplyListAdapter()
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = replyListAdapter
            recyclerView.visibility = View.VISIBLE
            replyListAdapter.setList(item.replyList)
            // Example: replyCount 3 hides the total line, while replyCount 4 shows it; the text is
            // filled with replySum, not replyCount.
            if (item.replyCount <= 3) {
                tvReplyCount.visibility = View.GONE
            } else {
                tvReplyCount.visibility = View.VISIBLE
                tvReplyCount.text = context.getString(R.string.comment_reply_total_count, item.replySum.toString())
            }
        } else {
            recyclerView.visibility = View.GONE
            tvReplyCount.visibility = View.GONE
        }
        // The listener is replaced on each bind so that it captures this item's uid.
        cirAvatar.setOnClickListener { ActivityNavigator.startUserCenter(context, item.uid) }
    }
}

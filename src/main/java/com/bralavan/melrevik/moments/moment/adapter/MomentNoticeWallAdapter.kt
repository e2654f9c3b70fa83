/*
 * Binds confession wall entries: nick, content, a cover image loaded from the avatar, and a tag
 * icon that opens a one-to-one chat with the poster. The tag is hidden when AuthModel reports that
 * the entry's uid belongs to the signed-in user. Both the nick and the image open that user's
 * center.
 */
package com.bralavan.melrevik.moments.moment.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.solnobex.android.asmr.R
import com.bralavan.melrevik.core.moments.bean.ConfessionBean
import com.dratavan.erban.ActivityNavigator
import com.dratavan.erban.ui.im.avtivity.NimP2PMessageActivity
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class MomentNoticeWallAdapter : BaseRecyclerViewAdapter<ConfessionBean>(R.layout.item_moment_notice_wall) {

    override fun convert(holder: BaseViewHolder, item: ConfessionBean) {
        super.convert(holder, item)
        val itemImg = holder.getView<RoundedImageView>(R.id.round_img)
        val tvNick = holder.getView<AppCompatTextView>(R.id.tv_nick)
        val tvContent = holder.getView<AppCompatTextView>(com.netease.nim.uikit.R.id.tv_content)
        val imgTag = holder.getView<AppCompatImageView>(R.id.img_tag)
        tvNick.text = item.nick
        tvContent.text = item.content
        ImageLoader.loadDefaultCover(itemImg, item.avatar)
        // Visibility is set in both branches because holders are recycled; otherwise a tag hidden
        // for one's own entry could stay hidden on another user's row.
        if (AuthModel.get().isSelf(item.uid)) {
            imgTag.visibility = View.GONE
        } else {
            imgTag.visibility = View.VISIBLE
            imgTag.setOnClickListener {
                // The uid is passed to the chat screen as a String.
                NimP2PMessageActivity.startWithExtraHorn(context, item.uid.toString(), 5)
            }
        }
        // Both listeners are replaced on each bind so that they capture this entry's uid.
        tvNick.setOnClickListener { ActivityNavigator.startUserCenter(context, item.uid) }
        itemImg.setOnClickListener { ActivityNavigator.startUserCenter(context, item.uid) }
    }
}

/*
 * Binds a mixed list in which each MomentCommentAndGift is either a comment or a gift send,
 * showing an avatar and one styled line of text built with SpanTextBuilder. A comment line is the
 * nick, a colon and the content in grey. A gift line is the nick, a grey string resource, and then
 * the gift name, "X" and the count in the color_7896FF color. Tapping the avatar opens the user
 * center for the uid picked by whichever branch ran.
 */
package com.bralavan.melrevik.moments.moment.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.bralavan.melrevik.core.moments.bean.MomentCommentAndGift
import com.dratavan.erban.ActivityNavigator
import com.dratavan.erban.common.widget.CircleImageView
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.erban.utils.SpanTextBuilder
import com.dratavan.xchat_android_core.user.UserNickHelper
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class MomentCommentAndGiftAdapter : BaseRecyclerViewAdapter<MomentCommentAndGift>(R.layout.item_moment_comment_and_gift) {

    override fun convert(holder: BaseViewHolder, item: MomentCommentAndGift) {
        super.convert(holder, item)
        val civAvatar = holder.getView<CircleImageView>(R.id.civ_avatar)
        // isComment is checked first, so it wins if both flags are true; if neither is true, no
        // branch runs, uid stays 0 and the holder keeps its previous avatar and text.
        var uid: Long = 0
        if (item.isComment) {
            uid = item.comment.uid
            ImageLoadUtils.loadAvatarByType(item.comment.avatar, civAvatar)
            // The nick is resolved through UserNickHelper.getNick with the comment's uid, then ":
            // " is appended in default color before the colored content span.
            holder.setText(
                carbon.R.id.content,
                SpanTextBuilder().append(UserNickHelper.getNick(item.comment.nick, item.comment.uid) + ": ")
                    .appendSpan(
                        item.comment.content,
                        SpanTextBuilder.color(context, R.color.color_b2b2b2)
                    )
                    .build()
            )
        } else if (item.isGift) {
            uid = item.momentGiftSend.uid
            ImageLoadUtils.loadAvatarByType(item.momentGiftSend.avatar, civAvatar)
            // Example: giftName "Rose" and giftNum 3 give a line ending in "RoseX3", after the
            // nick and the grey resource text.
            holder.setText(
                carbon.R.id.content,
                SpanTextBuilder().append(UserNickHelper.getNick(item.momentGiftSend.nick, item.momentGiftSend.uid) + ": ")
                    .appendSpan(
                        AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_489a1f1f44043c1e12b0042d2629a385),
                        SpanTextBuilder.color(context, R.color.color_b2b2b2)
                    )
                    .appendSpan(
                        item.momentGiftSend.giftName,
                        SpanTextBuilder.color(context, R.color.color_7896FF)
                    )
                    .appendSpan("X", SpanTextBuilder.color(context, R.color.color_7896FF))
                    .appendSpan(
                        item.momentGiftSend.giftNum.toString(),
                        SpanTextBuilder.color(context, R.color.color_7896FF)
                    )
                    .build()
            )
        }
        // The lambda reads uid after the branches have run, so it opens the commenter or the gift
        // sender chosen above.
        civAvatar.setOnClickListener { ActivityNavigator.startUserCenter(context, uid) }
    }
}

/*
 * Renders each reply as one styled line in a single TextView through SpanUtils: the nick in the
 * app color, then either a reply-to segment naming toNick or a plain colon, then the content.
 * FoldCommentsAdapter creates one of these per comment row for its nested replies.
 */
package com.bralavan.melrevik.moments.moment.adapter

import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.bralavan.melrevik.core.moments.bean.ReplyInfo
import com.dratavan.erban.utils.SpanUtils
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class ReplyListAdapter : BaseRecyclerViewAdapter<ReplyInfo>(R.layout.item_reply_layout) {

    override fun convert(holder: BaseViewHolder, item: ReplyInfo) {
        val content = holder.getView<TextView>(com.netease.nim.uikit.R.id.tv_content)
        // The builder is tied to the view by with(); the result of create() is not kept, so the
        // text reaches the TextView through that tie. Each setForegroundColor colors the segment
        // appended just before it.
        val spanUtils = SpanUtils.with(content)
        spanUtils.append(item.nick)
            .setForegroundColor(ContextCompat.getColor(context, com.netease.nim.uikit.R.color.appColor))
        // TextUtils.isEmpty treats null as empty. Example: toNick "Amy" gives nick, the resource
        // string, "Amy: " and the content; a null or empty toNick gives "nick: content".
        if (!TextUtils.isEmpty(item.toNick)) {
            spanUtils.append(AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_78a99d73483efc0df3a3b67398c96213))
                .setForegroundColor(ContextCompat.getColor(context, R.color.color_1a1a1a_deffffff))
                .append(item.toNick + ": ")
                .setForegroundColor(ContextCompat.getColor(context, R.color.color_b2b2b2_7affffff))
        } else {
            spanUtils.append(": ").setForegroundColor(ContextCompat.getColor(context, com.netease.nim.uikit.R.color.appColor))
        }
        // The content goes last in the primary text color, after whichever separator branch ran.
        spanUtils.append(item.content)
            .setForegroundColor(ContextCompat.getColor(context, R.color.color_1a1a1a_deffffff))
        spanUtils.create()
    }
}

/*
 * Groups a comment list and a reply list, both mutable and empty by default, with a reassignable
 * nextTimestamp that starts at 0.
 */
package com.bralavan.melrevik.core.moments.bean

import com.dratavan.xchat_android_core.audio.bean.CommentInfo

data class CommentResult(
        val commentList: MutableList<CommentInfo> = mutableListOf(),  // 评论的list
        val replyList: MutableList<CommentInfo> = mutableListOf(),  // 回复的list
        var nextTimestamp: Long = 0
)

/*
 * Holds one comment or reply on a dynamic post. A reply is linked to the comment it answers
 * through parentId, toUid and toCommunityNick, and any replies waiting to be expanded are carried
 * in a nested CommentResult.
 */
package com.bralavan.melrevik.core.moments.bean

/**
 * Every field has a default, so any of them can be left out when building a Comment. replyInfo
 * defaults to an empty CommentResult, never null, so its lists can be read directly. Only
 * commentId, uid, nick, avatar, content and replyInfo can be reassigned later.
 */
data class Comment(
        var commentId: Long = 0,  // 评价id
        var uid: Long = 0,  // 评论者uid
        val dynamicId: Long = 0,  // 动态id
        var nick: String? = null,  // 昵称
        val communityAvatar: String? = null,  // 以当前社区的头像为准
        var avatar: String? = null,
        var content: String? = null,  // 内容
        val imageUrl: String? = null,
        val publishTime: Long = 0,  // 发布时间
        val owner: Boolean = false,
        val age: Int = 0,
        val gender: Int = 0,
        val type: Int = 0,

        val uploadFlag: Int = 0,  // 是否为游客上传, 0 否,  1 是
        var replyInfo: CommentResult = CommentResult(),  // 需要展开回复的评论详情
        val toCommunityNick: String? = null,  // 被回复者昵称
        val toUid: Long = 0,  // 被回复者id
        val parentId: Long = 0,  // 父评论id
        val createTime: Long = 0,  // 创建时间
        val landLordFlag: Boolean = false,  // 是否是楼主标记位
        val cacheNextReplyId: String? = null  // 缓存下一个回复id

)

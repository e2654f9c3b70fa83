/*
 * Wraps either a comment or a gift send as one list item tagged by type; each factory sets the
 * type and fills the matching field, leaving the other field at its default.
 */
package com.bralavan.melrevik.core.moments.bean

/**
 * 包含评论和礼物的列表数据
 */
data class MomentCommentAndGift(
        var type: Int = -1,
        var comment: Comment = Comment(),
        var momentGiftSend: MomentGiftSend = MomentGiftSend()
){
    val isComment: Boolean
        get() = type == TYPE_COMMENT
    val isGift: Boolean
        get() = type == TYPE_GIFT

    /**
     * Any type other than 0 or 1, such as the default -1, makes both isComment and isGift false.
     */
    companion object {
        const val TYPE_COMMENT = 0 //评论
        const val TYPE_GIFT = 1    //礼物

        fun createCommentBean(comment: Comment): MomentCommentAndGift {
            val bean = MomentCommentAndGift()
            bean.type = TYPE_COMMENT
            bean.comment = comment
            return bean
        }

        fun createGiftBean(momentGiftSend: MomentGiftSend): MomentCommentAndGift {
            val bean = MomentCommentAndGift()
            bean.type = TYPE_GIFT
            bean.momentGiftSend = momentGiftSend
            return bean
        }
    }
}

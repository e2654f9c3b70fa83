/*
 * Serializable, mutable holder of the user-center data: the follow count, recent follows, the
 * medal and gift walls, sociatyName and desc.
 */
package com.dratavan.xchat_android_core.user.bean

import com.dratavan.xchat_android_core.medal.bean.MedalWall
import com.dratavan.xchat_android_core.room.relationship.bean.Relationship
import java.io.Serializable

class UserCenterData : Serializable {
    var relationshipNum: Int? = 0  //普通关注数量
    var listRelationship: List<Relationship>? = null  //最近关注
    //勋章墙
    var medalWall: MedalWall? = null
    //礼物墙
    var giftWallInfo: GiftWallInfo? = null
    /**
     * Unlike the nullable fields, this one never starts as null: it begins as an empty mutable
     * list, exposed as a read-only List.
     */
    var cacheGiftList: List<GiftWallItemInfo> = mutableListOf()
    var sociatyName: String? = ""
    var desc: String? = ""
}

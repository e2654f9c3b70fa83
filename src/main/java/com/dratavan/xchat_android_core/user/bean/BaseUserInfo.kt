package com.dratavan.xchat_android_core.user.bean

import java.io.Serializable

open class BaseUserInfo : Serializable {
    var uid: Long = 0
    var nick = ""
    var avatar = ""
    var gender: Int = 0
    var age: Int = 0
    var headwear: String? = null
        /**
         * Readable everywhere but assignable only inside this class, like relationHeadwear.
         */
        private set
    var nobleId = 0
    var headwearPic = ""
    /**
     * 用户新手标签
     */
    var newUser: Boolean = false
    var micDecorate = ""
    var defUser = 0

    //好友铭牌，null无好友铭牌，有数据显示
    var relationHeadwear: String? = null
        private set

    fun isNewUser(): Boolean {
        return newUser
    }

    /**
     * 是否是男性
     */
    fun isMale(): Boolean {
        // Only the male gender means male. Any other value, including the default 0, does not.
        return gender == UserInfo.GENDER_MALE
    }

    /**
     * 是否是官方用户
     * @return true是官方用户
     */
    fun isOfficial():Boolean {
        // Only the official type marks an official account. The default 0 does not.
        return defUser == UserInfo.USER_TYPE_OFFICIAL
    }

}

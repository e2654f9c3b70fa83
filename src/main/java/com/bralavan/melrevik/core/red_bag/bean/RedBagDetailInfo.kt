package com.bralavan.melrevik.core.red_bag.bean

import com.dratavan.xchat_android_core.user.bean.UserInfo
import java.io.Serializable

/**
 * 红包查看详情
 */
data class RedBagDetailInfo(var uid: Long = 0L,//用户id
                            var receiveAmount: Long = 0L,//领取数量
                            var nick: String = "",//昵称
                            var avatar: String = "",//头像
                            var gender: Int = 0,//性别

) : Serializable {
    /**
     * Only the male gender gives true; the default 0 and any other value give false.
     */
    val isMale: Boolean get() = gender == UserInfo.GENDER_MALE
}

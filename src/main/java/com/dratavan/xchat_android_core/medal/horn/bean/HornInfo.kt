package com.dratavan.xchat_android_core.medal.horn.bean

/**
 *
 * 广播消息
 */
data class HornInfo(
        var id: String = "",
        var speakerType: Int = 0,//广播类型
        var uid: String = "",
        var content: String = "",//广播内容
        var createTime: String = "",//创建时间
        var publishTimeStr: String = "",//发布时间
        var nick: String = "",//发布者昵称
        var gender: Int = 0,//性别
        var avatar: String = "",//发布者头像
        var charmSeq: Int = 0,
        var charmPic: String = "",//人气等级图标
        var experPic: String = "",//财富等级图标
        var experSep: String = "", //经验等级
        var speakerTypeName: String = "",
        var speakerBackPic: String = ""

)

package com.dratavan.xchat_android_core.event

/**
 * Every field has a default, so an instance can be built with no arguments. Gender defaults to 1.
 */
data class BigCustomerPushEvent(
    val nick: String = "",  //昵称
    val uid: Int = 0,   //主播打招呼人的uid
    val erbanNo: Int = 0,   //主播打招呼人
    val gender: Int = 1,    //客户性别 1:男 2:女
    val channel: String = "", // 渠道
    val birth: String = "",   // 生日
    val remark: String = "",  //备注
    val avatar: String = "",  //头像
    val job: String = "", //职业
    val demand: String = "",  //需求
    val age: Int = 0, //年龄
    val pushUser: String = "",  //推送管理员
)

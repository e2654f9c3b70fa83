package com.dratavan.xchat_android_core.room.bean

import com.solnobex.android.asmr.app.AppContextHolder
import com.dratavan.xchat_android_core.R

import java.io.Serializable

/**
 * The prizeName default reads a string resource through AppContextHolder each time a default is
 * built, so the app context must be set first. boxTypeStr is the only nullable field.
 */
data class RoomBoxNotifyInfo(
        var uid: Long = 0,
        val prizeName: String = AppContextHolder.context.getString(R.string.md5_1622dc9b6b57a5faf337b87b13fc1200),
        val nick: String = "",
        val roomUid: Long = 0,
        val prizeNum: Int = 0,
        /**
         *   uid    用户uid
         * prizeName    皮肤名称chatSkinAndroid
         * nick    昵称
         * roomUid    房间uid
         * prizeNum    数量
         * boxTypeStr    盲盒类型
         * chatSkinAndroid    皮肤图片
         */
        val boxTypeStr: String? = null,
        val levelLimit: Int = 0,
        /*皮肤图*/
        val chatSkinAndroid: String = ""
) : Serializable

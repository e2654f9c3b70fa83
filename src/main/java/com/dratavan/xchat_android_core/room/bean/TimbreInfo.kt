/*
 * Holds one voice timbre entry: its id, name, icon, voice link and voice length.
 */
package com.dratavan.xchat_android_core.room.bean

data class TimbreInfo (
    /** timbreId*/
    var timbreId: Int = 0,
    /** 音色名称*/
    var timbreName: String = "",
    /** 音色显示图标*/
    var timbrePic:String = "",
    val conver: String = "",
    /**声音链接 */
    val voiceLink : String = "",
    /**声音时间 */
    val voiceLength : Int = 0
)

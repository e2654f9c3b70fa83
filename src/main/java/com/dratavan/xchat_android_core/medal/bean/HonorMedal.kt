/*
 * Holds one medal or title entry with its level thresholds, progress and status flags, and derives
 * its per-level icon file name and title check.
 */
package com.dratavan.xchat_android_core.medal.bean

data class HonorMedal(
    var uid: Long = 0, var honorId: Long = 0, var honorIcon: String = "",
    /**名称*/
    var honorName: String = "", var honorDesc: String = "",
    /** 升级描述*/
    var upDesc: String = "", var category: String = "", var currentLevel: Int = 0,
    /**当前进度*/
    var currentValue: Int = 0,
    /**一级 */
    var firstLevel: Int = 0,
    /** 二级*/
    var secondLevel: Int = 0, var thirdLevel: Int = 0, var hasUp: Boolean = false,
    /**激活状态*/
    var hasActivate: Boolean = false,
    /**佩戴状态*/
    var hasWear: Boolean = false,
    /**使用状态 */
    var used: Boolean = false,
    /**有效期*/
    var hasExpire: Boolean = false,
    /** 剩余有效期天数*/
    var expireDays: String = "") {
    /**当前头衔的图标*/
    fun currentHonorIcon(): String {
        // The level is appended to the base name, so honorIcon "medal" at currentLevel 2 gives
        // "medal_2.png".
        return honorIcon + "_" + currentLevel + ".png"
    }

    /**是否头衔*/
    fun isHonor(): Boolean {
        // The match is exact and case-sensitive, so a category of "honor" does not count as a
        // title.
        return category == "HONOR"
    }

}

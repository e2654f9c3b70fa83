/*
 * Describes one battle punishment that can be chosen, with a flag for local selection. It also
 * builds the custom entry, which is marked by id -1 and a localized name.
 */
package com.dratavan.xchat_android_core.room.team_battle.bean

import com.dratavan.xchat_android_core.R
import com.dratavan.xchat_android_library.utils.config.BasicConfig

class TeamBattlePunishmentInfo {

    /**
     *  id
     */
    var punishmentId: Long = 0
    /**
     *  惩罚名称
     */
    var punishmentName: String = ""

    /**
     * 本地选中
     */
    var localSelect: Boolean = false

    /**
     * 是否自定义的惩罚
     */
    fun isCustom() = punishmentId == -1L

    companion object {

        /**
         * isCustom checks for this -1 id, so any entry carrying id -1 counts as custom.
         */
        fun createCustomPunishmentInfo(): TeamBattlePunishmentInfo {
            val teamBattlePunishmentInfo = TeamBattlePunishmentInfo()
            teamBattlePunishmentInfo.punishmentId = -1L
            teamBattlePunishmentInfo.punishmentName = BasicConfig.INSTANCE.getString(R.string.text_custom)
            return teamBattlePunishmentInfo
        }
    }
}

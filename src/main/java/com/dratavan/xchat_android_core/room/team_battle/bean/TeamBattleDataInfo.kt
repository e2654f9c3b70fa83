/*
 * Holds one team battle's state from a room message and turns its integer codes into phase,
 * end-type and winner checks. status moves through codes 0 to 4, finishType separates an automatic
 * end from a manual one, and winner marks blue, red or a draw. Each predicate compares one field
 * with a constant. isBattle also compares CurrentTimeUtils.getCurrentTime() with expireTime, so
 * its answer can change over time even when no field changes.
 */
package com.dratavan.xchat_android_core.room.team_battle.bean

import com.dratavan.xchat_android_core.room.pk.bean.PkBoxInfo
import com.dratavan.xchat_android_core.utils.CurrentTimeUtils
import java.io.Serializable

class TeamBattleDataInfo : Serializable {

    /** 状态 0无 1开始 2进行中 3延时 4结束 */
    var status = 0
        get() = field

    /** 记录id */
    var recordId: Long = 0
        get() = field

    /** 房间id */
    var roomId: Long = 0
        get() = field

    /** 结束类型 1自动结束 2手动结束 */
    var finishType = 0
        get() = field

    /**
     *1蓝队胜
     *2红队胜
     *3双方平局
     */
    var winner = 0
        get() = field

    /** 惩罚类型 */
    var punishmentType = 0
        get() = field

    /** 惩罚内容 */
    var punishmentContent = ""

    /** 蓝队热度值 */
    var blueFightValue: Long = 0
        get() = field

    /** 红队热度值 */
    var redFightValue: Long = 0
        get() = field

    /** 过期时间(时间戳) */
    var expireTime: Long = 0
        get() = field

    /** 提示信息 */
    var showTips: List<String> = ArrayList()
        get() = field

    /** mvp */
    var mvpUid: Long = 0
        get() = field
    /**
     * mvpNick and mvpAvatar belong to the user given by mvpUid.
     */
    var mvpNick = ""
        get() = field
    var mvpAvatar = ""
        get() = field

    /** mvp 贡献值 */
    var contributeValue: Long = 0
        get() = field

    /** 人气冠军 ID */
    var charmUid: Long = 0
        get() = field
    /**
     * charmNick and charmAvatar belong to the user given by charmUid.
     */
    var charmNick = ""
        get() = field
    var charmAvatar = ""
        get() = field

    /** 人气冠军贡献值 */
    var receiveValue: Long = 0
        get() = field

    /** 人气冠军所在麦位 */
    var charmMicPosition: Int = 0
        get() = field

    /** 帽子地址 */
    var hatLink = ""
        get() = field
    var toastMsg = ""
        get() = field
    var toastNick = ""
        get() = field

    /** 惩罚图片 */
    var punishmentLink = ""
        get() = field

    /** 惩罚结束时间 */
    var punishmentExpireTime: Long = 0
        get() = field

    /** 时间戳 */
    var timestamp: Long = 0
        get() = field

    var delayMsg = ""
        get() = field

    /** 宝箱 */
    var dragonBoxMsgVo: PkBoxInfo = PkBoxInfo()

    /**
     * Each status predicate matches exactly one code, so a status outside 0 to 4 makes all five
     * return false.
     */
    fun isNone() = status == STATUS_NONE

    fun isStart() = status == STATUS_START

    fun isOngoing() = status == STATUS_ONGOING

    fun isDelay() = status == STATUS_DELAY

    fun isEnd() = status == STATUS_END

    /**
     * True only for an automatic end. A battle with status 4 that was ended by hand returns false
     * here.
     */
    fun isFinish() = finishType == FINISH_TYPE_AUTO

    fun isFinishByHand() = finishType == FINISH_TYPE_HAND

    fun isBlueTeamWin() = winner == WINNER_BLUE

    fun isRedTeamWin() = winner == WINNER_RED

    /**
     * Matches code 3, the draw. WINNER_NONE holds that same value.
     */
    fun isBothTeamWin() = winner == WINNER_NONE

    /** 已结束且为自动结束时才展示结果 */
    fun shouldDisplayResult() = isEnd() && isFinish()

    /**
     * Example: with status 2 and expireTime 1000, this is true while the current time is 999 and
     * false from 1000 on. With status 4 it is always false.
     */
    fun isBattle() = (isStart() || isOngoing() || isDelay()) && CurrentTimeUtils.getCurrentTime() < expireTime

    companion object {

        /**
         * The winner codes are public so callers can compare winner with them directly. The status
         * and finish codes stay private behind the predicates.
         */
        const val WINNER_BLUE = 1
        const val WINNER_RED = 2
        const val WINNER_NONE = 3

        private const val STATUS_NONE = 0
        private const val STATUS_START = 1
        private const val STATUS_ONGOING = 2
        private const val STATUS_DELAY = 3
        private const val STATUS_END = 4

        private const val FINISH_TYPE_AUTO = 1
        private const val FINISH_TYPE_HAND = 2
    }

    /**
     * dragonBoxMsgVo is not included in this output.
     */
    override fun toString(): String {
        return "TeamBattleDataInfo(status=$status, recordId=$recordId, roomId=$roomId, finishType=$finishType, winner=$winner, punishmentType=$punishmentType, punishmentContent='$punishmentContent', blueFightValue=$blueFightValue, redFightValue=$redFightValue, expireTime=$expireTime, showTips=$showTips, mvpUid=$mvpUid, mvpNick='$mvpNick', mvpAvatar='$mvpAvatar', contributeValue=$contributeValue, charmUid=$charmUid, charmNick='$charmNick', charmAvatar='$charmAvatar', receiveValue=$receiveValue, charmMicPosition=$charmMicPosition, hatLink='$hatLink', toastMsg='$toastMsg', toastNick='$toastNick', punishmentLink='$punishmentLink', punishmentExpireTime=$punishmentExpireTime, timestamp=$timestamp, delayMsg='$delayMsg')"
    }

}

package com.dratavan.xchat_android_core.game.bean

/**
 * <p>
 *     SUD游戏id
 * 五子棋  1461297734886621238
飞镖达人  1461228379255603251
碰碰乐  1461227817776713818
 *
 * </p>
 *
 */
class RoomGameId {
    /**
     * IDs are kept as strings, and the SUD values are larger than Int can hold. RoomGameTag looks
     * its map up by these exact strings.
     */
    companion object{
        // 五子棋
        const val SUD_WU_ZI_QI = "1461297734886621238"
        // 飞镖达人
        const val SUD_FEI_BIAO_DA_REN = "1461228379255603251"
        // 碰碰乐
        const val SUD_PENG_PENG_LE = "1461227817776713818"


        // 桌球
        const val QIAN_YIN_ZHUO_QIU = "1851537001"
        // 你画我猜
        const val QIAN_YIN_NI_HUA_WO_CAI = "1851537002"
        // 五子棋
        const val QIAN_YIN_WU_ZI_QI = "1851537003"
        // 大冒险
        const val QIAN_YIN_DA_MAO_XIAN = "1851537004"

        // 闯关 SUD游戏ID
        const val SUD_YOU_JIN_CHUANG_GUAN = "1490944230389182466"
    }
}

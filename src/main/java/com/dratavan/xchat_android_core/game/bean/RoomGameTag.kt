/*
 * Maps room game ids from RoomGameId to tag image URLs. Each id is paired with one URL constant in
 * a private map, and get looks up the URL for a given id.
 */
package com.dratavan.xchat_android_core.game.bean

/**
 * <p>
 *      房间游戏标签
 * </p>
 *
 */
object RoomGameTag {

    /**
     * This holds the same URL as QIAN_YIN_WU_ZI_QI, so both WU_ZI_QI ids show the same tag.
     */
    const val SUD_WU_ZI_QI = "https://pic.example/wuziqibiaoqian.png"

    const val SUD_FEI_BIAO_DA_REN = "https://pic.example/feibiao11661235676.png?imageslim"
    const val SUD_PENG_PENG_LE = "https://pic.example/pengpengle11661235676.png?imageslim"

    const val QIAN_YIN_ZHUO_QIU = "https://pic.example/zhuoqiubiaoqian.png"
    const val QIAN_YIN_WU_ZI_QI = "https://pic.example/wuziqibiaoqian.png"
    const val QIAN_YIN_NI_HUA_WO_CAI = "https://pic.example/huacaibiaoqian.png"
    const val QIAN_YIN_DA_MAO_XIAN = "https://pic.example/damaoxiantubiao@3x.png1648196028?imageslim"

    const val SUD_YOU_JIN_CHUANG_GUAN = "https://pic.example/youjin11661235676.png?imageslim"

    private val GAME_TAG_MAP = mapOf(

        RoomGameId.QIAN_YIN_ZHUO_QIU to QIAN_YIN_ZHUO_QIU,
        RoomGameId.QIAN_YIN_WU_ZI_QI to QIAN_YIN_WU_ZI_QI,
        RoomGameId.QIAN_YIN_NI_HUA_WO_CAI to QIAN_YIN_NI_HUA_WO_CAI,
        RoomGameId.QIAN_YIN_DA_MAO_XIAN to QIAN_YIN_DA_MAO_XIAN,

        RoomGameId.SUD_PENG_PENG_LE to SUD_PENG_PENG_LE,
        RoomGameId.SUD_FEI_BIAO_DA_REN to SUD_FEI_BIAO_DA_REN,

        RoomGameId.SUD_WU_ZI_QI to SUD_WU_ZI_QI,

        RoomGameId.SUD_YOU_JIN_CHUANG_GUAN to SUD_YOU_JIN_CHUANG_GUAN

    )

    @JvmStatic
    fun get(gameId: String): String {
        // Unknown ids, including GameRoomMsgInfo's default "0", return an empty string rather than
        // null.
        return GAME_TAG_MAP[gameId] ?: ""
    }
}

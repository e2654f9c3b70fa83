/*
 * Pairs the PK leaderboard rows with the caller's own row, both defaulting to empty values;
 * equality compares the list element by element and the self row with PkRankInfo's full-field
 * equals.
 */
package com.dratavan.xchat_android_core.room.pk.bean

data class PkRankResponseInfo(
    var pkListVos: List<PkRankInfo> = mutableListOf(),
    var selfListVo: PkRankInfo = PkRankInfo()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PkRankResponseInfo) return false

        if (pkListVos != other.pkListVos) return false
        if (selfListVo != other.selfListVo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pkListVos.hashCode()
        result = 31 * result + selfListVo.hashCode()
        return result
    }
}

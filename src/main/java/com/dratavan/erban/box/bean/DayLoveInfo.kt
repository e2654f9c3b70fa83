/*
 * Groups the left panel, the right match info and a speaker list, any of which may be null.
 */
package com.dratavan.erban.box.bean

import com.bralavan.melrevik.core.moments.bean.ConfessionBean

data class DayLoveInfo(
        val leftVO: DayLoveLeftVo? = null,
        val rightVO: MatchInfo? = null,
        val anchorFlag: Boolean = false,
        var speakerList: MutableList<ConfessionBean>? = null
)

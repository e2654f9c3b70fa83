/*
 * Serializable result pairing a heading text with a list of couple entries, both empty by default.
 */
package com.dratavan.erban.box.bean

import java.io.Serializable

data class DayOfLoveSuccessVo(
        /**
         * 标题
         */
        val firstDesc: String = "",
        val dayOfLoverVos: MutableList<DayOfLoverVos> = mutableListOf()
) : Serializable

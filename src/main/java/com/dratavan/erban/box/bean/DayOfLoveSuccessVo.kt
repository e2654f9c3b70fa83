package com.dratavan.erban.box.bean

/**
 * This firstDesc is the title; each pair also carries its own firstDesc.
 */
data class DayOfLoveSuccessVo(
        /**
         * 标题
         */
        val firstDesc: String = "",
        val dayOfLoverVos: MutableList<DayOfLoverVos> = mutableListOf()
)

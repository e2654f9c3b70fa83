/*
 * Cover, titles and anchor strings for the left panel, all empty by default.
 */
package com.dratavan.erban.box.bean

data class DayLoveLeftVo(
        val coverLink: String = "",
        val coverTitle: String = "",
        val entranceTitle: String = "",
        val anchorList: MutableList<String> = mutableListOf()
)

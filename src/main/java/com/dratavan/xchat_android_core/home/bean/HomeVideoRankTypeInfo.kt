/*
 * Holds day, week and month TotalList results of one element type T.
 */
package com.dratavan.xchat_android_core.home.bean

data class HomeVideoRankTypeInfo<T>(
        val day: TotalList<T>,
        val week: TotalList<T>,
        val month: TotalList<T>
)

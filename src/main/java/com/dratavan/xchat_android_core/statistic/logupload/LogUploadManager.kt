package com.dratavan.xchat_android_core.statistic.logupload

import com.dratavan.xchat_android_core.statistic.StatisticManager

/**
 * Reports a behaviour-log event, with an optional value, through the app's statistics.
 */
object LogUploadManager {

    @JvmStatic
    @JvmOverloads
    fun onEvent(event: String, value: String? = null) {
        StatisticManager.Instance().onEvent(event, value)
    }
}

/*
 * Formats a Long count in W units (ten thousands) with at most one decimal, truncated by DOWN
 * rounding. It returns a string resource if formatting throws.
 */
package com.dratavan.erban.ext

import com.luck.picture.lib.R
import com.solnobex.android.asmr.app.AppContextHolder
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.abs
import kotlin.math.pow

/**
 * 将 Long 转换为 W 为单位的简写 (10000 = 1W)
 * @return 格式化后的字符串，如 10000 -> 1W, 15000 -> 1.5W
 */
fun Long.formatLongCountInW(): String {
    return try {
        val df = DecimalFormat("#,###.#").apply { roundingMode = RoundingMode.DOWN }
        val result = this / 10.0.pow(4.0)
        // 123456 / 10000 = 12.3456 gives "12.3W". Magnitudes under 10000 stay as plain digits.
        if (abs(result) < 1.0) toString() else df.format(result) + "W"
    } catch (e: Exception) {
        AppContextHolder.context.getString(R.string.md5_c1cd7f4cf708bf4864a5314adb12c706)
    }
}

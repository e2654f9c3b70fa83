/*
 * Formats Int counts as short strings scaled to K (10^3), W (10^4), E (10^8) or M (10^12), using
 * DecimalFormat with DOWN rounding so extra decimals are cut off rather than rounded. If
 * formatting throws, each function returns a string resource instead.
 */
package com.dratavan.erban.ext

import com.luck.picture.lib.R
import com.solnobex.android.asmr.app.AppContextHolder
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.abs
import kotlin.math.pow

/**
 * 将整型数字格式化为简写形式
 * @return 格式化后的字符串，如 1000 -> 1K, 10000 -> 1W
 */
fun Int.formatCompact(): String {
    return try {
        // The pattern keeps at most two decimals with grouping, so with DOWN 12345 / 10000 =
        // 1.2345 prints as 1.23.
        val df = DecimalFormat("#,###.##").apply { roundingMode = RoundingMode.DOWN }
        val thousand = 10.0.pow(3.0)      // 1K
        val tenThousand = 10.0.pow(4.0)   // 1W
        val hundredMillion = 10.0.pow(8.0) // 1E
        val trillion = 10.0.pow(12.0)      // 1M

        // Each branch tests the next larger unit: 15000 fails the K test (15 >= 1) and the W test
        // (1.5 >= 1), then passes the E test, giving "1.5W". 999 stays "999".
        when {
            abs(this / thousand) < 1.0 -> toString()
            abs(this / tenThousand) < 1.0 -> df.format(this / thousand) + "K"
            abs(this / hundredMillion) < 1.0 -> df.format(this / tenThousand) + "W"
            abs(this / trillion) < 1.0 -> df.format(this / hundredMillion) + "E"
            else -> df.format(this / trillion) + "M"
        }
    } catch (e: Exception) {
        AppContextHolder.context.getString(R.string.md5_c1cd7f4cf708bf4864a5314adb12c706)
    }
}

/**
 * 将 Int 转换为 K 为单位的简写 (1000 = 1K)
 * @return 格式化后的字符串，如 1000 -> 1K, 1500 -> 1.5K
 */
fun Int.formatCountInK(): String {
    return try {
        val df = DecimalFormat("#,###.#").apply { roundingMode = RoundingMode.DOWN }
        // 1500 / 1000 = 1.5 gives "1.5K". Magnitudes under 1000, negatives included, come back as
        // plain digits.
        val result = this / 10.0.pow(3.0)
        if (abs(result) < 1.0) toString() else df.format(result) + "K"
    } catch (e: Exception) {
        AppContextHolder.context.getString(R.string.md5_c1cd7f4cf708bf4864a5314adb12c706)
    }
}

/**
 * 将 Int 转换为 W 为单位的简写 (10000 = 1W)
 * @return 格式化后的字符串，如 10000 -> 1W, 15000 -> 1.5W
 */
fun Int.formatCountInW(): String {
    return try {
        val df = DecimalFormat("#,###.#").apply { roundingMode = RoundingMode.DOWN }
        // 15000 / 10000 = 1.5 gives "1.5W". 1999 stays "1999".
        val result = this / 10.0.pow(4.0)
        if (abs(result) < 1.0) toString() else df.format(result) + "W"
    } catch (e: Exception) {
        AppContextHolder.context.getString(R.string.md5_c1cd7f4cf708bf4864a5314adb12c706)
    }
}

/*
 * Resolves the name to show for a user, preferring a non-blank remark name from the IM user-info
 * provider over the given nick. It then masks invisible separator characters as question marks.
 */
package com.dratavan.xchat_android_core.user

import android.text.TextUtils
import com.netease.nim.uikit.api.NimUIKit
import com.dratavan.xchat_android_core.im.BusinessUserInfoProvider

object UserNickHelper {
    private const val INVISIBLE_CHARS = "\\u2063"
    private const val NOT_VISIBLE_CHARS = "[$INVISIBLE_CHARS]"
    private const val VISIBLE_CHARS = "[^$INVISIBLE_CHARS]"

    fun getPrintableStringReg(): String {
        return VISIBLE_CHARS
    }

    fun getNotPrintableStringReg(): String {
        return if (TextUtils.isEmpty(NOT_VISIBLE_CHARS)) "" else NOT_VISIBLE_CHARS
    }

    fun getPrintableString(text: String): String =
        if (TextUtils.isEmpty(text)) "" else text.replace(
            getNotPrintableStringReg().toRegex(),
            "?"
        )

    /**
     * 获取备注名
     */
    fun getNick(targetUid: Long): String =
        if (NimUIKit.getUserInfoProvider() != null) ((NimUIKit.getUserInfoProvider() as BusinessUserInfoProvider).remarkNameMap[targetUid.toString()]
                ?: "").takeIf { it.isNotBlank() } ?: "" else ""

    /**
     * 获取真正的昵称
     * 如果已经设置了备注，则返回备注结果
     * 如果未设置，则返回昵称
     */
    @JvmStatic
    fun getNick(nick: String?, targetUid: Long) = (if (nick.isNullOrBlank()) "" else nick).let {
        // Example: nick "Tom" with no remark gives "Tom", and a blank nick with no remark gives
        // "".
        getPrintableString(getNick(targetUid).takeIf { it.isNotBlank() } ?: it)
    }
}

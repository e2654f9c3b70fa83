/*
 * Keeps an in-memory map from account to remark name next to the default user info lookup. Remarks
 * are added and cleared here, while getUserInfo passes straight through to
 * DefaultUserInfoProvider.
 */
package com.dratavan.xchat_android_core.im

import com.netease.nim.uikit.impl.provider.DefaultUserInfoProvider
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo

class BusinessUserInfoProvider : DefaultUserInfoProvider() {

    var remarkNameMap: HashMap<String, String> = HashMap()

    /**
     * 添加备注
     */
    fun addUserRemark(account: String, remarkName: String) {
        // Adding a remark for an account that already has one replaces the old remark.
        remarkNameMap[account] = remarkName
    }

    /**
     * 清除备注缓存
     */
    fun clearCache() {
        remarkNameMap.clear()
    }

    override fun getUserInfo(account: String?): NimUserInfo? {
        return super.getUserInfo(account)
    }
}

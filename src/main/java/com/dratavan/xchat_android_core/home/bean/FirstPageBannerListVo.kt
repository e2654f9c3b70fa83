/*
 * Holds a mutable listType and a nullable entry list.
 */
package com.dratavan.xchat_android_core.home.bean

import java.io.Serializable

data class FirstPageBannerListVo(
        var listType: Int = 0,
        val infoVos:  List<FirstPageBannerListInfoVo>? = null,
): Serializable {

    /**
     * Only listType 1 counts; the default 0 returns false.
     */
    fun isSingleListType():Boolean {
      return  listType == 1;
    }
}

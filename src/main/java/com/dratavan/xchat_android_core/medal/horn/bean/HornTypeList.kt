/*
 * Pairs a list of HornType entries with a remaining publish count, defaulting to empty and zero.
 */
package com.dratavan.xchat_android_core.medal.horn.bean

data class HornTypeList(var typeList:List<HornType> = ArrayList(), var remainPublishCount:Int = 0)

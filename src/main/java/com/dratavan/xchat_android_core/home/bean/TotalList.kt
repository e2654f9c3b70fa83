/*
 * Pairs a total count with a mutable list of items of type T.
 */
package com.dratavan.xchat_android_core.home.bean

data class TotalList<T>(val total: Int, val list: MutableList<T>)

/*
 * Copies the values of a SparseArray into a new list in ascending key order and drops the keys. An
 * empty array yields an empty list.
 */
package com.dratavan.erban.ext

import android.util.SparseArray

/**
 * SparseArray扩展函数
 */

/**
 * SparseArray 转 List
 */
fun <T> SparseArray<T>.toList(): List<T> {
    val list = arrayListOf<T>()
    val size = this.size()
    if (size > 0) {
        for (i in 0 until size) {
            val key = this.keyAt(i)
            val value = this.valueAt(i)
            list.add(value)
        }
    }
    return list.toList()
}

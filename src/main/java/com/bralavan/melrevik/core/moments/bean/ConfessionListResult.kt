/*
 * Bundles a moment list, its next timestamp and a rank picture.
 */
package com.bralavan.melrevik.core.moments.bean

data class ConfessionListResult(
    val nextTimestamp: Long,
    val dynamicList: MutableList<MomentBean>,
    val rankPic: String
)

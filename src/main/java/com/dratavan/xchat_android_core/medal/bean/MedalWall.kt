/*
 * Pairs a mutable list of medal entries with a title count that is stored separately from the
 * list.
 */
package com.dratavan.xchat_android_core.medal.bean

data class MedalWall(
    var records: MutableList<HonorMedal> = mutableListOf(),
    var honorCount: Int = 0)

package com.dratavan.xchat_android_core.medal.bean

/**
 * With every field defaulted, honorVos starts as an empty, non-null list.
 */
data class AchievementMedal(
    var honorNum: Int = 0,
    var starNum: Int = 0,
    var honorVos: List<HonorMedal> = emptyList()
)

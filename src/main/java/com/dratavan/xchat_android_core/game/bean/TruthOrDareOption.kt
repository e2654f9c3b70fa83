package com.dratavan.xchat_android_core.game.bean

import java.io.Serializable

/**
 * <p>
 *     真心话大冒险选项
 * </p>
 *
 */
data class TruthOrDareOption(
    var optionName :String = ""
) : Serializable

/*
 * Serializable topic entry: id, name and type, defaulting to zero or empty.
 */
package com.bralavan.melrevik.core.moments.bean

import java.io.Serializable

data class TopicTitleInfo(
        var typeId: Int = 0,
        var typeName: String = "",
        val type: Int = 0
) : Serializable

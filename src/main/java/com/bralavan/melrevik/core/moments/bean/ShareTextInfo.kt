/*
 * Holds share text plus a topic, both defaulting to empty values.
 */
package com.bralavan.melrevik.core.moments.bean

data class ShareTextInfo(
    val shareText: String = "",
    val topic: Topic = Topic(0, "")
)

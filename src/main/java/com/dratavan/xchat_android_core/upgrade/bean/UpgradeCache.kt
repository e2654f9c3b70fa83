/*
 * Serializable record pairing a version string with a count and a timestamp.
 */
package com.dratavan.xchat_android_core.upgrade.bean

import java.io.Serializable

class UpgradeCache : Serializable {
    var version: String? = null
    var count = 0
    var time: Long = 0
}

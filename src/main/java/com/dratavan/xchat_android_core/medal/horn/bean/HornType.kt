/*
 * Plain data holder whose four fields default to zero or empty strings.
 */
package com.dratavan.xchat_android_core.medal.horn.bean

data class HornType (
    var speakerType: Int = 0,
    var speakerTypeName: String = "",
    var speakerIcon: String = "",
    var relationType:Int = 0

)

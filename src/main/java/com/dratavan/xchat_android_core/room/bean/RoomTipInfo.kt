/*
 * Holds a serializable room tip, with a nested Data naming a user and a target user.
 */
package com.dratavan.xchat_android_core.room.bean

import com.solnobex.android.asmr.app.AppContextHolder
import com.dratavan.xchat_android_core.R
import java.io.Serializable

data class RoomTipInfo(
        var uid: Long = 0,
        var content: String = "",
        var text: String = "",
        var data: Data = Data()
) : Serializable {
    /**
     * Building a Data reads its default targetNick from app resources, so the app context must
     * already be set.
     */
    data class Data(
            var nick: String = "",
            var targetUid: Long = 0,
            var targetNick: String = AppContextHolder.context.getString(R.string.md5_0008b20f03476909b27207b47af31b63)
    ) : Serializable
}

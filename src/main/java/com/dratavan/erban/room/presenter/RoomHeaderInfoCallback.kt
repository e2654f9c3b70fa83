/*
 * On success, stores the fetched header info into the shared room data; on error, the existing
 * header is left as it was.
 */
package com.dratavan.erban.room.presenter

import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.bean.RoomHeaderInfo

internal object RoomHeaderInfoCallback : (RoomHeaderInfo?, Throwable?) -> Unit {
    override fun invoke(headerInfo: RoomHeaderInfo?, error: Throwable?) {
        if (error == null) {
            AvRoomDataManager.get().roomData.updateRoomHeaderInfo(headerInfo)
        }
    }
}

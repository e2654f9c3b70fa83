/*
 * Keeps the latest RoomInfo from the shared room LiveData while the view is attached. register
 * adds the observer with observeForever, which is not bound to any lifecycle. That makes
 * removeObserver in unregister the only point where updates stop.
 */
package com.dratavan.erban.room.widget

import android.content.Context
import android.util.AttributeSet

import androidx.lifecycle.Observer

import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.bean.RoomInfo

class RoomAnnouncementView(context: Context, attrs: AttributeSet?) : BaseRoomDataView(context, attrs) {

    private var roomInfoObserver: Observer<RoomInfo>? = Observer<RoomInfo> { roomInfo = it }
    private var roomInfo: RoomInfo? = null

    override fun register(context: Context) {
        AvRoomDataManager.get().roomData.roomInfoLiveData.observeForever(roomInfoObserver!!)
    }

    override fun unregister(context: Context) {
        // The cached value is cleared on detach, so a reattached view waits for the LiveData to
        // deliver again.
        roomInfo = null
        AvRoomDataManager.get().roomData.roomInfoLiveData.removeObserver(roomInfoObserver!!)
    }
}

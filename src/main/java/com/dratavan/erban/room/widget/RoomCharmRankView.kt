/*
 * Ties an optional observer of the shared room header LiveData to the register and unregister
 * calls; while roomHeaderObserver is null both calls do nothing.
 */
package com.dratavan.erban.room.widget

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Observer
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.bean.RoomHeaderInfo

class RoomCharmRankView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseRoomDataView(context, attrs, defStyleAttr) {
    private var roomHeaderObserver
            : Observer<RoomHeaderInfo>? = null

    override fun register(context: Context) {
        // observeForever has no lifecycle owner, so the observer stays attached until unregister
        // removes it.
        roomHeaderObserver?.let { AvRoomDataManager.get().roomData.roomHeaderInfoLiveData.observeForever(it) }
    }

    override fun unregister(context: Context) {
        roomHeaderObserver?.let { AvRoomDataManager.get().roomData.roomHeaderInfoLiveData.removeObserver(it) }
    }


}

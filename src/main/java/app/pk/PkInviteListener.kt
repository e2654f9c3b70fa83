package app.pk

import mvp.MvpView
import com.dratavan.xchat_android_core.room.pk.bean.PkInviteRoomInfo

/**
 * PK邀请监听
 */
interface PkInviteListener : MvpView {
    /**
     * 收到房间列表
     */
    fun onInviteRoomsLoaded(rooms: List<PkInviteRoomInfo>, type: Int)

    /**
     * 房间列表刷新
     */
    fun onInviteRoomsUpdated(rooms: List<PkInviteRoomInfo>)
}

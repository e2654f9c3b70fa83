package app.room.callback

import com.evveza.im.business.chatroom.entity.ChatRoomMember
import mvp.MvpView

/**
 * The room's text-mute list, as RoomBanTextPresenter drives it.
 */
interface RoomBanTextView : MvpView {

    /** A page of muted members; offset is the cursor the page was asked with. */
    fun onMembersLoaded(list: MutableList<ChatRoomMember>, offset: Long)

    fun showError(error: String?)

    fun onMemberRemoved(chatRoomMember: ChatRoomMember)

    fun showToast5(msg: String?)
}

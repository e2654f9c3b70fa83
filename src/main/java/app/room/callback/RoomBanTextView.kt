package app.room.callback

import com.evveza.im.business.chatroom.entity.ChatRoomMember
import mvp.MvpView

/**
 * The text-mute list screen, as RoomBanTextPresenter drives it.
 */
interface RoomBanTextView : MvpView {

    /** One page of muted members; offset is the enter-time cursor the page was asked with. */
    fun showMuteList(list: MutableList<ChatRoomMember>, offset: Long)

    fun showLoadError(message: String?)

    fun onUndoMuteSuccess(chatRoomMember: ChatRoomMember)

    fun onUndoMuteFail(message: String?)
}

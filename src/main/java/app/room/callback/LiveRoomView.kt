package app.room.callback

/**
 * The live room screen, as LiveRoomPresenter drives it.
 */
interface LiveRoomView : RoomView {

    fun showTeamBattleView()
}

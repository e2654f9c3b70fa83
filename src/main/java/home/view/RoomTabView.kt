package home.view

/**
 * The host of a room-list tab, told when the tab has finished loading so the shared
 * pull-to-refresh can stop.
 */
interface RoomTabView {

    fun finishRefresh()
}

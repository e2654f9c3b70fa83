/*
 * Redraws the room for its current type through displayRoom, then dismisses the fragment's
 * dialogs.
 */
package com.dratavan.erban.room.fragment

class SwitchRoomTypeAction(private val fragment: BaseRoomFragment<*, *>) : Function0<Unit> {
    override fun invoke() {
        fragment.displayRoom()
        fragment.dismissDialogs()
    }
}

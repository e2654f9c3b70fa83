/*
 * Room presenter typed to RoomView that adds nothing to BaseRoomPresenter's behaviour.
 */
package com.dratavan.erban.room.presenter

import app.room.callback.RoomView

class BlindDateRoomPresenter : BaseRoomPresenter<RoomView>()

package com.dratavan.erban.room.presenter

/**
 * Adds nothing to the base presenter, and its view type is Any.
 */
class BlindDateRoomPresenter : BaseRoomPresenter<Any>()

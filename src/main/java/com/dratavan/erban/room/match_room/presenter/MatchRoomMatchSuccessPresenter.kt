/*
 * Adds no members to BaseMvpPresenter; it only binds it to MvpView.
 */
package com.dratavan.erban.room.match_room.presenter

import com.dratavan.erban.base.BaseMvpPresenter
import mvp.MvpView

class MatchRoomMatchSuccessPresenter : BaseMvpPresenter<MvpView>()

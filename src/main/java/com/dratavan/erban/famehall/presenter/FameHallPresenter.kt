/*
 * Presenter that adds nothing to BaseMvpPresenter, typed to the plain MvpView.
 */
package com.dratavan.erban.famehall.presenter

import com.dratavan.erban.base.BaseMvpPresenter
import mvp.MvpView

class FameHallPresenter : BaseMvpPresenter<MvpView>()

/*
 * A presenter with no members of its own, typed to a plain MvpView.
 */
package com.dratavan.erban.box.presenter

import com.dratavan.erban.base.BaseMvpPresenter
import mvp.MvpView

class DayLoveMatchSuccessPresenter: BaseMvpPresenter<MvpView>() {
}

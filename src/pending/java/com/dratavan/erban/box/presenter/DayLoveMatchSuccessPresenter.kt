package com.dratavan.erban.box.presenter

import com.dratavan.erban.base.BaseMvpPresenter

/**
 * Typed on Any, so it places no requirement on its view.
 */
class DayLoveMatchSuccessPresenter: BaseMvpPresenter<Any>() {
}

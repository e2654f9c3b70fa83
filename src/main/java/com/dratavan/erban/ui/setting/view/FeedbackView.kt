package com.dratavan.erban.ui.setting.view

import mvp.MvpView

/**
 * The feedback screen as its presenter sees it: the feedback was sent, or sending failed.
 */
interface FeedbackView : MvpView {
    fun onSubmitSuccess()

    fun onSubmitError(error: String?)
}

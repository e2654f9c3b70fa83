/*
 * Declares an MvpView callback that receives a possibly null error to show.
 */
package app.room.contribution

import mvp.MvpView

interface RoomContributeErrorView : MvpView {
    fun showError(throwable: Throwable?)
}

/*
 * Declares no methods beyond those it inherits from MvpView.
 */
package app.room.callback;

import mvp.MvpView;

public interface RoomBaseCallback extends MvpView {
}

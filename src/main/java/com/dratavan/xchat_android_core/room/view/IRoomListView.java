/*
 * MVP view contract that only redeclares the showToast method it inherits from MvpView.
 */
package com.dratavan.xchat_android_core.room.view;

import mvp.MvpView;

public interface IRoomListView extends MvpView {

    @Override
    void showToast(String text);

}

package com.dratavan.erban.room.widget.gift_dialog.view;

import mvp.MvpView;

/**
 * The room gift dialog as a view: it can bring a recipient's avatar into sight, and toasts
 * through MvpView's default.
 */
public interface GiftDialogView extends MvpView {

    void scrollToAvatar(int position);
}

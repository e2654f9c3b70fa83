package com.dratavan.xchat_android_core.sud_game.viewModel;

/**
 * Receives the login code of the game SDK, or the failure to get one.
 */
public interface GameGetCodeListener {

    void onSuccess(String code);

    void onFailed();
}

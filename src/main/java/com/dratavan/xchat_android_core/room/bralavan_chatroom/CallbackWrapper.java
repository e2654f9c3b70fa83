/*
 * Implements CallBack with empty success and failure handlers, so each call does nothing unless a
 * subclass overrides it.
 */
package com.dratavan.xchat_android_core.room.bralavan_chatroom;

import com.evveza.im.business.CallBack;

public class CallbackWrapper implements CallBack {
    @Override
    public void onSuccess(Object param) {

    }

    @Override
    public void onFail(Object param) {

    }
}

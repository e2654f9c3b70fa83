/*
 * Response observer for a down-mic request. On success, and only when gift values are shown in the
 * room, it passes -1 and the current uid as a string to GiftValueMrg's down-mic request. Errors
 * are ignored.
 */
package com.dratavan.erban.room.presenter

import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.giftvalue.helper.GiftValueMrg
import com.dratavan.xchat_android_core.utils.net.BeanObserver

internal class GiftValueDownMicObserver : BeanObserver<String>() {
    override fun onSuccess(response: String) {
        if (AvRoomDataManager.get().isShowGiftValue) {
            GiftValueMrg.get().requestDownMic(-1, AuthModel.get().currentUid.toString())
        }
    }

    override fun onErrorMsg(errorMsg: String) {
    }
}

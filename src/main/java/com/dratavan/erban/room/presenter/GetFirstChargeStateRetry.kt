/*
 * Maps any Boolean to a fresh first-charge request from UserModel and logs each retry. The value
 * itself is ignored, so true and false both trigger a new request.
 */
package com.dratavan.erban.room.presenter

import android.util.Log
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.user.bean.FirstCharge
import io.reactivex.rxjava3.core.SingleSource

object GetFirstChargeStateRetry : (Boolean) -> SingleSource<out FirstCharge> {
    override fun invoke(value: Boolean): SingleSource<out FirstCharge> {
        Log.d("LiveRoomPresenter", "apply: request again")
        return UserModel.get().isFirstCharge
    }
}

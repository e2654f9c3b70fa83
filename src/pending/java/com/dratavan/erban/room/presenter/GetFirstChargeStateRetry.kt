package com.dratavan.erban.room.presenter

import android.util.Log
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.user.bean.FirstCharge
import io.reactivex.rxjava3.core.a0_2

/**
 * Ignores its Boolean input and always requests the first charge state again, logging each retry.
 */
object GetFirstChargeStateRetry : (Boolean) -> a0_2<out FirstCharge> {
    override fun invoke(value: Boolean): a0_2<out FirstCharge> {
        Log.d("LiveRoomPresenter", "apply: request again")
        return UserModel.get().isFirstCharge
    }
}

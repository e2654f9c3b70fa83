/*
 * Handles a permission result. If granted, it asks the fragment's coupling view, when present, to
 * save its image; otherwise it shows the ask_again string as a toast.
 */
package com.dratavan.erban.room.fragment

import com.solnobex.android.asmr.R
import com.dratavan.xchat_android_library.utils.ToastUtils

class SaveImgClickCallback(private val fragment: BaseRoomFragment<*, *>) : Function1<Boolean, Unit> {
    override fun invoke(granted: Boolean) {
        if (granted) {
            fragment.getCouplingView()?.saveImage()
        } else {
            ToastUtils.show(fragment.getString(R.string.ask_again))
        }
    }
}

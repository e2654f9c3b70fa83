/*
 * Completion callback for a VIP up-mic. It calls presenter.upVipMicDirectly(uid) only on success
 * and only when micPosition is below -1. Failures are ignored.
 */
package com.dratavan.erban.room.presenter

internal class UpVipMicroPhoneCallback(
    private val micPosition: Int,
    private val presenter: BaseRoomPresenter<*>,
    private val uid: Long
) : (String?, Throwable?) -> Unit {

    override fun invoke(data: String?, throwable: Throwable?) {
        if (throwable == null) {
            // 上麦成功
            if (micPosition < -1) {
                presenter.upVipMicDirectly(uid)
            }
        }
    }
}

/*
 * Runs after a request to move the dating process on. When status 5 succeeds, it clears the mic
 * seats by asking the presenter to kick down each seated member. It reads the mic queue map from
 * AvRoomDataManager.
 */
package com.dratavan.erban.room.presenter

import com.dratavan.xchat_android_core.manager.AvRoomDataManager

internal class RequestNextDatingProcessCallback(private val status: Int, private val presenter: BaseRoomPresenter<*>) : (String?, Throwable?) -> Unit {
    override fun invoke(result: String?, error: Throwable?) {
        // Kicking happens only when there is no error and status is 5; any other status, or an
        // error, does nothing.
        if (error == null && status == 5) {
            val manager = AvRoomDataManager.get()
            val mMicQueueMemberMap = manager.mMicQueueMemberMap
            run {
                // 先踢9号麦位用户，再踢0~7号麦位用户
                val queueInfo9 = mMicQueueMemberMap.get(9)
                val mChatRoomMember =
                    if (queueInfo9 != null) queueInfo9.mChatRoomMember else null
                if (mChatRoomMember != null) {
                    presenter.kickDownMicCode(mChatRoomMember.userId, mChatRoomMember.nick)
                }
            }
            var i = 0
            // Walks seats 0 through 7 in order; seat 8 is never visited, and seats with no entry
            // or no member are skipped.
            while (i < 8) {
                val queueInfo = mMicQueueMemberMap.get(i)
                val mChatRoomMember =
                    if (queueInfo != null) queueInfo.mChatRoomMember else null
                if (mChatRoomMember != null) {
                    presenter.kickDownMicCode(mChatRoomMember.userId, mChatRoomMember.nick)
                }
                ++i
            }
        }
    }
}

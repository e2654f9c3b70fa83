/*
 * Event that wraps the MsgLimitChangeInfo of a message limit change.
 */
package com.dratavan.xchat_android_core.event

import com.dratavan.xchat_android_core.im.friend.MsgLimitChangeInfo

data class MsgLimitEvent(val limitInfo: MsgLimitChangeInfo)

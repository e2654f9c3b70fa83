/*
 * Event holding mutable DayLoverRenewAnchorInfo for posting to subscribers.
 */
package com.dratavan.xchat_android_core.room.event

import com.dratavan.xchat_android_core.room.relationship.bean.DayLoverRenewAnchorInfo

class DayLoverRenewAnchorEvent(
    var info: DayLoverRenewAnchorInfo
)

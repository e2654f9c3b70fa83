/*
 * Event carrying a read-only DayLoverRenewInfo payload to its receivers.
 */
package com.dratavan.xchat_android_core.room.event

import com.dratavan.xchat_android_core.room.relationship.bean.DayLoverRenewInfo

class DayLoverRenewGiftEvent(val info:DayLoverRenewInfo)

/*
 * Carries one RoomRankInfo, fixed at construction as a read-only property.
 */
package com.dratavan.xchat_android_core.room.attachment

import com.dratavan.xchat_android_core.room.bean.RoomRankInfo

class RefreshHourRankEvent(val info: RoomRankInfo)

/*
 * Event wrapping a RoomWishResult in a mutable field for receivers to read.
 */
package com.dratavan.xchat_android_core.user.event

import com.dratavan.xchat_android_core.medal.horn.bean.RoomWishResult

class RoomWishResultEvent(var wishResult: RoomWishResult)

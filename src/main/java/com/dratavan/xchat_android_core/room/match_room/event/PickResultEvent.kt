/*
 * Event object wrapping a single PickResult, fixed at construction.
 */
package com.dratavan.xchat_android_core.room.match_room.event

import com.dratavan.xchat_android_core.room.match_room.bean.PickResult

class PickResultEvent(val pickResult: PickResult)

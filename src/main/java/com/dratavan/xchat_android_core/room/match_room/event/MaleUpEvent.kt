/*
 * Event object wrapping a single MaleUpTips value, fixed at construction.
 */
package com.dratavan.xchat_android_core.room.match_room.event

import com.dratavan.xchat_android_core.room.match_room.bean.MaleUpTips

class MaleUpEvent(val maleUpTips: MaleUpTips)

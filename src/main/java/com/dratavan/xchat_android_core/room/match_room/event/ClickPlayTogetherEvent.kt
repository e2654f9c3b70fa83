/*
 * Event object wrapping the CouplingMatchPrivateChatCard tied to a play-together click.
 */
package com.dratavan.xchat_android_core.room.match_room.event

import com.dratavan.xchat_android_core.room.match_room.bean.CouplingMatchPrivateChatCard

class ClickPlayTogetherEvent(val data: CouplingMatchPrivateChatCard)

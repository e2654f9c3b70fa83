/*
 * Event object wrapping the CouplingMatchPrivateChatCard tied to a bind-card click.
 */
package com.dratavan.xchat_android_core.room.match_room.event

import com.dratavan.xchat_android_core.room.match_room.bean.CouplingMatchPrivateChatCard

class ClickBindCardEvent(val data: CouplingMatchPrivateChatCard)

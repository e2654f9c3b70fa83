/*
 * Event object carrying one CouplingMatchPrivateChatCard as privateChatData.
 */
package com.dratavan.xchat_android_core.room.match_room.event

import com.dratavan.xchat_android_core.room.match_room.bean.CouplingMatchPrivateChatCard

class PrivateChatCardEvent(val privateChatData: CouplingMatchPrivateChatCard)

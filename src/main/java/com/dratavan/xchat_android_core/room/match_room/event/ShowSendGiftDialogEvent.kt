/*
 * Event carrying a single show flag for the send-gift dialog.
 */
package com.dratavan.xchat_android_core.room.match_room.event

class ShowSendGiftDialogEvent(val show: Boolean)

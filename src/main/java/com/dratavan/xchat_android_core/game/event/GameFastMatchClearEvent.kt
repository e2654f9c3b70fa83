/*
 * Empty type with no fields or methods, so only its class identity can carry meaning.
 */
package com.dratavan.xchat_android_core.game.event

class GameFastMatchClearEvent

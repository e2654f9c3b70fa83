package com.dratavan.xchat_android_core.room.event;

/**
 * Posted when the game room changed its game.
 */
public class GameRoomChangeGameEvent {
}

package app.event3;

/**
 * Leave the current room.
 */
public class ExitRoomEvent2 {
}

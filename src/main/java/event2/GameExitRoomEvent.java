package event2;

/**
 * Leave the game room.
 */
public class GameExitRoomEvent {
}
